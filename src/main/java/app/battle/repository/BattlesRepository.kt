/*
 * Defines the data contract for battles: each suspend method fetches or posts one battle resource
 * and returns a Result, which the use cases below branch on as Success or Failure. Two non-suspend
 * methods take an event or a message and return nothing. The use cases reach this contract through
 * constructor injection.
 */
package app.battle.repository

import app.battle.state.BattleBatteries
import app.battle.state.BattleRankingActivateShilledState
import app.battle.state.BattleRankingActions
import app.battle.state.BattleRankingCompleted
import app.battle.state.BattleRankingFreezeMember
import app.battle.state.BattleState
import app.battle.state.BattleVoting
import app.battle.state.BattleWaitingRoom
import app.battle.state.ExposureFormula
import app.battle.ui.BaseEvent
import app.battle.ui.BaseMessage
import app.battle.ui.GotJoinedBattle
import app.battle.ui.JoinBattleThemeEvent
import app.battle.ui.VotingFeedbackModel
import app.result.Result
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.battles.models.remote.BattleRanking
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import com.welneria.domain.features.battles.models.remote.BattlesTheme

interface BattlesRepository {
    suspend fun getBattlesDiscoverThemes(): Result<List<BattlesTheme>>

    suspend fun getJoinedCompletedBattles(): Result<BattleJoined>

    suspend fun getExposureFormula(): Result<ExposureFormula>

    suspend fun getBattlesConfig(): Result<BattlesConfig>

    suspend fun postResetMemberStatus(): Result<Unit>

    /**
     * Needs the image id, unlike `postLeaveBattleTheme`, which takes none.
     */
    suspend fun postBattleSwitchPhoto(battleId: String): Result<Unit>

    suspend fun getWaitingRoomStatus(): Result<BattleWaitingRoom>

    suspend fun getMemberBatteries(): Result<BattleBatteries>

    suspend fun getBattleVoting(): Result<BattleVoting>

    /**
     * Returns `GotJoinedBattle`; `getBattlesStatus` returns `BattleState` instead.
     */
    suspend fun getJoinedActiveBattles(): Result<GotJoinedBattle>

    /**
     * Takes both the chosen and the viewed image ids plus a session flag, and returns feedback on
     * the vote rather than Unit.
     */
    suspend fun post1v1BattleVote(votedImageId: String, viewedImageId: String, isNewSession: Boolean): Result<VotingFeedbackModel>

    suspend fun postJoinBattleTheme(theme: JoinBattleThemeEvent): Result<Unit>

    /**
     * This update does not suspend and returns nothing, so callers get no result or failure back
     * from it.
     */
    fun updateBattleState(eventType: BaseMessage)

    suspend fun getBattlesStatus(): Result<BattleState>

    /**
     * Same shape as updateBattleState, but takes a BaseEvent rather than a BaseMessage.
     */
    fun updateBattle(eventType: BaseEvent)

    suspend fun postLeaveBattleTheme(): Result<Unit>
    suspend fun getBattleRanking(): Result<List<BattleRanking>>

    suspend fun getBattleActions(): Result<BattleRankingActions>

    suspend fun postBattleFreezeMember(memberId: String): Result<BattleRankingFreezeMember>

    suspend fun postBattleActivateShield(shieldType: String): Result<BattleRankingActivateShilledState>

    suspend fun postBattleActivateTurbo(battleId: String): Result<Unit>

    /**
     * The result carries the full ranking list and the member's own completed ranking, rewards and
     * achievements, which GetBattleRankingCompletedUseCase reads.
     */
    suspend fun getBattleRankingCompleted(): Result<BattleRankingCompleted>
}
