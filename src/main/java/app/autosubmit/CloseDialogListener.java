/*
 * Click handler that dismisses its LockedChallengeDialog; the dialog attaches it to its close
 * view, next to a matching cancel handler.
 */
package app.autosubmit;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {

    public final LockedChallengeDialog dialog;

    public CloseDialogListener(LockedChallengeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
