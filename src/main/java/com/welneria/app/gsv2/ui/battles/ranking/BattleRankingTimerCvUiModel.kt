/*
 * Styles the timer text of a CvBattleRankingTimerBinding for one BattleTimerMode that is fixed at
 * construction. init applies the mode's layout once; each running update then picks the background
 * and text colour from the time left, with 20,000 ms as the urgent cutoff. A time of zero selects
 * the finalizing look.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.databinding.CvBattleRankingTimerBinding
import com.welneria.app.R
import java.util.concurrent.TimeUnit

class BattleRankingTimerCvUiModel(
    val battleTimerMode: BattleTimerMode,
    val binding: CvBattleRankingTimerBinding
) {

    enum class BattleTimerMode {
        RANKING, VOTES
    }

    init {
        when (battleTimerMode) {
            BattleTimerMode.RANKING -> setBattleRankingUiMode()
            BattleTimerMode.VOTES -> setBattleVotingUiMode()
        }
    }

    /**
     * RANKING shows the gradient above 20,000 ms and at exactly 0, and red from 1 to 20,000 ms and
     * for negative values. VOTES shows red only from 1 to 20,000 ms; otherwise it uses resource 0,
     * which clears the background.
     */
    private fun getTimerBg(millisUntilFinished: Long): Int {
        return when (battleTimerMode) {
            BattleTimerMode.RANKING ->
                if (millisUntilFinished > 20000 || millisUntilFinished == 0L)
                    R.drawable.rec_grad_6750f4_4669e3_radbtm_12
                else R.drawable.rec_ff6b6b_radbtm_12
            BattleTimerMode.VOTES ->
                if (millisUntilFinished in 1..20000) R.drawable.rec_ff6b6b_rad_4
                else 0
        }
    }

    private fun getTimerTextColor(millisUntilFinished: Long): Int {
        return when (battleTimerMode) {
            BattleTimerMode.RANKING ->
                Color.WHITE
            BattleTimerMode.VOTES ->
                if (millisUntilFinished in 1..20000) Color.WHITE
                else Color.BLACK
        }
    }

    private fun setBattleRankingUiMode() {
    }

    private fun setBattleVotingUiMode() {
        // Only VOTES mode resizes the text to wrap its content; RANKING keeps the sizes from the
        // layout.
        binding.tvBattleRankingTimer.layoutParams.height =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        binding.tvBattleRankingTimer.layoutParams.width =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    fun setRunningTimerViewAccordingToItsMode(millisUntilFinished: Long) {
        binding.tvBattleRankingTimer.setBackgroundResource(
            getTimerBg(
                millisUntilFinished
            )
        )
        binding.tvBattleRankingTimer.setTextColor(
            getTimerTextColor(
                millisUntilFinished
            )
        )
        binding.tvBattleRankingTimer.text = binding.tvBattleRankingTimer.context?.let {
            // 3,725,000 ms is 62 minutes less 60 for the whole hour, so 2, and 3,725 seconds less
            // 3,720, so 5, giving "02M 05S"; hours are never shown.
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        )
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
            it.getString(
                R.string.battle_ranking_timer_running,
                String.format(
                    "%02dM %02dS",
                    minutes,
                    seconds
                )
            )
        }
    }

    fun setToFinalizing() {
        val timer = binding.tvBattleRankingTimer
        // Passing 0 gives the gradient in RANKING mode, and no background with black text in VOTES
        // mode.
        timer.setBackgroundResource(
            getTimerBg(
                0
            )
        )
        timer.setTextColor(
            getTimerTextColor(
                0
            )
        )
        timer.text = timer.context?.getString(R.string.battle_ranking_timer_finalizing)
    }
}
