/*
 * Asks the server to invite the shown profile's member to a team. It takes the profile id from the
 * UserProfileFragment behind the listener and sends the result to a MemberStatusCallback tagged
 * "invite_member".
 */
package ui.profile.memberstatus.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;

import app.profile.ui.MemberStatusCallback;

public final class InviteMemberClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView.OtherProfileListener listener;

    public InviteMemberClickListener(MemberStatusHighLightCustomView.OtherProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // subscribeOn keeps the network call off the UI thread, and observeOn delivers the result
        // on the Android main thread so that the callback can touch views.
        ApiServiceBuilder.INSTANCE.getDependentVersion()
            .inviteMemberToTeam(((UserProfileFragment.MemberStatusActions) listener).fragment.profile.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MemberStatusCallback((UserProfileFragment.MemberStatusActions) listener, "invite_member", null));
    }
}
