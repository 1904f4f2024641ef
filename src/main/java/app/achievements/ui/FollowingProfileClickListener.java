/*
 * Opens the profile of a followed user when their row is clicked, passing the user id as the
 * "user_id" argument and titling the screen with the followee's name.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.deeplink.MainScreenView;

import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.models.Followee;

public final class FollowingProfileClickListener implements View.OnClickListener {
    public final FollowingAdapter adapter;
    public final Followee followee;

    public FollowingProfileClickListener(FollowingAdapter followingAdapter, Followee followee) {
        this.adapter = followingAdapter;
        this.followee = followee;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", this.followee.getId());
        Fragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        MainScreenView navigator = this.adapter.followPresenter;
        // The profile fragment is always built but only added when the adapter has a presenter;
        // otherwise the click has no visible effect.
        if (navigator != null) {
            navigator.addFragment(fragment, this.followee.getName());
        }
    }
}
