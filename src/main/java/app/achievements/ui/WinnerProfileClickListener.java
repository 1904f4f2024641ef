/*
 * Opens the tapped winner's user profile. The member id goes into a new UserProfileFragment's
 * arguments under "user_id", and the activity then adds that fragment together with the member's
 * name.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.models.WinnerItem;

import java.util.Objects;

public final class WinnerProfileClickListener implements View.OnClickListener {
    public final WinnersAdapter adapter;
    public final WinnerItem winner;

    public WinnerProfileClickListener(WinnersAdapter winnersAdapter, WinnerItem winnerItem) {
        this.adapter = winnersAdapter;
        this.winner = winnerItem;
    }

    @Override
    public final void onClick(View view) {
        WinnersAdapter winnersAdapter = this.adapter;
        WinnerItem winnerItem = this.winner;
        Objects.requireNonNull(winnersAdapter);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", winnerItem.getMember().getId());
        Fragment userProfileFragment = new UserProfileFragment();
        // Arguments are set before the fragment is handed over, so user_id is in place when it is
        // created.
        userProfileFragment.setArguments(bundle);
        winnersAdapter.activity.addFragment(userProfileFragment, winnerItem.getMember().getName());
    }
}
