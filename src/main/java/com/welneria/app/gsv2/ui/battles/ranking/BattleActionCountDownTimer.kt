/*
 * One-shot timer whose tick interval equals its duration; when it finishes, it refreshes the view
 * model's battle ranking.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.os.CountDownTimer

class BattleActionCountDownTimer(millis: Long, private val viewModel: BattleRankingViewModelImpl) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        viewModel.refreshBattleRanking()
    }
}
