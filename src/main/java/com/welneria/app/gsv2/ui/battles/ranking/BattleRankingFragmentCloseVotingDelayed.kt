/*
 * Suspending helper that waits delayMs and then closes the voting screen with the given reason.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import app.battle.ui.SessionCloseReason
import kotlinx.coroutines.delay

private suspend fun BattleRankingFragment.closeVotingDelayed(delayMs: Long, reason: SessionCloseReason) {
    delay(delayMs)
    closeVoteScreen(reason)
}
