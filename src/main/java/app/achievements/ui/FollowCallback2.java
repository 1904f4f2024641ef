/*
 * Receives the server's reply to a follow request sent from a winners list row. On success it
 * records the member as a new followee with the activity, flags the winner's member as followed
 * and redraws that row. On failure it shows a toast. Both paths re-enable the row's follow button,
 * which WinnerFollowClickListener disables before sending.
 */
package app.achievements.ui;

import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.models.WinnerItem;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.Response;

import java.util.ArrayList;
import java.util.Collections;

public class FollowCallback2 extends BaseCallback {
    public final WinnersAdapter adapter;
    public final WinnersAdapter.ViewHolder holder;
    public final WinnerItem winner;

    public FollowCallback2(WinnersAdapter winnersAdapter, WinnerItem winnerItem, WinnersAdapter.ViewHolder viewHolder) {
        this.adapter = winnersAdapter;
        this.winner = winnerItem;
        this.holder = viewHolder;
    }

    @Override
    public void onError(retrofit2.Call call, Response response, Throwable th) {
        FollowResponse followResponse = (FollowResponse) response;
        super.onError(call, followResponse, th);
        // Re-enabled first so the user can retry while the error toast is showing.
        this.holder.follow.setEnabled(true);
        // The server's own message is shown only when the member has blocked the user
        String message = "Something went wrong. Please try again later.";
        // A null response, a different error or a missing message all fall back to the generic
        // text.
        if (followResponse != null && followResponse.getError() != null && followResponse.getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER && followResponse.getMessage() != null) {
            message = followResponse.getMessage();
        }
        if (message != null) {
            Toast.makeText(AppManager.instance, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(Response response) {
        FollowResponse followResponse = (FollowResponse) response;
        // The followee is a snapshot copied from the winner's member, so the activity gets id,
        // name, avatar, country and status without holding the WinnerItem.
        Followee followee = new Followee();
        followee.setId(this.winner.getMember().getId());
        followee.setFollowing(true);
        followee.setMemberStatusName(this.winner.getMember().getMemberStatusName());
        followee.setAvatar(this.winner.getMember().getAvatar());
        followee.setName(this.winner.getMember().getName());
        followee.setCountry(this.winner.getMember().getCountry());
        // The first list carries the follow being added; the second, empty list removes nothing,
        // the reverse of UnfollowCallback2.
        this.adapter.activity.updateFollowees(Collections.singletonList(followee), new ArrayList());
        this.winner.getMember().setFollowing(true);
        // Only this winner's row is rebound, found by its place in the adapter's items.
        this.adapter.notifyItemChanged(this.adapter.items.indexOf(this.winner));
        this.holder.follow.setEnabled(true);
    }
}
