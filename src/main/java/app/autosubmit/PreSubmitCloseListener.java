/*
 * Click handler for the close view of PreSubmitDialog; it dismisses the dialog without joining the
 * challenge.
 */
package app.autosubmit;

import android.view.View;

public final class PreSubmitCloseListener implements View.OnClickListener {

    public final PreSubmitDialog dialog;

    public PreSubmitCloseListener(PreSubmitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
