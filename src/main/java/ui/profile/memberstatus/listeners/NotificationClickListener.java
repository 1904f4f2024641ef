/*
 * Takes the ProfileFragment's host activity as a MainActivity, shows the notification screen
 * through showPhotoPreview with ScreenType.NOTIFICATION_SCREEN, and then turns off its refreshing
 * state.
 */
package ui.profile.memberstatus.listeners;

import android.view.View;

import com.welneria.app.MainActivity;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;

import app.onboarding.nav.ScreenType;

public final class NotificationClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView.MyProfileListener listener;

    public NotificationClickListener(MemberStatusHighLightCustomView.MyProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = (MainActivity) ((ProfileFragment.ProfileActions) listener).fragment.getActivity();
        // getActivity() is null while the fragment is detached, and then the tap does nothing.
        if (mainActivity != null) {
            mainActivity.showPhotoPreview(ScreenType.NOTIFICATION_SCREEN);
            mainActivity.setRefreshing(false);
        }
    }
}
