/*
 * Handles the notifications reply for a tabs fragment, but only while its activity is present and
 * not finishing. It stores the reply, reports a non-zero new-notification total to the main view,
 * and sets the first two tab titles from the activity and vote counts. It then builds a fresh
 * pager adapter and attaches it, the page listeners and the tab bar to the fragment's view pager.
 */
package app.board.mapper;

import com.welneria.app.R;
import com.welneria.app.fragments.notifications.NotificationsTabsFragment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.NotificationsResponse;

import java.util.Objects;

public class NotificationsCallback extends BaseCallback<NotificationsResponse> {
    public final NotificationsTabsFragment fragment;
    public NotificationsCallback(NotificationsTabsFragment fragment, boolean fully) {
        super(fully);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NotificationsResponse response) {
        // Nothing is done if the fragment is no longer attached when the reply arrives.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.notificationsResponse = response;
            // The total from calculateTotal is passed as its decimal string, for example 3 becomes
            // "3"; a zero total or a missing main view skips the call.
            if (response.getNewNotifications().calculateTotal() != 0 && fragment.getMainView() != null) {
                fragment.getMainView().openUrl(String.valueOf(response.getNewNotifications().calculateTotal()));
            }
            fragment.titles[0] = NotificationsTabsFragment.formatTitle(R.string.notifications_activity, response.getNewNotifications().getActivity());
            fragment.titles[1] = NotificationsTabsFragment.formatTitle(R.string.notifications_votes, response.getNewNotifications().getVotes());
            fragment.pagerAdapter = fragment.new TabsPagerAdapter(fragment.getActivity().getSupportFragmentManager());
            fragment.mViewPager.setAdapter(fragment.pagerAdapter);
            // These listeners are added, not replaced, so each successful reply adds two more
            // page-change listeners to the same pager.
            fragment.mViewPager.addOnPageChangeListener(fragment);
            fragment.mViewPager.addOnPageChangeListener(fragment.new PageChangeListener());
            fragment.mNavigBar.setupWithViewPager(fragment.mViewPager);
            fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
