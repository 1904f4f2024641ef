/*
 * Shows the time left each second as hours, minutes and seconds, then the formatted end date once
 * time runs out.
 */
package app.ui.fullimage

import android.os.CountDownTimer
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class EndDateCountdownTimer(
	val timeView: TextView,
	val endDate: Calendar,
	millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

	override fun onFinish() {
		// The end date shows as month/day/two-digit year.
		val sdf = SimpleDateFormat("MM/dd/yy")
		timeView.text = "Ended ${sdf.format(endDate.time)}"
	}

	override fun onTick(millisUntilFinished: Long) {
		// Hours are not wrapped into days. For example, 90,061,000 ms shows as "25h:1m:1s": 1501
		// minutes minus 1500 gives 1, and 90061 seconds minus 90060 gives 1.
		val hms = String.format(
				"%dh:%dm:%ds",
				TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
						TimeUnit.HOURS.toMinutes(
								TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
						),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
						TimeUnit.MINUTES.toSeconds(
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
						)
		)
		timeView.text = hms
	}
}
