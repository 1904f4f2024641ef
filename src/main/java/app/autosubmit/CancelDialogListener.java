/*
 * Click handler that dismisses the LockedChallengeDialog it was built with; that dialog attaches
 * it to its cancel view.
 */
package app.autosubmit;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {

    public final LockedChallengeDialog dialog;

    public CancelDialogListener(LockedChallengeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
