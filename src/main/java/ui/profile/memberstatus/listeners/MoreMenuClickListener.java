/*
 * Opens a MoreFragment, registered under MoreFragment.TAG, through the main view of the
 * ProfileFragment reached by casting the listener to ProfileFragment.ProfileActions.
 */
package ui.profile.memberstatus.listeners;

import android.view.View;

import com.welneria.app.fragments.more.MoreFragment;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView.MyProfileListener listener;

    public MoreMenuClickListener(MemberStatusHighLightCustomView.MyProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // When the fragment has no main view, the tap is ignored and no fragment is created.
        if (((ProfileFragment.ProfileActions) listener).fragment.getMainView() != null) {
            ((ProfileFragment.ProfileActions) listener).fragment.getMainView().addFragment(
                new MoreFragment(),
                MoreFragment.TAG
            );
        }
    }
}
