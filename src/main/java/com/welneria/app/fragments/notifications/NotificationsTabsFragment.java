package com.welneria.app.fragments.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.models.Notification;
import com.welneria.app.network.NotificationsResponse;

import java.util.ArrayList;
import java.util.List;

import app.board.mapper.NotificationsFragment;
import app.board.mapper.TabsBackClickListener;
import app.di.NotificationsLoader;
import app.social.MainFragment;
import retrofit2.Call;

/**
 * The activity feed: an activity tab and a votes tab, each a NotificationsFragment, titled with
 * the count of new items. The whole feed comes in one response (NotificationsCallback), which
 * builds a new pager adapter each time.
 */
public class NotificationsTabsFragment extends MainFragment implements ViewPager.OnPageChangeListener {

    /**
     * True while the notifications screen is the one shown.
     */
    public static boolean visible = false;
    /**
     * True when the last count of new notifications was zero.
     */
    public static boolean noNotifications = true;
    /**
     * When set, leaving a screen does not turn the pull-to-refresh back on.
     */
    public static boolean shouldSkipRefresh = false;
    /**
     * False while the feed holds new notifications the user has not looked at.
     */
    public static boolean notificationsSeen = true;

    /**
     * Index 0 is the activity tab and index 1 the votes tab.
     */
    public final String[] titles = new String[2];
    public final List<NotificationsFragment> tabFragments = new ArrayList<>();

    public NotificationsResponse notificationsResponse;
    /**
     * The notification a push tap opened; its tab shows it once.
     */
    public Notification pendingNotification;
    public Call<NotificationsResponse> notificationsCall;

    public ViewPager mViewPager;
    public TabLayout mNavigBar;
    public TabsPagerAdapter pagerAdapter;

    public NotificationsTabsFragment() {
        super(R.layout.fragment_notifications_tabs);
    }

    /**
     * "Activity" with no new items, "Activity (3)" with three.
     */
    public static String formatTitle(int titleRes, int count) {
        String title = AppManager.appContext.getString(titleRes);
        return count > 0 ? title + " (" + count + ")" : title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titles[0] = formatTitle(R.string.notifications_activity, 0);
        titles[1] = formatTitle(R.string.notifications_votes, 0);
        mViewPager = view.findViewById(R.id.vpNotifications);
        mNavigBar = view.findViewById(R.id.tlNotifications);
        view.findViewById(R.id.ivBack).setOnClickListener(new TabsBackClickListener(this));
        if (getActivity() instanceof MainActivity) {
            new NotificationsLoader((MainActivity) getActivity()).run();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        visible = menuVisible;
        if (menuVisible) {
            notificationsSeen = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (notificationsCall != null) {
            notificationsCall.cancel();
        }
        tabFragments.clear();
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A tab that is opened counts as read, so its title loses its count.
     */
    @Override
    public void onPageSelected(int position) {
        titles[position] = formatTitle(position == 0 ? R.string.notifications_activity : R.string.notifications_votes, 0);
        TabLayout.Tab tab = mNavigBar != null ? mNavigBar.getTabAt(position) : null;
        if (tab != null) {
            tab.setText(titles[position]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the main view's page index on the tab shown, so a notification opened later finds its
     * tab.
     */
    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (getMainView() != null) {
                getMainView().setPageIndex(position);
            }
        }
    }

    /**
     * Builds both tabs from the current response.
     */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {

        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            tabFragments.clear();
            NotificationsResponse response = notificationsResponse;
            notificationsSeen = visible || response == null || response.getNewNotifications().calculateTotal() == 0;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            ArrayList<Notification> items = null;
            NotificationsResponse response = notificationsResponse;
            if (response != null && response.getItems() != null) {
                items = position == 0 ? response.getItems().getActivity() : response.getItems().getVotes();
            }
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putBoolean("empty", items == null || items.isEmpty());
            args.putParcelableArrayList("notifications", items);
            if (position == 0 && response != null) {
                args.putInt("broadcast", response.getBroadcast());
            }
            args.putParcelable("click_notification", pendingNotification);
            NotificationsFragment fragment = new NotificationsFragment();
            fragment.setArguments(args);
            while (tabFragments.size() <= position) {
                tabFragments.add(null);
            }
            tabFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
