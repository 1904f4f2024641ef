/*
 * Turns the main screen's pull-to-refresh on or off each time the fragment back stack changes.
 * Refresh is turned off while any fragment sits on the back stack or the bottom bar reports a next
 * tab. Otherwise it is turned on, unless notifications have asked to skip it.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import com.welneria.app.MainActivity;
import com.welneria.app.fragments.notifications.NotificationsTabsFragment;

import java.io.PrintStream;
import java.util.Objects;

public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackChangedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBackStackChanged() {
        MainActivity mainActivity = this.activity;
        if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0 || mainActivity.mBottomBar.hasNextTab()) {
            mainActivity.setRefreshing(false);
            return;
        }

        // Trace of the calling class and method outside release builds
        if (!Objects.equals("release", "release")) {
            final PrintStream out = System.out;
            final StackTraceElement element = Thread.currentThread().getStackTrace()[2];
            final String className = element.getClassName();
            out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
        }

        // This static flag is read on every change. When it is set, refresh keeps its current
        // state instead of being switched on.
        if (!NotificationsTabsFragment.shouldSkipRefresh) {
            mainActivity.setRefreshing(true);
        }
    }
}
