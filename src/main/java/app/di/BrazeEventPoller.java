/*
 * Runs a loop that periodically requests client events from the server and hands them to
 * BrazeEventsSyncCallback on the main thread. Each pass reads the flush interval and the last
 * flush time from AnalyticsTracker. It fires a request only when the interval has passed and at
 * least one activity is active, then sleeps. Interruption ends the loop and disables the tracker.
 */
package app.di;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.analytics.AnalyticsTracker;
import app.analytics.BrazeEventsSyncCallback;
import app.network.api.ServerApiProvider;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;

public final class BrazeEventPoller implements Runnable {
    public static final BrazeEventPoller INSTANCE;

    static {
        INSTANCE = new BrazeEventPoller();
    }

    @Override
    public final void run() {
        boolean isMainActivityActive = AppManager.isAppVisible;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                long delay = AnalyticsTracker.INSTANCE.getFlushInterval();
                long elapsed = System.currentTimeMillis() - AnalyticsTracker.INSTANCE.getLastFlushTime();
                if (elapsed >= delay && AppManager.instance.activeActivityCount > 0) {
                    // The time is stamped before the asynchronous request starts, so the next pass
                    // cannot fire again while the request runs.
                    AnalyticsTracker.INSTANCE.setLastFlushTime(System.currentTimeMillis());
                    ServerApiProvider.INSTANCE.getServerApi().getBrazeClientEvents().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BrazeEventsSyncCallback());
                    // Resetting elapsed makes the following sleep last the full interval.
                    elapsed = 0L;
                }
                // Sleep only for what is left of the interval
                if (elapsed > 0L && elapsed < delay) {
                    delay -= elapsed;
                }
                // With a 60000 ms interval and 45000 ms elapsed, the sleep is 15000 ms. If the
                // interval has passed but no activity is active, the full interval is slept.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
                AnalyticsTracker.INSTANCE.setEnabled(false);
                // Restoring the interrupt flag makes the while condition end the loop.
                Thread.currentThread().interrupt();
            }
        }
        AnalyticsTracker.INSTANCE.setEnabled(false);
    }
}
