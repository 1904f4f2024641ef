/*
 * Defines the battles data contract used above the network layer. Each suspend call returns an
 * app.result.Result, not Kotlin's standard Result, holding one of the response models that
 * BattlesApi also declares instead of Retrofit's raw Response. BattlesRepositoryImpl satisfies the
 * whole contract by delegating to BattlesRemoteDataSourceImpl. The two on… callbacks are plain
 * functions that return nothing, so callers get no success or failure back from them.
 */
package app.battles.datasource

import app.battle.ui.BaseEvent
import app.battle.ui.BaseMessage
import app.battle.ui.JoinBattleThemeEvent
import app.result.Result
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

interface BattlesRepository {

    suspend fun fetchJoinedBattle(): Result<BattleJoinedResponse>

    /**
     * Takes a JoinBattleThemeEvent and returns only a BaseResponse, with no voting feedback model,
     * unlike submitOneVsOneVotingResult.
     */
    suspend fun submitVoting(event: JoinBattleThemeEvent): Result<BaseResponse>

    suspend fun fetchMyCompletedBattle(): Result<BattleMyCompletedResponse>

    suspend fun fetchBattlesStatus(): Result<BattlesStatusResponse>

    suspend fun fetchDiscoverThemes(): Result<BattlesDiscoverThemesResponse>

    suspend fun fetchBattleActions(): Result<BattleRankingActionsResponse>

    suspend fun fetchBattlesConfig(): Result<BattlesConfigResponse>

    suspend fun fetchMembersBattery(): Result<BattleMemberBatteriesResponse>

    suspend fun fetchExposureFormula(): Result<ExposureFormulaResponse>

    suspend fun fetchBattleVoting(): Result<BattleVotingResponse>

    /**
     * This and fetchMyCompletedBattle use the two models that BattlesApi reads from the same
     * completed-battle endpoint.
     */
    suspend fun fetchBattleRankingCompleted(): Result<BattleRankingCompletedResponse>

    suspend fun fetchBattleRankingRunning(): Result<BattleRankingRunningResponse>

    suspend fun fetchWaitingRoomStatus(): Result<BattleWaitingRoomResponse>

    suspend fun freezeBattleMemberResult(targetId: String): Result<BattleRankingFreezeMemberResponse>

    suspend fun resetMemberStatusResult(): Result<BaseResponse>

    suspend fun switchBattleImageResult(imageId: String): Result<BaseResponse>

    suspend fun leaveThemeResult(): Result<BaseResponse>

    suspend fun activateBattleShieldResult(shieldType: String): Result<BattleRankingActivateShieldResponse>

    suspend fun activateBattleTurboResult(turboId: String): Result<BaseResponse>

    /**
     * isNewSession is non-null, so unlike the API's nullable new_session field, this contract
     * gives no way to leave the flag out.
     */
    suspend fun submitOneVsOneVotingResult(
        votedImageId: String,
        viewedImageId: String,
        isNewSession: Boolean
    ): Result<VotingFeedbackResponse>

    /**
     * Not suspending and returns Unit, so it can be called outside a coroutine, but it hands back
     * no result.
     */
    fun onBattleStateEvent(event: BaseEvent)

    /**
     * Takes a BaseMessage rather than a BaseEvent, so vote messages and state events use separate
     * types.
     */
    fun onBattleVoteEvent(message: BaseMessage)
}
