/*
 * When run, checks whether the store fragment still shows its empty-state view. Only in that case
 * is the loading dialog dismissed and hidden, and a short toast, built on the app-wide AppManager
 * instance, asks the user to restart the app.
 */
package app.store.tab;

import android.view.View;
import android.widget.Toast;

import com.welneria.app.AppManager;

public final class StoreReloadTimeoutTask implements Runnable {
    public final StoreFragment fragment;

    public StoreReloadTimeoutTask(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getEmptyStateView().getVisibility() == View.VISIBLE) {
            fragment.getLoadingDialog().dismiss();
            fragment.getLoadingDialog().hide();
            Toast.makeText(
                AppManager.instance,
                "Could not reload the store, please restart the app",
                Toast.LENGTH_SHORT
            ).show();
        }
    }
}
