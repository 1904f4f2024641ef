package com.welneria.app.gsv2.ui.battles.ranking

import app.battle.state.BattleState
import app.battle.ui.ActivateShieldEvent

/**
 * Switches the member's battle image only in the IN_BATTLE state and publishes the resulting
 * state. An ActivateShieldEvent result also reloads battle actions and the ranking.
 */
suspend fun BattleRankingViewModelImpl.runSwitchImage(id: String) {
    // Ensure request is allowed for the current battle state
    if (!proceedWithRequest(BattleState.IN_BATTLE)) return

    val battlesJoinedState = postBattlesSwitchImageUseCase(id)

    battleJoinedStatesLiveData.postValue(battlesJoinedState)

    if (battlesJoinedState is ActivateShieldEvent) {
        getBattleActions()
        getBattleRanking()
    }
}
