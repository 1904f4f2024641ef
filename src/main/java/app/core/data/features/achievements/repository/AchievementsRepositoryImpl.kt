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
 * Maps the data source's answers to the app's achievement models. The page argument is the
 * offset of the first item; each page holds up to PAGE_SIZE items.
 */
class AchievementsRepositoryImpl @Inject constructor(
    private val dataSource: AchievementsDataSource
) : AchievementsRepository {

    override suspend fun fetchAchievements(memberId: String): Result<Achievements> =
        map(dataSource.getAchievementCategories(memberId)) { it.toDomain() }

    override suspend fun fetchAllAchievements(): Result<List<Achievement>> =
        map(dataSource.getLatestAchievements()) { it.toDomain() }

    override suspend fun fetchChallenges(memberId: String, status: String, page: Int): Result<List<ChallengeItem>> =
        map(dataSource.getChallengesByAchievement(memberId, status, page, PAGE_SIZE)) { it.items.toDomain() }

    override suspend fun fetchChallengesHistory(memberId: String, page: Int): Result<List<ChallengesHistoryItem>> =
        map(dataSource.getChallengesHistory(memberId, page, PAGE_SIZE)) { it.items.toDomain() }

    private inline fun <T : Any, R : Any> map(result: Result<T>, transform: (T) -> R): Result<R> =
        when (result) {
            is Result.Success -> try {
                Result.Success(transform(result.data))
            } catch (e: Exception) {
                Result.Failure(e)
            }
            is Result.Failure -> result
        }

    companion object {
        const val PAGE_SIZE = 20
    }
}
