/*
 * Shows a battle's countdown and then a finalizing state with a dot animation, reporting each
 * stage to a listener that also handles sounds. initView builds the BattleRankingTimerCvUiModel
 * that styles the text, then shows a starting text, jumps to finalizing, or starts a
 * CountDownTimer whose ticks go through setTimerView. Once onFinishedCalled is set, ticks stop
 * triggering sounds and a later initView goes straight to finalizing. Detaching cancels the timer
 * and drops the listener.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.battle.state.BattleStatus
import com.welneria.app.databinding.CvBattleRankingTimerBinding
import com.welneria.app.R
import com.welneria.app.gsv2.ui.battles.SoundType
import java.util.Date

class BattleRankingTimerCv(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.cv_battle_ranking_timer, this, true)

    private val binding: CvBattleRankingTimerBinding = CvBattleRankingTimerBinding.bind(view)

    private lateinit var battleRankingTimerCvUiModel: BattleRankingTimerCvUiModel
    private var countDownTimer: CountDownTimer? = null
    internal var listener: OnBattleRankingTimerCvListener? = null
    internal var onFinishedCalled = false

    // Appends a dot every 500 ms until the text ends with "..."
    internal fun setFinalizingAnimation() {
        // Each call posts one step 500 ms later on the main thread, appends a dot and posts itself
        // again; a text with no trailing dots becomes "..."-ended after three steps (1.5 s), and
        // then the listener is told the animation finished.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvBattleRankingTimer.text = binding.tvBattleRankingTimer.text.toString() + "."
            if (binding.tvBattleRankingTimer.text.endsWith("...")) {
                listener?.rankingFinilizingAnimFinished()
                return@postDelayed
            }
            setFinalizingAnimation()
        }, 500)
    }

    internal fun setTimerView(millisUntilFinished: Long) {
        // Zero counts as the end, so the view switches to finalizing and onFinishedCalled becomes
        // true.
        if (millisUntilFinished == 0L) {
            setToFinalizing()
            return
        }
        battleRankingTimerCvUiModel.setRunningTimerViewAccordingToItsMode(millisUntilFinished)
    }

    internal fun setToFinalizing() {
        onFinishedCalled = true
        battleRankingTimerCvUiModel.setToFinalizing()
    }

    private fun startCountDownTimer(rankingTimeLeft: Long) {
        // A call made while a timer exists is ignored; onDetachedFromWindow nulls the field so a
        // later call can create a new one. If the time left is zero or negative, CountDownTimer
        // calls onFinish at once.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(rankingTimeLeft, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    setTimerView(millisUntilFinished)
                    // This check comes after the view update, so after finalizing, ticks still
                    // refresh the view but no longer touch sound.
                    if (onFinishedCalled) {
                        return
                    }
                    // Last-seconds sound starts once, when under 6 seconds remain
                    if (millisUntilFinished < 6000 && listener?.isPlayingSound(SoundType.BATTLE_END_LAST_5_SEC) == false) {
                        listener?.playSound(SoundType.BATTLE_END_LAST_5_SEC)
                    }
                }

                override fun onFinish() {
                    // The listener hears battleFinalizing before the view switches, and the
                    // last-seconds sound is paused before the finalizing sound starts.
                    listener?.battleFinalizing()
                    setToFinalizing()
                    setFinalizingAnimation()
                    listener?.pauseSound(SoundType.BATTLE_END_LAST_5_SEC)
                    listener?.playSound(SoundType.BATTLE_END_FINALIZING)
                }
            }.start()
        }
    }

    fun initView(
        battleTimerMode: BattleRankingTimerCvUiModel.BattleTimerMode,
        showStarting: Boolean,
        statusType: BattleStatus,
        endTimeSeconds: Long,
        listener: OnBattleRankingTimerCvListener
    ) {
        battleRankingTimerCvUiModel = BattleRankingTimerCvUiModel(battleTimerMode, binding)
        // The tap reads this.listener when it happens, and that field is set only after the
        // COMPLETED check.
        binding.tvBattleQuestionMark.setOnClickListener {
            this.listener?.openBattlesFtueDialog()
        }
        if (statusType == BattleStatus.COMPLETED) {
            return
        }
        this.listener = listener
        if (showStarting) {
            binding.tvBattleRankingTimer.text = context?.getString(R.string.battle_ranking_timer_starting)
            return
        }
        if (statusType == BattleStatus.FINALIZING || onFinishedCalled) {
            setToFinalizing()
            return
        }
        // endTimeSeconds is in seconds and Date().time is in milliseconds: an end of 5,000 s at a
        // current time of 4,940,000 ms leaves 60,000 ms.
        startCountDownTimer(endTimeSeconds * 1000 - Date().time)
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        listener = null
        super.onDetachedFromWindow()
    }

    interface OnBattleRankingTimerCvListener {
        fun battleFinalizing()
        fun openBattlesFtueDialog()
        fun playSound(soundType: SoundType)
        fun pauseSound(soundType: SoundType)
        fun isPlayingSound(soundType: SoundType): Boolean
        fun rankingFinilizingAnimFinished()

    }

    fun resetQuestionMarkListener() {
        binding.tvBattleQuestionMark.visibility = View.GONE
        binding.tvBattleQuestionMark.setOnClickListener(null)
    }
}
