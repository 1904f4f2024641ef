package app.profile.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welneria.app.R;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.util.AppCompatUtils;

/**
 * On page change, restyles the profile tabs and hands the FAB to the newly selected page.
 */
public class ProfilePageChangeListener2 implements ViewPager.OnPageChangeListener {
    public final ProfileFragment fragment;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    public ProfilePageChangeListener2(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // An impression is tracked on every selection, before any restyling.
        this.fragment.trackProfileImpression();
        // Tabs are styled only once countViews exists. A tab missing any of its three views is
        // skipped. The loop runs to tabIconViews.length, so the other four arrays need at least
        // that length.
        if (this.fragment.countViews != null) {
            for (int i2 = 0; i2 < this.fragment.tabIconViews.length; i2++) {
                if (!(this.fragment.tabIconViews[i2] == null || this.fragment.tabTitleViews[i2] == null || this.fragment.countViews[i2] == null)) {
                    if (i2 == i) {
                        this.fragment.tabIconViews[i2].setImageResource(this.fragment.selectedIconResIds[i2]);
                        this.fragment.tabTitleViews[i2].setTextColor(AppCompatUtils.getColor( R.color.blue));
                        this.fragment.countViews[i2].setTextColor(AppCompatUtils.getColor(R.color.blue));
                    } else {
                        this.fragment.tabIconViews[i2].setImageResource(this.fragment.iconResIds[i2]);
                        this.fragment.tabTitleViews[i2].setTextColor(AppCompatUtils.getColor( R.color.tab_text));
                        this.fragment.countViews[i2].setTextColor(AppCompatUtils.getColor( R.color.tab_text));
                    }
                }
            }
        }
        ProfileFragment profileFragment = this.fragment;
        // pageFragments must hold index i. A page that does not implement AppBarFabCallbacks
        // leaves the FAB untouched.
        Fragment fragment = profileFragment.pageFragments[i];
        if (fragment instanceof AppBarFabCallbacks) {
            ((AppBarFabCallbacks) fragment).handleFab(profileFragment.fab);
        }
    }
}
