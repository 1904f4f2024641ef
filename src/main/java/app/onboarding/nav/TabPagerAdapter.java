package app.onboarding.nav;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import c.f.i_2;
import c.o.b.h0;

public abstract class TabPagerAdapter extends h0 {

    public final int pageCount;
    /**
     * Filled in instantiateItem with each page that implements ScrollTabHolder. PageChangeListener
     * reads it.
     */
    public final i_2<ScrollTabHolder> holders = new i_2<>();

    public TabPagerAdapter(FragmentManager fm, int size) {
        // 1: resume only the current fragment
        super(fm, 1);
        this.pageCount = size;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // Pages that do not implement ScrollTabHolder are returned but not tracked.
        if (object instanceof ScrollTabHolder) {
            holders.g(position, (ScrollTabHolder) object);
        }
        return object;
    }
    @Override
    public int getItemPosition(Object object) {
        // -2: position none, the page is always recreated
        return -2;
    }
}
