/*
 * A pager adapter over a fixed list of fragments given at construction. The page count is the
 * array's length, and each page returns the very fragment object passed in, after its position has
 * been merged into its arguments.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, Fragment[] fragmentArr) {
        super(fragmentManager);
        this.fragments = new ArrayList<>(Arrays.asList(fragmentArr));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The page position is merged into the fragment's existing arguments
        Bundle bundle = new Bundle();
        // Put first so that an existing "position" argument copied in below wins. For example, a
        // fragment already carrying position 5 keeps 5 when shown at page 2.
        bundle.putInt("position", position);
        Fragment fragment = this.fragments.get(position);
        if (fragment.getArguments() != null) {
            bundle.putAll(fragment.getArguments());
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
