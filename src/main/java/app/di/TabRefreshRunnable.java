/*
 * Runnable that, when run, asks the activity's billing view model to refresh purchases.
 */
package app.di;

import com.welneria.app.MainActivity;

public final class TabRefreshRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity.billingViewModel.refreshPurchases();
    }

    public TabRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
