/*
 * Turns millisecond durations and timestamps into short display strings and runs Android
 * CountDownTimer countdowns. countDownTimer starts a timer that, on each one-second tick, splits
 * the remaining time into days, hours, minutes and seconds, picks one labelled unit and passes it
 * to the listener. The two startTimeLeft functions write straight to a TextView on each tick and
 * show an "Ended" date when the timer finishes. getTimeAgo, getTimeFrame and getTimeLeft are
 * one-shot formatters that compare against the current clock. Each countdown starts as soon as it
 * is created.
 */
package com.welneria.app.gsv2.utilities

import android.os.CountDownTimer
import android.text.format.DateFormat
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * Declaration order matters because the branches compare with <=, so "maxTimeUnit <= HOURS"
     * holds for both DAYS and HOURS.
     */
    enum class TimeUnits {
        DAYS, HOURS, MINUTES, SECONDS
    }

    /**
     * convertedTimeLeft receives the label on every tick, and countDownFinished fires once when
     * the timer ends.
     */
    interface OnCountDownTimerListener {
        fun countDownFinished()
        fun convertedTimeLeft(timeLeft: String)
    }

    /**
     * timeLeft is an absolute end time in epoch millis, not a duration, and the returned timer is
     * already started.
     */
    fun countDownTimer(
        timeLeft: Long,
        maxTimeUnit: TimeUnits,
        minTimeUnit: TimeUnits = TimeUnits.SECONDS,
        roundUp: Boolean = true,
        listener: OnCountDownTimerListener? = null
    ): CountDownTimer {

        val currentDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = timeLeft

        // The duration is the end time minus now, so an end time already past gives a duration of
        // zero or less.
        return object : CountDownTimer((endDate.timeInMillis - currentDate.timeInMillis), 1000) {

            override fun onFinish() {
                listener?.countDownFinished()
            }

            override fun onTick(millisUntilFinished: Long) {

                // For example, 93,784,000 ms splits into 1 day, 2 hours, 3 minutes and 4 seconds.
                val dayMillis = millisUntilFinished / (DAY_MILLIS)
                val hourMillis = (millisUntilFinished % DAY_MILLIS) / HOUR_MILLIS
                val minuteMillis = ((millisUntilFinished % DAY_MILLIS) % HOUR_MILLIS) / MINUTE_MILLIS
                val secondMillis = (((millisUntilFinished % DAY_MILLIS) % HOUR_MILLIS) % MINUTE_MILLIS / SECOND_MILLIS)

                // With HOURS as the largest unit, whole days fold into hours, so 1 day and 2 hours
                // shows as 26H.
                val minLeftInHours = if (maxTimeUnit == TimeUnits.HOURS && dayMillis > 0) dayMillis * 24 else 0L
                // With MINUTES as the largest unit, days and hours fold into minutes: (24 + 2) *
                // 60 = 1560, plus 3 gives 1563, which rounds up to 1564M because 4 seconds remain.
                val minLeftInMinutes = if (maxTimeUnit == TimeUnits.MINUTES && (dayMillis > 0 || hourMillis > 0)) (dayMillis * 24 + hourMillis) * 60 else 0L

                val timeLeft: String =
                // Time Left Calculator
                if (dayMillis > 0 && maxTimeUnit == TimeUnits.DAYS) {
                    "${dayMillis}D"
                } else if ((hourMillis > 0 || minLeftInHours > 0) && maxTimeUnit <= TimeUnits.HOURS) {
                    // Any leftover minutes or seconds bump the hour count when rounding, so 2h 0m
                    // 1s shows 3H.
                    if (roundUp && (minuteMillis > 0 || secondMillis > 0)) {
                        "${minLeftInHours + hourMillis + 1}H"
                    } else {
                        "${minLeftInHours + hourMillis}H"
                    }
                } else if (minuteMillis > 0 && maxTimeUnit <= TimeUnits.MINUTES) {
                    // Rounding 59m 30s up gives 60, and that is shown as 1H instead of 60M.
                    if (roundUp && secondMillis > 0) {
                        // rounding up to a full hour is shown as hours
                        if (minuteMillis + minLeftInMinutes + 1 != 60L) {
                            "${minuteMillis + minLeftInMinutes + 1}M"
                        } else {
                            "1H"
                        }
                    } else {
                        "${minuteMillis + minLeftInMinutes}M"
                    }
                } else {
                    // This branch is reached when no larger unit applies, such as under a minute;
                    // 45 seconds with minTimeUnit SECONDS shows the bare number "45" with no
                    // suffix.
                    if (minTimeUnit == TimeUnits.HOURS) {
                        "1H"
                    } else if (minTimeUnit == TimeUnits.MINUTES) {
                        "1M"
                    } else {
                        secondMillis.toString()
                    }
                }

                listener?.convertedTimeLeft(timeLeft)
            }
        }.apply { start() }
    }

    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    fun getTimeAgo(_time: Long): String? {
        var time = _time
        // A value below 10^12 is taken as seconds and scaled to millis.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }
        val now = System.currentTimeMillis()
        // A future or non-positive timestamp yields null.
        if (time > now || time <= 0) {
            return null
        }

        val diff = now - time
        return when {
            diff < MINUTE_MILLIS -> "just now"
            diff < 2 * MINUTE_MILLIS -> "a minute ago"
            // Integer division truncates, so a 45.9-minute difference gives "45 minutes ago".
            diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + " minutes ago"
            diff < 90 * MINUTE_MILLIS -> "an hour ago"
            // A difference of 5h 30m gives "5 hours ago".
            diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + " hours ago"
            // A difference from 24 to 47 hours is "yesterday", and 72 hours gives "3 days ago".
            diff < 48 * HOUR_MILLIS -> "yesterday"
            else -> (diff / DAY_MILLIS).toString() + " days ago"
        }
    }

    /**
     * Compares calendar days in the default time zone, not elapsed 24-hour spans.
     */
    fun getTimeFrame(timeInMillis: Long): String {
        val timeCalendar = Calendar.getInstance()
        timeCalendar.timeInMillis = timeInMillis
        val today = Calendar.getInstance()
        return if (today.get(Calendar.YEAR) == timeCalendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == timeCalendar.get(Calendar.DAY_OF_YEAR)) {
            "Today"
        } else {
            // Moving back one day rolls across a year boundary, so the year is compared as well as
            // the day of year.
            today.add(Calendar.DATE, -1)
            if (today.get(Calendar.YEAR) == timeCalendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == timeCalendar.get(Calendar.DAY_OF_YEAR)) {
                "Yesterday"
            } else {
                DateFormat.format("dd MMM", timeCalendar).toString()
            }
        }
    }

    /**
     * The input is epoch seconds; 90,000 seconds remaining gives "1d 1h left", and exactly 86,400
     * gives "1d".
     */
    fun getTimeLeft(timeLeft: Long) =
        Date(timeLeft * 1000).let { timeLeftDate ->
            val tileLeftInSeconds = (timeLeftDate.time - Date().time) / 1000
            // hour holds 86,400, the seconds in a day, and minute holds 3,600, the seconds in an
            // hour.
            val hour = (3600 * 24)
            val minute = 3600

            val seconds = tileLeftInSeconds % 60
            val minutes = tileLeftInSeconds % minute / 60
            val hours = tileLeftInSeconds % hour / minute
            val days = tileLeftInSeconds / (hour)
            "${days}d${if (hours != 0L) " ${hours}h left" else ""}"
        }

    // function to start count down from normal time stamp
    fun startTimeLeftCountDownFromTimeStampDHM(timeLeft: Long, tvTimeLeft: TextView) {

        val currentDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = timeLeft

        object : CountDownTimer((endDate.timeInMillis - currentDate.timeInMillis), 1000) {
            override fun onFinish() {
                // On finish, the end date is shown in month/day/two-digit-year form.
                val simpleDateFormat = SimpleDateFormat("MM/dd/yy")
                tvTimeLeft.text = "Ended " + simpleDateFormat.format(endDate.time)
            }

            override fun onTick(millisUntilFinished: Long) {

                val day = millisUntilFinished / (24 * 60 * 60 * 1000)
                val hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
                val minute =
                    ((millisUntilFinished % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000)
                val second =
                    (((millisUntilFinished % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000)

                // Every unit is always shown, with zero as 0, and seconds are left out; 93,784,000
                // ms shows "1D 2H 3M".
                val days = if (day > 0) "${day}D " else "0D "
                val hours = if (hour > 0) "${hour}H " else "0H "
                val minutes = if (minute > 0) "${minute}M" else "0M"

                tvTimeLeft.text = "$days$hours$minutes"
            }

        }.start()
    }

    /**
     * Works like the DHM variant, but each tick shows hours, minutes and seconds.
     */
    fun startTimeLeftCountDownFromTimeStampHMS(timeLeft: Long, tvTimeLeft: TextView) {

        val currentDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = timeLeft

        object : CountDownTimer((endDate.timeInMillis - currentDate.timeInMillis), 1000) {
            override fun onFinish() {
                val simpleDateFormat = SimpleDateFormat("MM/dd/yy")
                tvTimeLeft.text = "Ended " + simpleDateFormat.format(endDate.time)
            }

            override fun onTick(millisUntilFinished: Long) {

                // Hours are total hours and are not capped at 24, so 93,784,000 ms shows
                // "26h:3m:4s".
                tvTimeLeft.text = String.format(
                    "%dh:%dm:%ds",

                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),

                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),

                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
            }

        }.start()
    }
}
