/*
 * Opens the pull-up of the ProfileFragment reached through the listener. The cast requires the
 * listener to be a ProfileFragment.ProfileActions; any other listener throws ClassCastException.
 */
package ui.profile.memberstatus.listeners;

import android.view.View;

import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView.MyProfileListener listener;

    public ProfileActionClickListener(MemberStatusHighLightCustomView.MyProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ((ProfileFragment.ProfileActions) listener).fragment.openPullUp();
    }
}
