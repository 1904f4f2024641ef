/*
 * Dismisses the status-up dialog when the close button, which appears on the rewards page, is
 * tapped.
 */
package app.ui.offers;

import android.view.View;

public final class StatusUpCloseListener implements View.OnClickListener {
    public final StatusUpDialog dialog;

    public StatusUpCloseListener(StatusUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
