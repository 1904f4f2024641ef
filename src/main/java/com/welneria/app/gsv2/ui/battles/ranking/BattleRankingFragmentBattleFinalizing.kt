/*
 * Waits while the ticker stops and the action views animate down, then hides the attack buttons
 * and the meter with layout transitions disabled.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.view.View

internal suspend fun BattleRankingFragment.animateBattleFinalizing() {
    disableLayoutAnimation()
    actionAnimationHelper.stopVoteTickerAnimation()
    actionAnimationHelper.startAnimateDown()
    setAttackButtonVisibility(false)
    binding.cvBattleRankingExposure.visibility = View.GONE
    enableLayoutAnimation()
}
