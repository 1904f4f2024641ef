/*
 * Opens a challenge screen for an achievement's challenge when clicked. onClick builds a fresh
 * OpenChallenge carrying only the challenge id, packs it with a stats flag into fragment
 * arguments, and hands the fragment to the adapter's activity, titled with the challenge title.
 */
package app.achievements.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welneria.app.models.AchievementChallenge;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import com.welneria.domain.features.challenges.models.Challenge;
import com.welneria.domain.features.challenges.models.OpenChallenge;

public final class AchievementChallengeClickListener implements View.OnClickListener {
    public final AchievementsAdapter adapter;
    public final AchievementChallenge achievementChallenge;

    public AchievementChallengeClickListener(AchievementsAdapter achievementsAdapter, AchievementChallenge achievementChallenge) {
        this.adapter = achievementsAdapter;
        this.achievementChallenge = achievementChallenge;
    }

    @Override
    public final void onClick(View view) {
        // Only the id is copied, and every other field of the new challenge keeps its default, so
        // the fragment receives an id-only challenge.
        Challenge challenge = new OpenChallenge();
        challenge.setId(this.achievementChallenge.getChallenge().getId());
        Fragment fragment = new ChallengeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("challenge", challenge);
        bundle.putBoolean("stats", true);
        fragment.setArguments(bundle);
        // When the adapter has no activity, the click does nothing and the built fragment is
        // dropped.
        if (this.adapter.getGuruActivity() != null) {
            this.adapter.getGuruActivity().addFragment(fragment, this.achievementChallenge.getChallenge().getTitle());
        }
    }
}
