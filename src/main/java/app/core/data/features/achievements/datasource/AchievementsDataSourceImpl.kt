/*
 * Implements AchievementsDataSource over AchievementsApi: each method hands its API call to the
 * inherited safeApiCall together with a message naming the request, and returns the Result that
 * comes back.
 */
package app.core.data.features.achievements.datasource

import app.data.source.BaseRemoteDataSource
import app.result.Result
import com.welneria.data.features.achievements.json.responses.achievements.CategoriesResponse
import com.welneria.data.features.achievements.json.responses.achievements.LatestAchievementsResponse
import com.welneria.data.features.achievements.json.responses.challenges.ChallengesResponse
import com.welneria.data.features.achievements.json.responses.challengesHistory.ChallengesHistoryResponse
import features.achievements.api.AchievementsApi
import javax.inject.Inject

/**
 * Holds no state but the injected api; each method builds a new call.
 */
class AchievementsDataSourceImpl @Inject constructor(
    private val api: AchievementsApi
) : BaseRemoteDataSource(), AchievementsDataSource {

    /**
     * The call is written as a lambda, so it is not made here but only when safeApiCall invokes
     * it.
     */
    override suspend fun getLatestAchievements(): Result<LatestAchievementsResponse> =
        safeApiCall({ api.getLatestAchievements() }, "Error getting latest achievements")

    override suspend fun getAchievementCategories(memberId: String): Result<CategoriesResponse> =
        safeApiCall({ api.getAchievementCategories(memberId) }, "Error getting achievements")

    override suspend fun getChallengesHistory(memberId: String, start: Int, limit: Int): Result<ChallengesHistoryResponse> =
        safeApiCall({ api.getChallengesHistory(memberId, start, limit) }, "Error getting challenges history")

    /**
     * memberId, uniqueKey, start and limit reach the API untouched and in the order they arrive.
     */
    override suspend fun getChallengesByAchievement(
        memberId: String,
        uniqueKey: String,
        start: Int,
        limit: Int
    ): Result<ChallengesResponse> =
        safeApiCall({ api.getChallengesByAchievement(memberId, uniqueKey, start, limit) }, "Error getting achievement challenges")
}
