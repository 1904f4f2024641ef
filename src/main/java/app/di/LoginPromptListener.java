/*
 * Opens the login dialog when the login prompt is tapped, giving the dialog a listener tied to the
 * main activity.
 */
package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.LoginPromptView;

import java.util.Objects;

public final class LoginPromptListener implements LoginPromptView.Listener {
    public final MainActivity activity;

    public LoginPromptListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onLoginClick() {
        MainActivity mainActivity = this.activity;
        // Throws NullPointerException here when no activity was given, before any dialog is built.
        Objects.requireNonNull(mainActivity);
        LoginSuccessListener loginSuccessListener = new LoginSuccessListener(mainActivity);
        // The tag lets the fragment manager find this dialog later.
        LoginDialog.Companion.getInstance(loginSuccessListener).show(mainActivity.getSupportFragmentManager(), "LoginDialog");
    }
}
