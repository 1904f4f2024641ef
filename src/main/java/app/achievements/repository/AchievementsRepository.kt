package app.achievements.repository

import app.achievements.challenges.ChallengesHistoryItem
import app.achievements.models.Achievements
import app.result.Result
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

/**
 * Failures come back as Result.Error, but the use case still guards against thrown exceptions.
 */
interface AchievementsRepository {
    suspend fun fetchAchievements(memberId: String): Result<Achievements>
    suspend fun fetchAllAchievements(): Result<List<Achievement>>
    suspend fun fetchChallenges(
        memberId: String,
        status: String,
        page: Int
    ): Result<List<ChallengeItem>>

    /**
     * Each history item pairs a challenge with an achievement that may be null.
     */
    suspend fun fetchChallengesHistory(
        memberId: String,
        page: Int
    ): Result<List<ChallengesHistoryItem>>
}
