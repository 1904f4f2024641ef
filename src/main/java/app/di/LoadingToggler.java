/*
 * Runnable that puts the main activity into its refreshing state when run.
 */
package app.di;

import com.welneria.app.MainActivity;

public final class LoadingToggler implements Runnable
{
    public final MainActivity mainActivity;
    
    @Override
    public final void run() {
        this.mainActivity.setRefreshing(true);
    }

    public LoadingToggler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
