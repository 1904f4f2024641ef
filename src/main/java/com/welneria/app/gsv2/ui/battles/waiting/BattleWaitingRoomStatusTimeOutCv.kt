/*
 * Inflates a time-out layout into itself and, on each initView call, sets the button's click
 * through onClickWithDebounce and starts a nine-second countdown that writes the time left into a
 * close label. Both paths report through battleTimeOutEvent with different reason strings. The
 * countDownRun counter and the timeOutPressed flag stop the auto-close report after a press or
 * after a newer initView call.
 */
package com.welneria.app.gsv2.ui.battles.waiting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.TimeUtils
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce

class BattleWaitingRoomStatusTimeOutCv(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val root: View? = LayoutInflater.from(context)
        .inflate(R.layout.cv_battle_time_out, this, true)
    /**
     * Raised by every initView call. A countdown reports only while its captured value still
     * matches, so a timer from an earlier call stays silent when it ends.
     */
    private var countDownRun = 0
    private var timeOutPressed = false
    fun initView(listener: OnBattleWaitingRoomCvListener) {
        val countDownRunId = ++countDownRun
        // Cleared so that a press during an earlier showing does not suppress this run's
        // auto-close.
        timeOutPressed = false
        root?.run {
            findViewById<MaterialButton>(R.id.btnBattleWaitingRoomStatusTimeOut).onClickWithDebounce {
                // The string tells the listener how the view was dismissed: here by the button
                // press, below by the countdown ending.
                timeOutPressed = true
                listener.battleTimeOutEvent("join_another_battle")
            }
            // The time-out view closes itself 9 seconds after it is shown
            TimeUtils.countDownTimer(System.currentTimeMillis() + 9000,
                TimeUtils.TimeUnits.SECONDS, listener = object : TimeUtils.OnCountDownTimerListener {
                    override fun convertedTimeLeft(timeLeft: String) {
                        findViewById<TextView>(R.id.tvWaitingRoomStatusTimeOutCloseTime).text =
                            context.getString(R.string.battles_waiting_room_status_timeout_close_counter, timeLeft)
                    }

                    override fun countDownFinished() {
                        if (countDownRunId != countDownRun || timeOutPressed) return
                        listener.battleTimeOutEvent("auto_close")
                    }
                })
            visibility = View.VISIBLE
        }
    }
}
