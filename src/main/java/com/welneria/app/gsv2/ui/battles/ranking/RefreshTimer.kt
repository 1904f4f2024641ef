/*
 * Collects a ticker flow built from timeLeft and refreshes the ranking and UI state on each
 * emitted value. The call suspends until the flow completes, then updates state and animations
 * once.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import timber.log.Timber
import com.welneria.app.gsv2.utilities.tickerFlowAccurate
import kotlinx.coroutines.flow.FlowCollector
suspend fun BattleRankingViewModelImpl.runRefreshTimer(timeLeft: Long) {
    tickerFlowAccurate(timeLeft, 1000L, 1000L).collect(object : FlowCollector<Long> {
        override suspend fun emit(remainingTime: Long) {
            refreshBattleRanking()
            updateUiState(currentBattleRankingUI, battleUIState)
            Timber.d("refreshTimer timeLeft: $timeLeft remainingTime: $remainingTime")
        }
    })
    updateStateAndAnimations(currentBattleRankingUI, battleUIState)
}
