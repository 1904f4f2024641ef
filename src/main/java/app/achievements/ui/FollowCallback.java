/*
 * Handles the reply to a follow request sent from the following list. complete re-enables the
 * follow button, onError adds a toast when the server reports the user is blocked, and onSuccess
 * reports the new followee to the presenter, marks it followed and redraws its row.
 * FollowToggleListener disables the button before enqueueing this callback, so complete is what
 * makes it usable again.
 */
package app.achievements.ui;

import android.widget.Toast;

import app.deeplink.MainScreenView;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;

import java.util.ArrayList;
import java.util.Collections;

public class FollowCallback extends BaseCallback<FollowResponse> {
    public final FollowingAdapter adapter;
    public final Followee followee;
    public final FollowingAdapter.ViewHolder holder;

    public FollowCallback(FollowingAdapter followingAdapter, Followee followee, FollowingAdapter.ViewHolder viewHolder) {
        this.adapter = followingAdapter;
        this.followee = followee;
        this.holder = viewHolder;
    }

    @Override
    public void complete() {
        this.holder.follow.setEnabled(true);
    }

    @Override
    public void onError(retrofit2.Call call, FollowResponse followResponse, Throwable th) {
        // The base error handling runs first; the blocked-user toast is an extra step on top of
        // it.
        super.onError(call, followResponse, th);
        if (followResponse != null && followResponse.getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            String message;
            if (followResponse.getMessage() == null) {
                // Falls back to a fixed message when the server reports the block but sends no
                // text.
                message = "Something went wrong. Please try again later.";
            } else {
                message = followResponse.getMessage();
            }
            if (message != null) {
                // The application context needs no live activity.
                Toast.makeText(AppManager.instance, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSuccess(FollowResponse followResponse) {
        MainScreenView navigator = this.adapter.followPresenter;
        // With no presenter, nothing changes, including the followee's following flag.
        if (navigator != null) {
            navigator.updateFollowees(Collections.singletonList(this.followee), new ArrayList<>());
            this.followee.setFollowing(true);
            // Rows sit one place after their list index, so a followee at index 2 is redrawn at
            // adapter position 3.
            this.adapter.notifyItemChanged(this.adapter.followees.indexOf(this.followee) + 1);
        }
    }
}
