package com.welneria.app.gsv2.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with email and password from Splash's log-in button. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The Facebook SDK's start-up provider, which the device starts with the app (Robolectric does not). */
    @Before
    public void facebookStarts() {
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.welneria.app.FacebookInitProvider");
    }

    /** Splash with its continue options, the log-in sheet open, and the given email and password sent. */
    private static DialogFragment logIn(Activity splash, String email, String password) throws Exception {
        AppRunner.idle(3000);
        splash.findViewById(R.id.bLogin).performClick();
        AppRunner.idle(200);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull(dialog);
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.etLoginEmail)).setText(email);
        ((EditText) view.findViewById(R.id.etLoginPassword)).setText(password);
        view.findViewById(R.id.bLoginEmail).performClick();
        return dialog;
    }

    @Test
    public void emailAndPasswordSignInOpensMain() throws Exception {
        int before = AppRunner.server.calls("signin").size();
        Activity splash = AppRunner.launch();
        logIn(splash, "ben@example.com", "secret2");
        Activity main = AppRunner.follow(splash, 15000);
        assertEquals(before + 1, AppRunner.server.calls("signin").size());
        assertEquals("com.welneria.app.MainActivity", main.getClass().getName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        Activity splash = AppRunner.launch();
        DialogFragment login = logIn(splash, "ben@example.com", "wrong");
        AppRunner.idle(2000);
        DialogFragment error = (DialogFragment) login.getChildFragmentManager().getFragments().get(0);
        TextView message = error.requireView().findViewById(R.id.messageTextView);
        assertEquals("Wrong email or password", message.getText().toString());
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity", splash.getClass().getName());
    }

    @Test
    public void emptyEmailIsRefusedWithoutACall() throws Exception {
        int before = AppRunner.server.calls("signin").size();
        Activity splash = AppRunner.launch();
        DialogFragment login = logIn(splash, "", "secret2");
        AppRunner.idle(500);
        EditText email = login.requireView().findViewById(R.id.etLoginEmail);
        assertEquals(splash.getString(R.string.login_dialog_email_error), String.valueOf(email.getError()));
        assertEquals(before, AppRunner.server.calls("signin").size());
    }
}
