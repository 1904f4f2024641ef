/*
 * Closes the starter-pack dialog when its cancel button is clicked, with no other effect.
 */
package app.ui.offers;

import android.view.View;

public final class StarterPackCancelListener implements View.OnClickListener {
    public final StarterPackDialog dialog;

    public StarterPackCancelListener(StarterPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
