/*
 * Counts down to a challenge deadline, ticking once a second and writing a localized label of
 * days, hours, minutes and seconds into an optional TextView. On each tick, onTick splits the
 * remaining milliseconds into units, getText chooses which units to show, and the same four values
 * go to the optional Listener. onFinish writes a zero-seconds label and notifies the listener. The
 * text starts in the primary colour and switches to the secondary colour once less than an hour
 * remains.
 */
package com.welneria.app.gsv2.ui.challenges

import android.content.res.Resources
import android.os.CountDownTimer
import android.widget.TextView
import com.welneria.app.R
import java.util.concurrent.TimeUnit

/**
 * textView may be null, in which case every text and colour write is skipped while the listener
 * still gets each tick.
 */
class ChallengeCountDownTimer(
    private val textView: TextView?,
    private val resources: Resources,
    millisInFuture: Long,
    private val primaryTextColor: Int,
    private val secondaryTextColor: Int,
    private val listener: Listener? = null
) : CountDownTimer(millisInFuture, COUNT_DOWN_INTERVAL_MILLIS) {

    /**
     * Runs before the first tick so the label starts in the primary colour; nothing in this class
     * switches it back after the secondary colour is applied.
     */
    init {
        textView?.setTextColor(primaryTextColor)
    }

    /**
     * Each unit helper formats one resource string and appends a space so the pieces can be
     * joined, which means the finished label always ends with a space.
     */
    private fun getDaysText(days: Long) =
        resources.getString(R.string.joined_challenge_ends_in_days_format, days) + " "

    private fun getHoursText(hours: Long) =
        resources.getString(R.string.joined_challenge_ends_in_hours_format, hours) + " "

    private fun getMinutesText(minutes: Long) =
        resources.getString(R.string.joined_challenge_ends_in_minutes_format, minutes) + " "

    private fun getSecondsText(seconds: Long) =
        resources.getString(R.string.joined_challenge_ends_in_seconds_format, seconds) + " "

    /**
     * Shows at most three units. When days are present, seconds appear only if hours and minutes
     * are both zero, so 2 d 0 h 0 min 5 s gives days then seconds. Without days, seconds are
     * always appended and zero hours or minutes are dropped, so 0 h 0 min 9 s gives only seconds.
     */
    private fun getText(
        days: Long,
        hours: Long,
        minutes: Long,
        seconds: Long,
    ): String {
        val text = StringBuilder()
        if (days != 0L) {
            text.append(getDaysText(days))
            if (hours != 0L) {
                text.append(getHoursText(hours))
                if (minutes != 0L) {
                    text.append(getMinutesText(minutes))
                }
            } else {
                if (minutes != 0L) {
                    text.append(getMinutesText(minutes))
                } else {
                    text.append(getSecondsText(seconds))
                }
            }
        } else {
            if (hours != 0L) {
                text.append(getHoursText(hours))
                if (minutes != 0L) {
                    text.append(getMinutesText(minutes))
                }
                text.append(getSecondsText(seconds))
            } else {
                if (minutes != 0L) {
                    text.append(getMinutesText(minutes))
                }
                text.append(getSecondsText(seconds))
            }
        }
        return text.toString()
    }

    /**
     * The label ends as a zero-seconds text instead of going blank, and the listener is called
     * after the label is written.
     */
    override fun onFinish() {
        textView?.text = getSecondsText(0)
        listener?.onTimerFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val hours: Long
        val minutes: Long
        val seconds: Long

        // Days are split out only from two days onward; below that all the time goes into hours,
        // so 100,000,000 ms (1 d 3 h 46 min 40 s) is shown as 27 h 46 min 40 s.
        if (days >= 2) {
            // Each smaller unit is taken from what is left after the larger ones are subtracted,
            // so on this path hours stay below 24.
            hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished - TimeUnit.DAYS.toMillis(days))
            minutes = TimeUnit.MILLISECONDS.toMinutes(
                millisUntilFinished - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours)
            )
            seconds = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours)
                        - TimeUnit.MINUTES.toMillis(minutes)
            )
            textView?.text = getText(days, hours, minutes, seconds)
        } else {
            hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            minutes = TimeUnit.MILLISECONDS.toMinutes(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours)
            )
            seconds = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
            )
            textView?.text = getText(0, hours, minutes, seconds)
        }

        // Checks total hours rather than the split value, so the colour changes only when fewer
        // than 60 minutes remain, whatever the days branch did.
        if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) == 0L) {
            textView?.setTextColor(secondaryTextColor)
        }
        // The listener gets the raw day count even on the under-two-days path, where those days
        // are also counted in hours, e.g. 1 and 27 for the example above.
        listener?.getTimeLeft(days, hours, minutes, seconds)
    }

    companion object {
        /**
         * One-second ticks match the smallest unit the label can show.
         */
        private const val COUNT_DOWN_INTERVAL_MILLIS = 1000L
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface Listener {
        fun onTimerFinished() {}
        fun getTimeLeft(d: Long, h: Long, m: Long, s: Long) {}
    }

}
