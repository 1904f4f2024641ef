/*
 * Opens the profile of a challenge's guru from the details screen. On click it puts the guru's
 * user name into the arguments of a new UserProfileFragment. It then adds that fragment through
 * the hosting activity. The activity must be a MainActivity and the fragment must still be
 * attached.
 */
package app.challenges.details;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.MainActivity;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.mvp.challenges.details.DetailsFragment;
import com.welneria.domain.features.challenges.models.Guru;

import java.util.Objects;

public final class GuruClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;
    public final Guru guru;

    @Override
    public final void onClick(View view) {
        Fragment detailsFragment = fragment;
        Objects.requireNonNull(detailsFragment);
        Bundle args = new Bundle();
        // All slashes are stripped from the user name, so "a/b/" becomes "ab".
        args.putString("username", guru.getUserName().replaceAll("/", ""));
        Fragment profileFragment = new UserProfileFragment();
        profileFragment.setArguments(args);
        FragmentActivity activity = detailsFragment.getActivity();
        // Throws if the fragment has no activity. The cast that follows throws if the host is not
        // a MainActivity.
        Objects.requireNonNull(activity);
        ((MainActivity) activity).addFragment(profileFragment, "XXX");
        FragmentActivity currentActivity = detailsFragment.getActivity();
        Objects.requireNonNull(currentActivity);
        MainActivity mainActivity = (MainActivity) currentActivity;
    }

    public GuruClickListener(DetailsFragment fragment, Guru guru) {
        this.fragment = fragment;
        this.guru = guru;
    }
}
