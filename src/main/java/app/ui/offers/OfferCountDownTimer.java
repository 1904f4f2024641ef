/*
 * Counts down a starter-pack offer and writes the time left into the dialog's endsText on every
 * tick. Each tick also stores the implied end time, in seconds, on the Product. With under two
 * days left it shows an hours:minutes:seconds clock, and otherwise a count of whole days. When the
 * countdown ends, the text becomes the ended string.
 */
package app.ui.offers;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.welneria.app.R;
import com.welneria.domain.features.billing.models.Product;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OfferCountDownTimer extends CountDownTimer {
    public final StarterPackDialog dialog;
    public final Product product;

    public OfferCountDownTimer(StarterPackDialog dialog, long window, long tick, Product product) {
        // window is the total countdown length and tick is the gap between ticks, both in
        // milliseconds.
        super(window, tick);
        this.dialog = dialog;
        this.product = product;
    }

    @Override
    public void onFinish() {
        this.dialog.endsText.setText(R.string.ended);
    }

    @Override
    public void onTick(long millis) {
        // Example: 60,000 ms left at a clock time of 1,000,000,000 ms stores 1,000,060 seconds.
        this.product.setDate_expire((new Date().getTime() + millis) / 1000);
        // Whole days left, by integer division: 200,000,000 ms gives 2, so the day branch runs,
        // while 172,799,999 ms gives 1.
        long seconds_in_day = millis / 1000 / 60 / 60 / 24;
        if (seconds_in_day < 2) {
            // Hours are not capped at 24, so 36 hours left shows 36:00:00. Minutes and seconds
            // wrap at 60, so 3,723,000 ms shows 01:02:03.
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1);
            String result = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            // The update is skipped while the dialog has no activity, because the strings are read
            // from it.
            if (this.dialog.getActivity() != null) {
                String text_val = this.dialog.getActivity().getString(R.string.ends_in) + " " +
                        this.dialog.getActivity().getString(R.string.seconds_left_details,  result);

                SpannableString content = new SpannableString(text_val);
                // Bold runs from character index 5 to the end of the combined text.
                content.setSpan(new StyleSpan(Typeface.BOLD), 5, text_val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.dialog.endsText.setText(content);
            }
        } else {
            // Truncates to whole days, so 200,000,000 ms shows 2.
            long days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS);
            SpannableString content = new SpannableString(this.dialog.getActivity().getString(R.string.days_left_details, days));
            // Only the last three characters of the formatted day text are bold.
            content.setSpan(new StyleSpan(Typeface.BOLD), content.length() - 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.dialog.endsText.setText(content);
        }
    }

}
