/*
 * Shows how many more photos may still be submitted to the dialog's challenge each time the
 * selection count changes.
 */
package app.autosubmit;

import android.widget.TextView;

import com.welneria.domain.features.challenges.models.OpenChallenge;

public final class RemainingSubmitsListener implements UploadSelectDialog.UploadSelectListener {
    public final UploadSelectDialog dialog;
    public final TextView textView;

    public RemainingSubmitsListener(UploadSelectDialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public final void updateCount(int count) {
        OpenChallenge openChallenge = this.dialog.challenge;
        // Without a challenge the text is left unchanged; for example, with a limit of 4 and 1
        // selected, it shows "3".
        if (openChallenge != null) {
            textView.setText(String.valueOf(openChallenge.getMaxPhotoSubmits() - count));
        }
    }
}
