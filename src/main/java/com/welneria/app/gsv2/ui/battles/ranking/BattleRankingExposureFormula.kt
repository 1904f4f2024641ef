/*
 * Models an exposure level that drains with time and is refilled by votes, keeping an
 * ExposureFormula copy as its state. calculateExposure turns the time left until expireDateMs into
 * a fraction, counting from the later of now and graceExpireDateMs. increaseExposure moves both
 * dates forward for one vote. startExposureCalculation runs a one-second CountDownTimer that
 * recomputes exposure, updates progressBar and notifies a weakly held callback, so progressBar
 * must be set before the timer starts.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.os.Build
import android.os.CountDownTimer
import android.widget.ProgressBar
import app.battle.state.ExposureFormula
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class BattleRankingExposureFormula {
    var battleTimeLeft: Long = 0L
    var exposureFormula: ExposureFormula? = null
    var votesAmount: Int = 0
    private var callbackRef: WeakReference<ExposureFormulaCallback>? = null
    lateinit var progressBar: ProgressBar
    var countDownTimer: CountDownTimer? = null
    /**
     * Example: 60000 ms left past the grace end, 30000 ms per vote and 10 per vote give
     * 60000/30000*10/100 = 0.2, which is 20 percent. The result is also stored in the formula
     * copy.
     */
    private fun calculateExposure(atDateMs: Long = System.currentTimeMillis()): Float {
        val exposureFormula = exposureFormula ?: return 0f
        if (exposureFormula.expireDateMs <= atDateMs) return 0f

        val start = if (exposureFormula.graceExpireDateMs > atDateMs) {
            exposureFormula.graceExpireDateMs
        } else {
            atDateMs
        }
        val timeLeft = (exposureFormula.expireDateMs - start).coerceAtLeast(0L)
        val exposureLeft = timeLeft.toFloat() / exposureFormula.exposurePerVoteExpireTimeMs.toFloat() *
            exposureFormula.exposurePerVote / 100f
        this.exposureFormula = exposureFormula.copy(exposure = exposureLeft)
        return exposureLeft
    }

    fun increaseExposure(increaseAtMs: Long) {
        val exposureFormula = exposureFormula ?: return
        val exposureLeftPercent = (calculateExposure(increaseAtMs) * 100).toInt()
        // At 95 percent left and 10 per vote, only 5 is added, which is worth half of
        // exposurePerVoteExpireTimeMs.
        val exposureToIncrease = minOf(exposureFormula.exposurePerVote, 100f- exposureLeftPercent)
        if(exposureToIncrease <= .0f) return
        val graceDateMs = maxOf(increaseAtMs + exposureFormula.exposureGracePeriodMs, exposureFormula.graceExpireDateMs)
        // The grace extension, capped at one grace period, is also added to the expiry, so the
        // longer grace does not reduce the time granted by the vote.
        val secondsDifference = minOf(graceDateMs - exposureFormula.graceExpireDateMs, exposureFormula.exposureGracePeriodMs)
        val milliseconds = (exposureToIncrease / exposureFormula.exposurePerVote * exposureFormula.exposurePerVoteExpireTimeMs).roundToInt()
        this.exposureFormula = exposureFormula.copy(expireDateMs = (maxOf(exposureFormula.expireDateMs, increaseAtMs) + milliseconds + secondsDifference.coerceAtLeast(0L)), graceExpireDateMs = graceDateMs)
    }

    fun setFormulaCallback(callback: ExposureFormulaCallback) {
        callbackRef = WeakReference(callback)
    }

    fun setProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true)
        } else {
            progressBar.progress = progress
        }
    }

    fun startExposureCalculation() {
        countDownTimer?.cancel()
        countDownTimer = object:CountDownTimer(System.currentTimeMillis() + 60000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val exposure = calculateExposure() * 100
                // Maps 0 to 100 percent onto 0 to 12 progress steps, so 50 percent gives 6.
                setProgress((exposure.roundToInt() * 0.12f).roundToInt())
                callbackRef?.get()?.onNewExposure(exposure)
            }

            override fun onFinish() {}

        }.start()
    }
}
