/*
 * Shared click listener whose click only reads DEFAULT_TYPE into a local variable and returns.
 */
package app.ui.offers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int type = StatusUpDialog.DEFAULT_TYPE;
    }

}
