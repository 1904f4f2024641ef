/*
 * A click on the profile status name opens the pull-up and then logs a user_profile event;
 * requireNonNull throws NullPointerException when there is no main view, after the pull-up has
 * already opened.
 */
package app.profile.ui;

import android.view.View;

import com.welneria.app.fragments.profile.ProfileFragment;

import java.util.Objects;

public final class StatusClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public StatusClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openPullUp();
        Objects.requireNonNull(fragment.getMainView()).logEvent("user_profile", "status_name_user_profile");
    }
}
