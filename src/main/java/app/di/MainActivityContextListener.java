/*
 * Injects the main activity once, when its context first becomes available. The activity's flag
 * stops repeat passes, and the activity must be a MainActivity for the cast to succeed.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.welneria.app.MainActivity;

public class MainActivityContextListener implements OnContextAvailableListener {

    public final BaseActivity2 activity;

    public MainActivityContextListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!activity.injected) {
            activity.injected = true;
            ActivityCallback component = (ActivityCallback) activity.generatedComponent();
            component.onMainActivityReady((MainActivity) activity);
        }
    }
}
