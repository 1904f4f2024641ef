/*
 * Hands a tap to onBackPressed of the host activity of the UserProfileFragment reached through the
 * listener. getActivity() is used without a null check, so the fragment must be attached when the
 * tap arrives.
 */
package ui.profile.memberstatus.listeners;

import android.view.View;

import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;

public final class UserProfileBackClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView.OtherProfileListener listener;

    public UserProfileBackClickListener(MemberStatusHighLightCustomView.OtherProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ((UserProfileFragment.MemberStatusActions) listener).fragment.getActivity().onBackPressed();
    }
}
