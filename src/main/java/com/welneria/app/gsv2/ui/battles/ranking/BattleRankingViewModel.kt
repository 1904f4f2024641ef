/*
 * Declares the abstract contract a battle ranking view model must fulfil, and forwards both use
 * cases to BattlesBaseViewModel. Screens observe state through the LiveData members and trigger
 * work through the functions; the suspend members must be called from a coroutine. Default
 * argument values declared here apply to every override, because Kotlin does not let an override
 * redeclare them.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.battles.BattlesBaseViewModel
import com.welneria.app.gsv2.ui.battles.SoundType
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotJoinedBattle
import app.battle.ui.PowerUpState
import app.battle.ui.SessionCloseReason
import app.battle.state.BattleRankingActions
import app.battle.state.BattleVotingPhoto
import app.battle.state.ExposureFormula
import app.battles.usecases.GetBattlesStatusUseCase
import app.logs.usecases.InsertLogsUseCase

abstract class BattleRankingViewModel(
    insertLogsUseCase: InsertLogsUseCase,
    getBattlesStatusUseCase: GetBattlesStatusUseCase
) : BattlesBaseViewModel(insertLogsUseCase, getBattlesStatusUseCase) {
    /**
     * This is the only mutable property in the contract, so callers can mark the initial flow as
     * running or done.
     */
    abstract var initFlowIsActive: Boolean
    abstract val battleJoinedStatesLiveData: LiveData<BattleEmptyBase>
    abstract val isLockedState: LiveData<Boolean>
    abstract val playSound: LiveData<SoundType>
    /**
     * May be null, so readers must handle the case where no joined battle is available.
     */
    abstract val gotJoinedBattle: GotJoinedBattle?
    abstract suspend fun getBattleActions()
    abstract val currentBattleActions: BattleRankingActions?
    abstract val currentBattleRankingUI: List<BattleRankingUI>?
    abstract val votesPerVotingSessionLeft: Int
    abstract val isFreezeEnabled: Boolean
    /**
     * The null default lets callers request exposure without supplying a formula.
     */
    abstract suspend fun getBattleExposure(exposure: ExposureFormula? = null)
    abstract fun battleCountDownFinished()
    /**
     * Called with no arguments, it shows no progress indicator and leaves both flags false.
     */
    abstract fun getBattleRanking(
        displayProgressTypes: DisplayProgressTypes = DisplayProgressTypes.NONE,
        updateBattleJoined: Boolean = false,
        firstRefreshAfterInitAnim: Boolean = false
    )
    /**
     * By default, the member's battle status is not updated.
     */
    abstract fun refreshData(updateMemberBattleStatus: Boolean = false)
    abstract fun getVotingPhotos()
    abstract fun activateTurbo()
    abstract fun activateShield()
    abstract fun switchImage(imageId: String)
    abstract fun currentUIState(): PowerUpState
    abstract fun postResetMemberStatus()
    abstract fun freezeMember(memberId: String)
    abstract fun onItemClick(item: BattleRankingUI)
    abstract fun onVotingItemSelected(
        firstVotingPhoto: BattleVotingPhoto,
        secondVotingPhoto: BattleVotingPhoto
    )
    abstract fun onVotingSessionEnd(reason: SessionCloseReason)
    abstract val maxExposureToStartVotingSession: Int
    abstract fun wasFreezeFtueShown(): Boolean
    abstract fun wasVotingFtueShown(): Boolean
    abstract fun setBattleUiState(state: PowerUpState)
    abstract fun setLockState(isLocked: Boolean)
    abstract fun updateBattleRanking(battleRanking: List<BattleRankingUI>)
    abstract fun onNewExposure(result: Float)
    abstract fun resetVotingCounter()
}
