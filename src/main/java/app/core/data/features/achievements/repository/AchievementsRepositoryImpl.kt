package app.core.data.features.achievements.repository

import app.achievements.challenges.ChallengesHistoryItem
import app.achievements.models.Achievements
import app.achievements.repository.AchievementsRepository
import app.core.data.features.achievements.datasource.AchievementsDataSource
import app.result.Result
import com.welneria.data.features.achievements.json.responses.achievements.toDomain
import com.welneria.data.features.achievements.json.responses.challenges.toDomain
import com.welneria.data.features.achievements.json.responses.challengesHistory.toDomain
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem
import javax.inject.Inject

/**
 * Achievements from the server in the domain's shapes. Pages hold as many items as the screens
 * count on: 5 challenges of an achievement (CategoriesViewModelImpl), 20 history rows
 * (ChallengesAchievViewModelImpl).
 */
class AchievementsRepositoryImpl @Inject constructor(
    private val dataSource: AchievementsDataSource
) : AchievementsRepository {

    override suspend fun fetchAchievements(memberId: String): Result<Achievements> =
        dataSource.getAchievementCategories(memberId).map { it.toDomain() }

    override suspend fun getLatestAchievements(): Result<List<Achievement>> =
        dataSource.getLatestAchievements().map { it.toDomain() }

    /**
     * Only the response's items are converted; a call with start 0 asks the data source for a page
     * of 5, the size CHALLENGES_LIMIT sets.
     */
    override suspend fun getChallenges(memberId: String, uniqueKey: String, start: Int): Result<List<ChallengeItem>> =
        dataSource.getChallengesByAchievement(memberId, uniqueKey, start, CHALLENGES_LIMIT).map { it.items.toDomain() }

    override suspend fun getChallengesHistory(memberId: String, start: Int): Result<List<ChallengesHistoryItem>> =
        dataSource.getChallengesHistory(memberId, start, HISTORY_LIMIT).map { it.items.toDomain() }

    /**
     * Local map over Result: Success gets a new Success holding transform(data), and Failure is
     * returned as the same object, so transform never runs on a failure.
     */
    private inline fun <T : Any, R : Any> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Failure -> this
    }

    private companion object {
        /**
         * Changing either limit changes how many rows each page request asks for.
         */
        const val CHALLENGES_LIMIT = 5
        const val HISTORY_LIMIT = 20
    }
}
