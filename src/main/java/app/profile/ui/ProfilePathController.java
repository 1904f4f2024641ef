/*
 * Drives the member path screen: a selector list and a vertical ViewPager whose pages are
 * PathItemFragments. setup must run first, because it wires the pager and creates the PathAdapter
 * that loadPath requires. loadPath fetches the member path, reverses its progress list and loads
 * it into the selector. It creates the pager adapter once, then selects the page next to the
 * member's current status. Pager pages read the stored pathResponse whenever they are built.
 */
package app.profile.ui;

import androidx.fragment.app.FragmentStatePagerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.PathAdapter;
import com.welneria.app.models.PathItem;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.PathResponse;
import com.welneria.app.network.Response;

import java.util.ArrayList;
import java.util.Collections;

public class ProfilePathController {
    public Fragment fragment;
    public PathAdapter pathAdapter;
    public PathPagerAdapter pagerAdapter;
    public PathResponse pathResponse;
    public RecyclerView selectorView;
    public ViewPager viewPager;

    public ProfilePathController(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setup(MainActivity mainActivity, View view) {
        this.viewPager = (ViewPager) view.findViewById(R.id.vertical_pager);
        // Up to nine pages on each side of the current one stay created.
        this.viewPager.setOffscreenPageLimit(9);
        this.viewPager.setOnTouchListener(ConsumeTouchListener.instance);
        this.viewPager.setPageTransformer(false, BubblePageTransformer.instance);
        this.selectorView = (RecyclerView) view.findViewById(R.id.selector);
        this.selectorView.setLayoutManager(new LinearLayoutManager(mainActivity));
        this.pathAdapter = new PathAdapter(this.viewPager);
        this.selectorView.setAdapter(this.pathAdapter);
        // The first load starts as soon as the views are wired.
        loadPath();
    }

    public void loadPath() {
        // Calls made before setup do nothing.
        if (this.pathAdapter == null) {
            return;
        }
        AppManager.instance.serverApi.getMemberPath().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Response response) {
                // A result that arrives after the fragment is detached is dropped, because the
                // child fragment manager and views may be gone.
                if (!ProfilePathController.this.fragment.isAdded()) {
                    return;
                }
                PathResponse pathResponse = (PathResponse) response;
                ArrayList<PathItem> progress = pathResponse.getProgress();
                // A null or empty progress list leaves the previous items, response and pager
                // untouched.
                if (progress != null && !progress.isEmpty()) {
                    Collections.reverse(progress);
                    ProfilePathController.this.pathAdapter.items.clear();
                    PathAdapter pathAdapter = ProfilePathController.this.pathAdapter;
                    pathAdapter.items.addAll(progress);
                    pathAdapter.notifyDataSetChanged();
                    ProfilePathController.this.pathResponse = pathResponse;
                    // The pager adapter is created only on the first successful load. Later loads
                    // reuse it and rely on notifyDataSetChanged.
                    if (ProfilePathController.this.pagerAdapter == null) {
                        ProfilePathController.this.pagerAdapter = new PathPagerAdapter(ProfilePathController.this.fragment.getChildFragmentManager());
                        ProfilePathController.this.viewPager.setAdapter(ProfilePathController.this.pagerAdapter);
                    }
                    if (ProfilePathController.this.pathAdapter != null) {
                        ProfilePathController.this.pathAdapter.currentStatus = ProfilePathController.this.pathResponse.getMemberStatus();
                        // Status 0 always selects page 8. Any other status selects the page just
                        // before the first item with that status. For example, a match at index 6
                        // selects page 5, and no match changes nothing.
                        if (ProfilePathController.this.pathResponse.getMemberStatus() != 0) {
                            for (int i = 0; i < ProfilePathController.this.pathResponse.getProgress().size(); i++) {
                                // A match at index 0 passes -1. ViewPager treats that as the first
                                // page, while selectedPosition keeps -1.
                                if (ProfilePathController.this.pathResponse.getProgress().get(i).getStatus() == ProfilePathController.this.pathResponse.getMemberStatus()) {
                                    ProfilePathController.this.viewPager.setCurrentItem(i - 1, false);
                                    ProfilePathController.this.pathAdapter.selectedPosition = i - 1;
                                    break;
                                }
                            }
                        } else {
                            ProfilePathController.this.viewPager.setCurrentItem(8, false);
                            ProfilePathController.this.pathAdapter.selectedPosition = 8;
                        }
                        // Exceptions from either refresh are printed and otherwise ignored.
                        try {
                            ProfilePathController.this.pathAdapter.notifyDataSetChanged();
                            ProfilePathController.this.pagerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh PathItemFragment for each position from the current pathResponse. That
     * response must be set before the adapter is attached, because getCount reads it.
     */
    public class PathPagerAdapter extends FragmentStatePagerAdapter {
        public PathPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Status, position and the path item travel in the arguments bundle.
            PathItemFragment pathItemFragment = new PathItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", ProfilePathController.this.pathResponse.getMemberStatus());
            bundle.putInt("position", position);
            bundle.putParcelable("path_item", ProfilePathController.this.pathResponse.getProgress().get(position));
            pathItemFragment.setArguments(bundle);
            // The selector view cannot go in a Bundle, so it is assigned to the field directly.
            pathItemFragment.recyclerView = ProfilePathController.this.selectorView;
            return pathItemFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every notifyDataSetChanged drops and rebuilds all pages, which then read the latest
            // response.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The page count is the size of the current progress list.
            return ProfilePathController.this.pathResponse.getProgress().size();
        }
    }
}
