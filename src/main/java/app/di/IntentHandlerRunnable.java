/*
 * Runnable that, when run, passes the activity's current intent to its main presenter for
 * handling.
 */
package app.di;

import com.welneria.app.MainActivity;

public final class IntentHandlerRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.mainPresenter.handleIntent(activity.getIntent());
    }

    public IntentHandlerRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
