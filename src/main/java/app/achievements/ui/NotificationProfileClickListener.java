/*
 * Opens the profile of the user named in a notification. It builds a UserProfileFragment whose
 * arguments hold the username and hands it to the adapter's fragment host.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welneria.app.adapters.NotificationsAdapter;
import com.welneria.app.fragments.profile.UserProfileFragment;

public final class NotificationProfileClickListener implements View.OnClickListener {
    public final NotificationsAdapter adapter;
    public final String username;

    public NotificationProfileClickListener(NotificationsAdapter adapter, String username) {
        this.adapter = adapter;
        this.username = username;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Every slash is stripped, so "/abc/" is passed as "abc". replaceAll takes a regex, but a
        // slash has no special meaning in one.
        bundle.putString("username", this.username.replaceAll("/", ""));
        Fragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        this.adapter.fragmentHost.addFragment(fragment, "Notificatio");
    }
}
