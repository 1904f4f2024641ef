/*
 * Starts a Facebook login from a top-list screen. With no stored "facebook_connected" flag, it
 * asks for both profile and friends read permissions. When connected, it asks again only for
 * friends permission, and only if that permission is missing.
 */
package app.challenges.top.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.welneria.app.AppManager;
import com.welneria.app.mvp.challenges.top.BaseTopFragment;
import com.welneria.app.util.GuruUtil;

import java.util.Arrays;
import java.util.Objects;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final BaseTopFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment baseTopFragment = this.fragment;
        Objects.requireNonNull(baseTopFragment);
        // The preference defaults to false, so a user who never connected gets the full login
        // request.
        if (!AppManager.instance.userSession.preferences.getBoolean("facebook_connected", false)) {
            LoginManager.getInstance().logInWithReadPermissions(baseTopFragment.getActivity(), Arrays.asList("public_profile", "user_friends"));
        } else {
            // Already connected with friends permission granted: the click does nothing.
            if (!GuruUtil.isFriendsPermissionGranted()) {
                LoginManager.getInstance().logInWithReadPermissions(baseTopFragment.getActivity(), Arrays.asList("user_friends"));
            }
        }
    }

    public FacebookLoginClickListener(BaseTopFragment baseTopFragment) {
        this.fragment = baseTopFragment;
    }
}
