/*
 * Toggles following for the profile shown by a UserProfileFragment, which it reaches by casting
 * the listener to UserProfileFragment.MemberStatusActions. It disables the follow control, then
 * sends an unfollow or a follow request, depending on the fragment's isFollowing flag. The request
 * carries the session token and the fragment's userId, and it is enqueued with the view's
 * followCallback.
 */
package ui.profile.memberstatus.listeners;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;

public final class FollowToggleClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView statusView;
    public final MemberStatusHighLightCustomView.OtherProfileListener listener;

    public FollowToggleClickListener(
        MemberStatusHighLightCustomView statusView,
        MemberStatusHighLightCustomView.OtherProfileListener listener
    ) {
        this.statusView = statusView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        BaseCallback<FollowResponse> callback = statusView.followCallback;
        // With no callback set, no request is sent and the control keeps its clickable state.
        if (callback != null) {
            ((UserProfileFragment.MemberStatusActions) listener).fragment.memberStatusHighLightCv.setFollowClickable(false);
            if (((UserProfileFragment.MemberStatusActions) listener).fragment.isFollowing) {
                AppManager.instance.serverApi
                    .unFollowOld(
                        "member_profile",
                        AppManager.instance.userSession.getToken(),
                        ((UserProfileFragment.MemberStatusActions) listener).fragment.userId
                    )
                    .enqueue(callback);
            } else {
                AppManager.instance.serverApi.followOld(
                    "member_profile",
                    AppManager.instance.userSession.getToken(),
                    ((UserProfileFragment.MemberStatusActions) listener).fragment.userId
                ).enqueue(callback);
            }
        }
    }
}
