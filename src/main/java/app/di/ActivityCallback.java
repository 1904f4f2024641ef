/*
 * Callback interface that receives the main activity once it is ready.
 */
package app.di;

import com.welneria.app.MainActivity;

public interface ActivityCallback {
    void onMainActivityReady(final MainActivity activity);
}
