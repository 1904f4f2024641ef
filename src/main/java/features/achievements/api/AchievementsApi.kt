package features.achievements.api

import com.welneria.data.features.achievements.json.responses.achievements.CategoriesResponse
import com.welneria.data.features.achievements.json.responses.achievements.LatestAchievementsResponse
import com.welneria.data.features.achievements.json.responses.challenges.ChallengesResponse
import com.welneria.data.features.achievements.json.responses.challengesHistory.ChallengesHistoryResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AchievementsApi {

    /**
     * Fetches the latest achievements.
     */
    @POST("/rest_mobile/get_latest_achievements")
    suspend fun getLatestAchievements(): Response<LatestAchievementsResponse>

    /**
     * Fetches the achievements data for a member, grouped by level.
     * @param memberId The ID of the member.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_member_achievements_by_level")
    suspend fun getAchievementCategories(
        @Field("member_id") memberId: String
    ): Response<CategoriesResponse>

    /**
     * Fetches the challenges history for a member.
     * @param memberId The ID of the member.
     * @param start The starting point for pagination.
     * @param limit The number of items per page.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_member_achievements_challenges_history")
    suspend fun getChallengesHistory(
        @Field("member_id") memberId: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Response<ChallengesHistoryResponse>

    /**
     * Fetches challenges related to a specific achievement.
     * @param memberId The ID of the member.
     * @param uniqueKey The unique key identifying the achievement.
     * @param start The starting point for pagination.
     * @param limit The number of items per page.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_challenges_by_achievement")
    suspend fun getChallengesByAchievement(
        @Field("member_id") memberId: String,
        @Field("unique_key") uniqueKey: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Response<ChallengesResponse>

}
