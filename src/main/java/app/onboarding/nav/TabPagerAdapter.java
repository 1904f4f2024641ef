/*
 * Fragment pager with a fixed page count that records, by position, each instantiated page that
 * implements ScrollTabHolder, so pager listeners can reach the holders of pages. getItemPosition
 * returns POSITION_NONE, so on notifyDataSetChanged the pager rebuilds every page.
 */
package app.onboarding.nav;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

public abstract class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final int pageCount;
    public final SparseArrayCompat<ScrollTabHolder> holders = new SparseArrayCompat<>();

    public TabPagerAdapter(FragmentManager fm, int size) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = size;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof ScrollTabHolder) {
            // Instantiating a position again replaces its entry.
            holders.put(position, (ScrollTabHolder) object);
        }
        return object;
    }
    @Override
    public int getItemPosition(Object object) {
        // The page is always recreated.
        return POSITION_NONE;
    }
}
