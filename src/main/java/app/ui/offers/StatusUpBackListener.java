/*
 * Dismisses the status-up dialog when its back text is tapped, and keeps no other state.
 */
package app.ui.offers;

import android.view.View;

public final class StatusUpBackListener implements View.OnClickListener {
    public final StatusUpDialog dialog;

    public StatusUpBackListener(StatusUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
