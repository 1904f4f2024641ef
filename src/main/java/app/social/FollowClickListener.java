/*
 * Sends a follow or unfollow request for the member shown in an ImageFragment. It picks the
 * request from the cached following flag and passes the result to the callback it was given.
 */
package app.social;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.network.BaseCallback;

public final class FollowClickListener implements View.OnClickListener {
    public final ImageFragment fragment;
    public final BaseCallback callback;

    public FollowClickListener(ImageFragment fragment, BaseCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Disabled first so repeat taps cannot send a second request; FollowCallback re-enables it
        // after both success and error.
        fragment.mFollowButton.setEnabled(false);
        if (fragment.photoResponse.getData().getMember().isFollowing()) {
            AppManager appManager = AppManager.instance;
            // Both calls send the fragment's event location, the signed-in member's id and the
            // shown member's id, in that order.
            appManager.serverApi.unFollowOld(fragment.eventLocation, appManager.userSession.getMemberId(), fragment.photoResponse.getData().getMember().getId()).enqueue(callback);
        } else {
            AppManager appManager = AppManager.instance;
            appManager.serverApi.followOld(fragment.eventLocation, appManager.userSession.getMemberId(), fragment.photoResponse.getData().getMember().getId()).enqueue(callback);
        }
    }

}
