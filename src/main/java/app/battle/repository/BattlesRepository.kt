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

/**
 * Battle data source. Every call that can fail returns `Result`, not an exception.
 */
interface BattlesRepository {
    suspend fun getBattles(): Result<List<BattlesTheme>>

    suspend fun joinBattle(): Result<BattleJoined>

    suspend fun getExposureFormula(): Result<ExposureFormula>

    suspend fun getDefaultBattles(): Result<BattlesConfig>

    suspend fun getOwnBattle(): Result<Unit>

    /**
     * Needs the battle id, unlike `leaveBattleRoom`, which takes none.
     */
    suspend fun leaveBattle(battleId: String): Result<Unit>

    suspend fun getBattleWaitingRoom(): Result<BattleWaitingRoom>

    suspend fun getBattleReward(): Result<BattleBatteries>

    suspend fun getBattleVoting(): Result<BattleVoting>

    /**
     * Returns `GotJoinedBattle`; `getBattleState2` returns `BattleState` instead.
     */
    suspend fun getBattleState(): Result<GotJoinedBattle>

    suspend fun updateBattles(battleId: String, photoId: String, isPositive: Boolean): Result<VotingFeedbackModel>

    suspend fun sendBattleAction(event: JoinBattleThemeEvent): Result<Unit>

    /**
     * Not suspending, so callers can apply pushed messages without a coroutine.
     */
    fun updateBattleState(message: BaseMessage)

    suspend fun getBattleState2(): Result<BattleState>

    /**
     * Not suspending, like `updateBattleState`, but takes a `BaseEvent`.
     */
    fun applyBattleUpdate(event: BaseEvent)

    suspend fun leaveBattleRoom(): Result<Unit>
    suspend fun getBattleRanking(): Result<List<BattleRanking>>

    suspend fun getRankingActions(): Result<BattleRankingActions>

    suspend fun freezeBattleMember(memberIdToFreeze: String): Result<Unit>

    suspend fun activateShield(shieldType: String): Result<BattleRankingActivateShilledState>

    suspend fun activateTurbo(turboId: String): Result<BattleRankingFreezeMember>

    suspend fun getRankingCompleted(): Result<BattleRankingCompleted>
}
