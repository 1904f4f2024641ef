/*
 * Handles the response to a follow request for a ranked member. On success it mirrors the unfollow
 * handling in FollowSuccessCallback but sets following to true and passes the Followee in the
 * first list to updateFollowees. On error the base callback handles the failure first, and a toast
 * is added only when the server reports the user as blocked.
 */
package app.achievements.ui;

import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.TopPhotographerAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.Response;
import com.welneria.domain.features.challenges.models.Ranking;

import java.util.ArrayList;
import java.util.Collections;

public class FollowToggleCallback extends BaseCallback {
    public final TopPhotographerAdapter adapter;
    public final TopPhotographerAdapter.ViewHolder holder;
    public final Ranking ranking;

    public FollowToggleCallback(TopPhotographerAdapter adapter, Ranking ranking, TopPhotographerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.ranking = ranking;
        this.holder = holder;
    }

    @Override
    public void onError(retrofit2.Call requestCall, Response response, Throwable exception) {
        // The response is cast before the null check. A null response still reaches the base
        // onError, then returns without a toast.
        FollowResponse followResponse = (FollowResponse) response;
        super.onError(requestCall, followResponse, exception);
        if (followResponse == null) {
            return;
        }
        if (followResponse.getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            // The server's message is used when present, and the fixed text only when it is null.
            // AppManager.instance serves as the toast context, so no activity is needed.
            String message = followResponse.getMessage() == null ? "Something went wrong. Please try again later." : followResponse.getMessage();
            if (message != null) {
                Toast.makeText(AppManager.instance, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSuccess(Response response) {
        Followee followee = new Followee();
        followee.setId(this.ranking.getMember().getId());
        followee.setFollowing(true);
        followee.setMemberStatusName(this.ranking.getMember().getMemberStatusName());
        followee.setAvatar(this.ranking.getMember().getAvatar());
        followee.setName(this.ranking.getMember().getName());
        followee.setCountry(this.ranking.getMember().getCountry());
        this.adapter.activity.updateFollowees(Collections.singletonList(followee), new ArrayList());
        // The member flag is set before notifyItemChanged, so the rebound row shows the followed
        // state. indexOf locates the row by the ranking object.
        this.ranking.getMember().setFollowing(true);
        this.adapter.notifyItemChanged(this.adapter.rankings.indexOf(this.ranking));
        this.holder.follow.setEnabled(true);
    }
}
