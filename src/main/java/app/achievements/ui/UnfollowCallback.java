/*
 * Handles the reply to an unfollow request from the following list. complete re-enables the follow
 * button; onSuccess reports the dropped followee to the presenter and then either removes the row
 * or just clears its following flag, depending on the adapter's removeUnfollowed setting.
 */
package app.achievements.ui;

import app.deeplink.MainScreenView;

import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;

import java.util.ArrayList;
import java.util.Collections;

public class UnfollowCallback extends BaseCallback<FollowResponse> {
    public final FollowingAdapter adapter;
    public final Followee followee;
    public final FollowingAdapter.ViewHolder holder;

    public UnfollowCallback(FollowingAdapter followingAdapter, Followee followee, FollowingAdapter.ViewHolder viewHolder) {
        this.adapter = followingAdapter;
        this.followee = followee;
        this.holder = viewHolder;
    }

    @Override
    public void complete() {
        this.holder.follow.setEnabled(true);
    }

    @Override
    public void onSuccess(FollowResponse followResponse) {
        MainScreenView navigator = this.adapter.followPresenter;
        // Without a presenter, the list, the row and the flag all stay unchanged.
        if (navigator != null) {
            navigator.updateFollowees(new ArrayList<>(), Collections.singletonList(this.followee));
            if (this.adapter.removeUnfollowed) {
                // The index is taken before removal because indexOf would no longer find the
                // followee afterwards; index 4 means adapter row 5 is removed.
                int index = this.adapter.followees.indexOf(this.followee);
                this.adapter.followees.remove(this.followee);
                this.adapter.notifyItemRemoved(index + 1);
            } else {
                this.followee.setFollowing(false);
                this.adapter.notifyItemChanged(this.adapter.followees.indexOf(this.followee) + 1);
            }
        }
    }
}
