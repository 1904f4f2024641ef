/*
 * When the buy button is clicked, opens the host's store tab with the arguments 3, false and null,
 * then closes the dialog. The host activity must be a MainScreenView.
 */
package app.ui.offers;

import android.view.View;

import app.deeplink.MainScreenView;

public final class StarterPackBuyListener implements View.OnClickListener {
    public final StarterPackDialog dialog;

    public StarterPackBuyListener(StarterPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((MainScreenView) this.dialog.getActivity()).openStoreTab(3, false, null);
        this.dialog.dismiss();
    }

}
