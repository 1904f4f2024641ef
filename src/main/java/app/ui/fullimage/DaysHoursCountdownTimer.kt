/*
 * Counts down to a deadline once a second and shows days, hours and minutes on a label. When the
 * countdown ends, the label switches to a fixed finishing text with a clock icon.
 */
package app.ui.fullimage

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import app.board.mapper.BoardMapper
import com.welneria.app.R
import java.util.concurrent.TimeUnit

class DaysHoursCountdownTimer(
	val label: TextView,
	millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

	override fun onFinish() {
		label.text = "FINALIZING"
		label.setBackgroundResource(0)
		label.setTextColor(Color.parseColor("#363636"))
		// Puts the icon on the left only; the zeros clear the other three sides.
		label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_black,
				0, 0, 0)
		label.compoundDrawablePadding = BoardMapper.dpToPx(6)
	}

	override fun onTick(millisUntilFinished: Long) {
		// Each unit subtracts the larger ones first. For example, 90,061,000 ms gives 1 day, 1 h,
		// 1 min and 1 s, and shows as "1D 1H 1M".
		val day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
		val hh = TimeUnit.MILLISECONDS.toHours(millisUntilFinished -
				TimeUnit.DAYS.toMillis(day))
		val mm = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished -
				TimeUnit.DAYS.toMillis(day) -
				TimeUnit.HOURS.toMillis(hh))
		val ss = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished -
				TimeUnit.DAYS.toMillis(day) -
				TimeUnit.HOURS.toMillis(hh) -
				TimeUnit.MINUTES.toMillis(mm))
		// A zero part still shows, as in "0D 0H 5M".
		val dh = if (day > 0)
			"${day}D "
		else
			"0D "
		val hr = if (hh > 0)
			"${hh}H "
		else
			"0H "
		val min = if (mm > 0)
			"${mm}M"
		else
			"0M"
		label.text = dh + hr + min
	}
}
