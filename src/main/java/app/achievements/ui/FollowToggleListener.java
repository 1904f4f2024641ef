/*
 * Toggles following for a row of the following list. The follow button is disabled first, then an
 * old-style follow or unfollow request is sent with the session token and followee id, tagged with
 * the "member_profile" source; the matching callback re-enables the button when the request
 * completes.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.models.Followee;

public final class FollowToggleListener implements View.OnClickListener {
    public final FollowingAdapter adapter;
    public final FollowingAdapter.ViewHolder holder;
    public final Followee followee;

    public FollowToggleListener(FollowingAdapter followingAdapter, FollowingAdapter.ViewHolder viewHolder, Followee followee) {
        this.adapter = followingAdapter;
        this.holder = viewHolder;
        this.followee = followee;
    }

    @Override
    public final void onClick(View view) {
        this.holder.follow.setEnabled(false);
        // The branch follows the followee's current flag, which the callbacks change only after a
        // successful reply.
        if (this.followee.isFollowing()) {
            AppManager appManager = AppManager.instance;
            appManager.getApi().unFollowOld("member_profile", appManager.userSession.getToken(), this.followee.getId()).enqueue(new UnfollowCallback(this.adapter, this.followee, this.holder));
        } else {
            AppManager appManager = AppManager.instance;
            appManager.getApi().followOld("member_profile", appManager.userSession.getToken(), this.followee.getId()).enqueue(new FollowCallback(this.adapter, this.followee, this.holder));
        }
    }
}
