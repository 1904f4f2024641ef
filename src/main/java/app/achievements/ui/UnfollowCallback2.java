/*
 * Receives the server's reply to an unfollow request sent from a winners list row. On success it
 * tells the activity the member is no longer followed, clears the following flag on the winner's
 * member, redraws that row and re-enables the follow button. On failure it only re-enables the
 * button after the base error handling.
 */
package app.achievements.ui;

import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.models.WinnerItem;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.Response;

import java.util.ArrayList;
import java.util.Collections;

public class UnfollowCallback2 extends BaseCallback {
    public final WinnersAdapter adapter;
    public final WinnersAdapter.ViewHolder holder;
    public final WinnerItem winner;

    public UnfollowCallback2(WinnersAdapter winnersAdapter, WinnerItem winnerItem, WinnersAdapter.ViewHolder viewHolder) {
        this.adapter = winnersAdapter;
        this.winner = winnerItem;
        this.holder = viewHolder;
    }

    @Override
    public void onError(retrofit2.Call call, Response response, Throwable th) {
        super.onError(call, response, th);
        this.holder.follow.setEnabled(true);
    }

    @Override
    public void onSuccess(Response response) {
        FollowResponse followResponse = (FollowResponse) response;
        // The same member snapshot as a follow reply builds, but with following set to false.
        Followee followee = new Followee();
        followee.setId(this.winner.getMember().getId());
        followee.setFollowing(false);
        followee.setMemberStatusName(this.winner.getMember().getMemberStatusName());
        followee.setAvatar(this.winner.getMember().getAvatar());
        followee.setName(this.winner.getMember().getName());
        followee.setCountry(this.winner.getMember().getCountry());
        // Here the followee goes in the second list and the first list is empty, the reverse of
        // the follow reply.
        this.adapter.activity.updateFollowees(new ArrayList(), Collections.singletonList(followee));
        this.winner.getMember().setFollowing(false);
        // Rebinding the row lets it redraw from the member's cleared following flag.
        this.adapter.notifyItemChanged(this.adapter.items.indexOf(this.winner));
        this.holder.follow.setEnabled(true);
    }
}
