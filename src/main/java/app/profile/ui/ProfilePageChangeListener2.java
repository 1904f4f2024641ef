/*
 * Keeps ProfileFragment's tab header in step with its pager. On each page selection it records a
 * profile impression and recolours the tabs. The selected index gets its selected icon and blue
 * text, and every other tab gets its default icon and tab_text colour. The selected page may then
 * adjust the fragment's FAB. Scroll and scroll-state events are ignored.
 */
package app.profile.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welneria.app.R;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.util.AppCompatUtils;

public class ProfilePageChangeListener2 implements ViewPager.OnPageChangeListener {
    public final ProfileFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public ProfilePageChangeListener2(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // An impression is tracked on every selection, including a return to a page seen before.
        this.fragment.trackProfileImpression();
        // Nothing is recoloured until countViews exists. The loop runs over tabIconViews' length,
        // so tabTitleViews, countViews and both icon arrays must be at least that long.
        if (this.fragment.countViews != null) {
            for (int i = 0; i < this.fragment.tabIconViews.length; i++) {
                // A tab with any of its three views missing is skipped and keeps its previous
                // look.
                if (!(this.fragment.tabIconViews[i] == null || this.fragment.tabTitleViews[i] == null || this.fragment.countViews[i] == null)) {
                    if (i == position) {
                        this.fragment.tabIconViews[i].setImageResource(this.fragment.selectedIconResIds[i]);
                        this.fragment.tabTitleViews[i].setTextColor(AppCompatUtils.getColor( R.color.blue));
                        this.fragment.countViews[i].setTextColor(AppCompatUtils.getColor(R.color.blue));
                    } else {
                        this.fragment.tabIconViews[i].setImageResource(this.fragment.iconResIds[i]);
                        this.fragment.tabTitleViews[i].setTextColor(AppCompatUtils.getColor( R.color.tab_text));
                        this.fragment.countViews[i].setTextColor(AppCompatUtils.getColor( R.color.tab_text));
                    }
                }
            }
        }
        ProfileFragment profileFragment = this.fragment;
        // pageFragments must hold index position. A page that does not implement AppBarFabCallbacks
        // leaves the FAB untouched.
        Fragment fragment = profileFragment.pageFragments[position];
        // The FAB handling runs even when the tab views were not ready and the recolouring was
        // skipped.
        if (fragment instanceof AppBarFabCallbacks) {
            ((AppBarFabCallbacks) fragment).handleFab(profileFragment.fab);
        }
    }
}
