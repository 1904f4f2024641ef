/*
 * Displays a countdown to a fixed end time inside a badge and reports to a listener when it runs
 * out. setTimeLeft builds a TimeUtils countdown whose ticks write the formatted remaining time
 * into the badge's text view. When the countdown finishes, it writes an "Ended" date and notifies
 * the listener. The timer is cancelled when the view leaves the window and rebuilt from the stored
 * end time when it returns.
 */
package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class TimerButtonBadge : ButtonBadgeView {
    interface Listener {
        fun onTimerFinished()
    }
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds the end time from the last non-zero setTimeLeft call, and onAttachedToWindow reuses it
     * to rebuild the countdown.
     */
    private var endTime = 0L

    private var resumeOnAttach = false

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setTimeLeft(timeLeft: Long) {
        // Zero is ignored, which leaves any running countdown and its stored end time unchanged.
        if (timeLeft == 0L) {
            return
        }
        // timeLeft is the end time in epoch millis, as TimeUtils.countDownTimer takes it.
        endTime = timeLeft
        countDownTimer?.cancel()
        countDownTimer = TimeUtils.countDownTimer(timeLeft, TimeUtils.TimeUnits.HOURS,
            TimeUtils.TimeUnits.MINUTES, true,
            object : TimeUtils.OnCountDownTimerListener {
                override fun convertedTimeLeft(timeLeft: String) {
                    findViewById<AppCompatTextView>(R.id.textView).text = timeLeft
                }

                override fun countDownFinished() {
                    // Formats the end instant, not the moment this callback runs, using the
                    // default locale and time zone.
                    val dateFormat = SimpleDateFormat("MM/dd/yy")
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timeLeft
                    countDownTimer = null
                    findViewById<AppCompatTextView>(R.id.textView).text = "Ended " + dateFormat.format(calendar.time)
                    listener?.onTimerFinished()
                }
            })
        setButtonBadge(ButtonBadge(R.drawable.ic_lock, ""))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            setTimeLeft(endTime)
        }
    }

    override fun onDetachedFromWindow() {
        // A countdown that already finished is null here, so only a live countdown is marked for
        // restart on reattach.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            resumeOnAttach = true
        }
        super.onDetachedFromWindow()
    }
}
