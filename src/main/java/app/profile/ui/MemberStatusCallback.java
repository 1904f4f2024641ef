/*
 * Success handler that, after the base success handling, switches the profile's highlight view to
 * its invited-to-team state. Both onSuccess overloads do the same work, and the message is handed
 * to the base callback.
 */
package app.profile.ui;

import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback;
import com.welneria.data.common.models.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.ui.progress.ProgressView;

public class MemberStatusCallback extends RxRetroBaseCallback {

    public final UserProfileFragment.MemberStatusActions actions;

    public MemberStatusCallback(UserProfileFragment.MemberStatusActions actions, String message, ProgressView progressView) {
        super(message, null);
        this.actions = actions;
    }

    @Override
    public void onSuccess(@NotNull Object response) {
        // The generic overload casts to BaseResponse, so any other response type throws
        // ClassCastException.
        super.onSuccess((BaseResponse) response);
        this.actions.fragment.memberStatusHighLightCv.showInvitedToTeamState();
    }

    @Override
    public void onSuccess(@NotNull BaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        this.actions.fragment.memberStatusHighLightCv.showInvitedToTeamState();
    }
}
