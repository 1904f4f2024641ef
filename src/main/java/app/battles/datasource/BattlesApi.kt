/*
 * Declares the Retrofit endpoints for battles: joining and leaving themes, voting, rankings,
 * shields, turbos, freezes, config and status. Every call is a suspending POST whose result comes
 * back wrapped in Retrofit's Response. An HTTP error status therefore arrives as a non-successful
 * Response rather than an exception, while network and parsing failures throw. Calls with
 * arguments send them as form-encoded fields, and calls without arguments carry no fields.
 */
package app.battles.datasource

import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.battles.models.BattleJoinedResponse
import com.welneria.data.features.battles.models.BattleMemberBatteriesResponse
import com.welneria.data.features.battles.models.BattleMyCompletedResponse
import com.welneria.data.features.battles.models.BattleRankingActionsResponse
import com.welneria.data.features.battles.models.BattleRankingActivateShieldResponse
import com.welneria.data.features.battles.models.BattleRankingCompletedResponse
import com.welneria.data.features.battles.models.BattleRankingFreezeMemberResponse
import com.welneria.data.features.battles.models.BattleRankingRunningResponse
import com.welneria.data.features.battles.models.BattleVotingResponse
import com.welneria.data.features.battles.models.BattleWaitingRoomResponse
import com.welneria.data.features.battles.models.BattlesConfigResponse
import com.welneria.data.features.battles.models.BattlesDiscoverThemesResponse
import com.welneria.data.features.battles.models.BattlesStatusResponse
import com.welneria.data.features.battles.models.ExposureFormulaResponse
import com.welneria.data.features.battles.models.VotingFeedbackResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths without a leading slash are resolved by Retrofit against the base URL's path, while paths
 * starting with / drop that path and resolve from the host root.
 */
interface BattlesApi {

    /**
     * Retrofit repeats the image_id[] field once per list entry, so listOf("a", "b") sends
     * image_id[]=a&image_id[]=b; an empty list sends no image field at all, only theme_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/join_theme")
    suspend fun joinTheme(
        @Field("theme_id") themeId: Long,
        @Field("image_id[]") imageIds: List<String>,
    ): Response<BaseResponse>

    @POST("/rest_mobile/get_my_battle")
    suspend fun getMyBattle(): Response<BattleJoinedResponse>

    @POST("/rest_mobile/get_my_completed_battle")
    suspend fun getMyCompletedBattle(): Response<BattleMyCompletedResponse>

    /**
     * A null newSession is left out of the form body entirely, while true or false is sent as its
     * text.
     */
    @FormUrlEncoded
    @POST("rest_mobile/submit_1v1_voting")
    suspend fun submitOneVsOneVoting(
        @Field("voted_image_id") votedImageId: String,
        @Field("viewed_image_id") viewedImageId: String,
        @Field("new_session") newSession: Boolean?
    ): Response<VotingFeedbackResponse>

    @FormUrlEncoded
    @POST("rest_mobile/activate_battle_shield")
    suspend fun activateBattleShield(
        @Field("shield_type") shieldType: String
    ): Response<BattleRankingActivateShieldResponse>

    @POST("rest_mobile/get_my_battle_ranking")
    suspend fun getMyBattleRanking(): Response<BattleRankingRunningResponse>

    @FormUrlEncoded
    @POST("rest_mobile/activate_battle_turbo")
    suspend fun activateBattleTurbo(
        @Field("turbo_id") turboId: String
    ): Response<BaseResponse>

    @POST("rest_mobile/get_battle_actions")
    suspend fun getBattleActions(): Response<BattleRankingActionsResponse>

    /**
     * Takes no theme id, so the request itself names no theme to leave.
     */
    @POST("/rest_mobile/leave_theme")
    suspend fun leaveTheme(): Response<BaseResponse>

    // Same endpoint as getMyCompletedBattle, parsed as ranking data
    @POST("rest_mobile/get_my_completed_battle")
    suspend fun getMyCompletedBattleRanking(): Response<BattleRankingCompletedResponse>

    @POST("rest_mobile/get_exposure_formula")
    suspend fun getExposureFormula(): Response<ExposureFormulaResponse>

    @POST("/rest_mobile/get_battles_config")
    suspend fun getBattlesConfig(): Response<BattlesConfigResponse>

    @POST("rest_mobile/get_members_battery")
    suspend fun getMembersBattery(): Response<BattleMemberBatteriesResponse>

    /**
     * The target is sent only as its string id in target_id, and the outcome comes back in the
     * freeze response model.
     */
    @FormUrlEncoded
    @POST("rest_mobile/freeze_battle_member")
    suspend fun freezeBattleMember(
        @Field("target_id") targetId: String
    ): Response<BattleRankingFreezeMemberResponse>

    @POST("/rest_mobile/get_discover_themes")
    suspend fun getDiscoverThemes(): Response<BattlesDiscoverThemesResponse>

    @POST("rest_mobile/get_battle_voting")
    suspend fun getBattleVoting(): Response<BattleVotingResponse>

    @POST("/rest_mobile/reset_member_status")
    suspend fun resetMemberStatus(): Response<BaseResponse>

    @FormUrlEncoded
    @POST("rest_mobile/switch_battle_image")
    suspend fun switchBattleImage(
        @Field("image_id") imageId: String
    ): Response<BaseResponse>

    @POST("/rest_mobile/get_waiting_room_status")
    suspend fun getWaitingRoomStatus(): Response<BattleWaitingRoomResponse>

    @POST("/rest_mobile/get_member_battle_status")
    suspend fun getMemberBattleStatus(): Response<BattlesStatusResponse>
}
