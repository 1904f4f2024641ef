/*
 * Handles a successful response by recording the ranked member as no longer followed. It builds a
 * Followee copy of the member with following set to false, reports it to the activity, clears the
 * member's own flag and refreshes that ranking's row. The adapter, holder and ranking are captured
 * at construction and used only in onSuccess.
 */
package app.achievements.ui;

import com.welneria.app.adapters.TopPhotographerAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.domain.features.challenges.models.Ranking;

import java.util.ArrayList;
import java.util.Collections;

public class FollowSuccessCallback extends BaseCallback {
    public final TopPhotographerAdapter adapter;
    public final TopPhotographerAdapter.ViewHolder holder;
    public final Ranking ranking;

    public FollowSuccessCallback(TopPhotographerAdapter adapter, Ranking ranking, TopPhotographerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.ranking = ranking;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Response response) {
        // The Followee copies the id, status name, avatar, name and country from the ranking's
        // member. It goes in the second list passed to updateFollowees, with an empty first list.
        Followee followee = new Followee();
        followee.setId(this.ranking.getMember().getId());
        followee.setFollowing(false);
        followee.setMemberStatusName(this.ranking.getMember().getMemberStatusName());
        followee.setAvatar(this.ranking.getMember().getAvatar());
        followee.setName(this.ranking.getMember().getName());
        followee.setCountry(this.ranking.getMember().getCountry());
        this.adapter.activity.updateFollowees(new ArrayList(), Collections.singletonList(followee));
        this.ranking.getMember().setFollowing(false);
        this.adapter.notifyItemChanged(this.adapter.rankings.indexOf(this.ranking));
        this.holder.follow.setEnabled(true);
    }
}
