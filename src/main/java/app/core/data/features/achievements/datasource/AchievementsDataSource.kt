/*
 * Declares the suspend calls for latest achievements, achievement categories, challenge history
 * and an achievement's challenges, each answering with a Result.
 */
package app.core.data.features.achievements.datasource

import app.result.Result
import com.welneria.data.features.achievements.json.responses.achievements.CategoriesResponse
import com.welneria.data.features.achievements.json.responses.achievements.LatestAchievementsResponse
import com.welneria.data.features.achievements.json.responses.challenges.ChallengesResponse
import com.welneria.data.features.achievements.json.responses.challengesHistory.ChallengesHistoryResponse

/**
 * The achievements endpoints, each answer checked for success.
 */
interface AchievementsDataSource {
    suspend fun getLatestAchievements(): Result<LatestAchievementsResponse>
    suspend fun getAchievementCategories(memberId: String): Result<CategoriesResponse>
    /**
     * The caller picks both start and limit; AchievementsRepositoryImpl fixes limit at 20 for
     * history.
     */
    suspend fun getChallengesHistory(memberId: String, start: Int, limit: Int): Result<ChallengesHistoryResponse>
    /**
     * uniqueKey picks the achievement whose challenges are paged.
     */
    suspend fun getChallengesByAchievement(memberId: String, uniqueKey: String, start: Int, limit: Int): Result<ChallengesResponse>
}
