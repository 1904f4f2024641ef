/*
 * Opens the profile of the member behind a ranking row, passing the member id as "user_id" and
 * titling the screen with the member's name through the adapter's activity.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welneria.app.adapters.TopPhotographerAdapter;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.domain.features.challenges.models.Ranking;

public final class RankingProfileClickListener implements View.OnClickListener {
    public final TopPhotographerAdapter adapter;
    public final Ranking ranking;

    public RankingProfileClickListener(TopPhotographerAdapter topPhotographerAdapter, Ranking ranking) {
        this.adapter = topPhotographerAdapter;
        this.ranking = ranking;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", this.ranking.getMember().getId());
        Fragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        // The adapter's activity field is dereferenced directly, so it must be set whenever a row
        // can be clicked.
        this.adapter.activity.addFragment(fragment, this.ranking.getMember().getName());
    }
}
