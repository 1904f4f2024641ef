/*
 * Runnable that hides the splash screen when the app's current activity is a MainActivity; a null
 * or any other activity is left untouched.
 */
package app.billing;

import android.app.Activity;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;

public final class ActivityRefresher implements Runnable {
    public static final ActivityRefresher INSTANCE = new ActivityRefresher();

    @Override
    public final void run() {
        Activity activity = AppManager.instance.currentActivity;
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideSplash();
        }
    }
}
