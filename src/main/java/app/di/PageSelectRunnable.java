package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.R;

/**
 * Running this again is harmless once a fragment occupies tabcontent, because the check below then
 * skips selection.
 */
public final class PageSelectRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Select the current page only when no fragment is shown in the tab content yet
        if (activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent) == null) {
            activity.pageChangeListener.onPageSelected(activity.viewPagerMain.getCurrentItem());
        }
    }

    public PageSelectRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
