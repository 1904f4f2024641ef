/*
 * Login listener that, after a successful sign-in, asks MainActivity's navigation resolver to
 * start the main screen with task flags.
 */
package app.di;

import android.content.Intent;
import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog;

public final class LoginSuccessListener implements LoginDialog.LoginListener {
    public final MainActivity mainActivity;

    public LoginSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSignInSuccess() {
        // Main opens in a freshly cleared task.
        MainActivity mainActivity = this.mainActivity;
        // CLEAR_TASK only takes effect together with NEW_TASK. Dropping either bit would leave the
        // earlier activities in place.
        mainActivity.navigationResolver.startMain(mainActivity, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
