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
        Fragment findFragmentById = mainActivity.getSupportFragmentManager().findFragmentById(R.id.tabcontent);
        if (findFragmentById == null) {
            // With nothing in the tab container, the current pager page is used instead. Its index
            // must lie within pageFragments.
            findFragmentById = mainActivity.mPageFragments[mainActivity.viewPagerMain.getCurrentItem()];
        }
        boolean z = false;
        // Compares by identity. If the visible fragment is one of the pager pages, the header is
        // left untouched.
        for (Fragment fragment : mainActivity.mPageFragments) {
            if (findFragmentById == fragment) {
                z = true;
            }
        }
        if (z) {
            return;
        }
        // The header is shown only when the fragment opts in. State and listener are reset before
        // onHeaderShown, and visibility is set last.
        if ((findFragmentById instanceof HeaderCallbacks) && ((HeaderCallbacks) findFragmentById).needToShowHeaderByDefault()) {
            mainActivity.headerViewModel.publishHeaderInfo();
            mainActivity.getHeaderView().resetListener();
            ((HeaderCallbacks) findFragmentById).onHeaderShown();
            mainActivity.getHeaderView().setVisibility(View.VISIBLE);
            return;
        }
        // Every other fragment, including one without HeaderCallbacks, hides the header.
        mainActivity.getHeaderView().setVisibility(View.GONE);
    }
}
