/*
 * Click listener that sends a back press to the activity hosting the notifications tabs fragment;
 * requireNonNull throws if that fragment has no activity when clicked.
 */
package app.board.mapper;

import android.view.View;

import com.welneria.app.fragments.notifications.NotificationsTabsFragment;

import java.util.Objects;

public final class TabsBackClickListener implements View.OnClickListener {
    public final NotificationsTabsFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.fragment.getActivity()).onBackPressed();
    }

    public TabsBackClickListener(NotificationsTabsFragment notificationsTabsFragment) {
        this.fragment = notificationsTabsFragment;
    }
}
