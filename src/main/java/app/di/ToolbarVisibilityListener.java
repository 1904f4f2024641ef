/*
 * Decides after each back stack change whether the main header is shown. Pager pages leave the
 * header as it is. A pushed fragment gets the header only if it implements HeaderCallbacks and
 * asks for it by default; otherwise the header is hidden.
 */
package app.di;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welneria.app.MainActivity;
import com.welneria.app.R;

public final class ToolbarVisibilityListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public ToolbarVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBackStackChanged() {
        MainActivity mainActivity = this.activity;
        Fragment currentFragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.tabcontent);
        if (currentFragment == null) {
            // When the tab container is empty, the visible pager page stands in as the current
            // fragment, and the check below then matches it.
            currentFragment = mainActivity.mPageFragments[mainActivity.viewPagerMain.getCurrentItem()];
        }
        boolean isPagerPage = false;
        // Matches by reference, not equals, against every pager page.
        for (Fragment fragment : mainActivity.mPageFragments) {
            if (currentFragment == fragment) {
                isPagerPage = true;
            }
        }
        if (isPagerPage) {
            return;
        }
        // Header data is published and its listener reset before the fragment is told, so the
        // fragment sees fresh header state.
        if ((currentFragment instanceof HeaderCallbacks) && ((HeaderCallbacks) currentFragment).needToShowHeaderByDefault()) {
            mainActivity.headerViewModel.publishHeaderInfo();
            mainActivity.getHeaderView().resetListener();
            ((HeaderCallbacks) currentFragment).onHeaderShown();
            mainActivity.getHeaderView().setVisibility(View.VISIBLE);
            return;
        }
        mainActivity.getHeaderView().setVisibility(View.GONE);
    }
}
