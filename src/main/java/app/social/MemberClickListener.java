/*
 * Opens the shown photo's member through the fragment's listener, except when that member is the
 * signed-in user.
 */
package app.social;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.ImageFragment;

public final class MemberClickListener implements View.OnClickListener {
    public final ImageFragment fragment;

    public MemberClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Compared with equals against the session's member id, so tapping your own photo's member
        // does nothing.
        if (!fragment.photoResponse.getData().getMember().getId().equals(AppManager.instance.userSession.getMemberId())) {
            fragment.listener.onMemberJoined(fragment.photoResponse.getData().getMember());
        }
    }

}
