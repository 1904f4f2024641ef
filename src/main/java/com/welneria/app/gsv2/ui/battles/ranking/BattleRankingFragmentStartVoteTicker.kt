/*
 * Suspending shortcut that runs the action helper's vote ticker animation.
 */
package com.welneria.app.gsv2.ui.battles.ranking

private suspend fun BattleRankingFragment.startVoteTicker() {
    actionAnimationHelper.startVoteTickerAnimation()
}
