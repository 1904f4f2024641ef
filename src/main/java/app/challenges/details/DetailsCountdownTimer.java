/*
 * Counts down to a challenge's close time on a DetailsFragment and redraws its days label on each
 * tick. Each tick also moves the challenge's close time to now plus the time left, in seconds.
 * Under two days the label shows an hours:minutes:seconds clock, otherwise a whole-day count. On
 * finish the label switches to the "ended" string.
 */
package app.challenges.details;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.welneria.app.R;
import com.welneria.app.mvp.challenges.details.DetailsFragment;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DetailsCountdownTimer extends CountDownTimer {
	public final DetailsFragment detailsFragment;

	public DetailsCountdownTimer(DetailsFragment detailsFragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.detailsFragment = detailsFragment;
	}

	@Override
	public void onFinish() {
		detailsFragment.textViewDays.setText(R.string.ended);
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Stores the close time in epoch seconds. For example, now 1,000,000 ms plus 5,000 ms left
		// stores 1005.
		detailsFragment.challenge.setCloseTime((new Date().getTime() + millisUntilFinished) / 1000);

		long diff = millisUntilFinished;

		// Integer division truncates to whole days, so 47 hours gives 1 and takes the clock
		// branch. Hours are not reduced modulo 24, so that case reads "47:00:00".
		if (((diff / 1000) / 60) / 60 / 24 < 2) {
			// less than two days
			String seconds = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(diff),
					TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1),
					TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1));
			final String text = detailsFragment.getActivity().getString(R.string.seconds_left_details, seconds);
			final SpannableString spannable = new SpannableString(text);
			// Bolds from the sixth character of the formatted string to its end.
			spannable.setSpan(new StyleSpan(Typeface.BOLD), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailsFragment.textViewDays.setText(spannable);
		} else {
			long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
			SpannableString text = new SpannableString(detailsFragment.getActivity().getString(R.string.days_left_details, days));
			// Bolds only the last three characters of the formatted days string.
			text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailsFragment.textViewDays.setText(text);
		}
	}
}
