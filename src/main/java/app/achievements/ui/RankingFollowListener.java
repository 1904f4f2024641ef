/*
 * Toggles following for a member shown in a challenge ranking. It disables the row's follow
 * button, then sends an old-style unfollow or follow request tagged "challenge" with the session
 * token and member id, choosing by the member's current following flag.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.TopPhotographerAdapter;
import com.welneria.domain.features.challenges.models.Ranking;

public final class RankingFollowListener implements View.OnClickListener {
    public final TopPhotographerAdapter adapter;
    public final TopPhotographerAdapter.ViewHolder holder;
    public final Ranking ranking;

    public RankingFollowListener(TopPhotographerAdapter topPhotographerAdapter, TopPhotographerAdapter.ViewHolder viewHolder, Ranking ranking) {
        this.adapter = topPhotographerAdapter;
        this.holder = viewHolder;
        this.ranking = ranking;
    }

    @Override
    public final void onClick(View view) {
        this.holder.follow.setEnabled(false);
        if (this.ranking.getMember().isFollowing()) {
            AppManager appManager = AppManager.instance;
            // Unfollow replies go to FollowSuccessCallback and follow replies to
            // FollowToggleCallback, each given the same adapter, ranking and holder.
            appManager.getApi().unFollowOld("challenge", appManager.userSession.getToken(), this.ranking.getMember().getId()).enqueue(new FollowSuccessCallback(this.adapter, this.ranking, this.holder));
        } else {
            AppManager appManager = AppManager.instance;
            appManager.getApi().followOld("challenge", appManager.userSession.getToken(), this.ranking.getMember().getId()).enqueue(new FollowToggleCallback(this.adapter, this.ranking, this.holder));
        }
    }
}
