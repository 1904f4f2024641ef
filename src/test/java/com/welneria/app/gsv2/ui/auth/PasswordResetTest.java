/*
 * Walks the forgot-password dialog reached from Splash's log-in sheet and the password-renew link
 * that opens Splash, checking the calls the server records and which dialog ends up shown. shown
 * picks a dialog from the activity's top-level fragments, and last reads the latest call to an
 * endpoint, so each test inspects only its own most recent request. In the reset test the order
 * matters: the forgot request makes the server hold a token, and that token then goes into the
 * link Splash opens.
 */
package com.welneria.app.gsv2.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.AppRunner;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog;
import com.welneria.app.gsv2.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forgot password from the log-in sheet, and the reset link that sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AuthTestSupport {
    /**
     * Returns the first top-level fragment of the type; child fragments are not searched, and
     * having none fails the test with an AssertionError naming the type.
     */
    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Takes the latest call because calls from earlier tests stay recorded; an endpoint with no
     * calls makes get(-1) throw IndexOutOfBoundsException.
     */
    private static stubs.server.StandInServer.Received last(String endpoint) {
        java.util.List<stubs.server.StandInServer.Received> calls = AppRunner.server.calls(endpoint);
        return calls.get(calls.size() - 1);
    }

    /** Splash's log-in sheet, then its forgot-password link. */
    private static ForgotPasswordDialog openForgotPassword(Activity splash) throws Exception {
        loginSheet(splash).requireView().findViewById(R.id.tvLoginForgotPassword).performClick();
        AppRunner.idle(200);
        return shown(splash, ForgotPasswordDialog.class);
    }

    @Test
    public void forgotPasswordSendsTheResetLink() throws Exception {
        Activity splash = AppRunner.launch();
        ForgotPasswordDialog dialog = openForgotPassword(splash);
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.emailEditText)).setText("ana@example.com");
        view.findViewById(R.id.sendResetLinkBtn).performClick();
        AppRunner.idle(2000);
        assertEquals("ana@example.com", last("forgot_password").field("email"));
        assertEquals(splash.getString(R.string.dialog_forgot_password_title_reset_link_sent),
                ((TextView) view.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void invalidEmailKeepsTheSendButtonOff() throws Exception {
        Activity splash = AppRunner.launch();
        View view = openForgotPassword(splash).requireView();
        ((EditText) view.findViewById(R.id.emailEditText)).setText("not an email");
        // Read straight after setText with no idle: text that is not an email leaves the send
        // button disabled.
        assertFalse(view.findViewById(R.id.sendResetLinkBtn).isEnabled());
    }

    @Test
    public void resetLinkSetsTheNewPassword() throws Exception {
        Activity splash = AppRunner.launch();
        ForgotPasswordDialog forgot = openForgotPassword(splash);
        ((EditText) forgot.requireView().findViewById(R.id.emailEditText)).setText("ben@example.com");
        forgot.requireView().findViewById(R.id.sendResetLinkBtn).performClick();
        AppRunner.idle(2000);
        String token = AppRunner.server.resetTokenFor("ben@example.com");
        assertNotNull(token);

        // setClass makes the view intent explicit, so it starts SplashActivity directly, with the
        // token as the last path segment.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/auth/password_renew/" + token))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity opened = AppRunner.start(link);
        AppRunner.idle(2000);
        View view = shown(opened, ResetPasswordDialog.class).requireView();
        ((EditText) view.findViewById(R.id.newPasswordEditText)).setText("secret3a");
        ((EditText) view.findViewById(R.id.retypeNewPassword)).setText("secret3a");
        view.findViewById(R.id.resetPasswordBtn).performClick();
        AppRunner.idle(2000);
        assertEquals("secret3a", last("update_member_settings").field("password"));
        // shown throws unless a LoginDialog is among the fragments, so this call is the check that
        // a finished reset leads back to log-in.
        shown(opened, LoginDialog.class);
    }

    @Test
    public void expiredResetLinkOffersANewOne() throws Exception {
        // The last segment is a fixed word rather than a token from resetTokenFor, and Splash must
        // answer it with the forgot-password dialog under its expired title.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/auth/password_renew/stale"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity opened = AppRunner.start(link);
        AppRunner.idle(2000);
        View view = shown(opened, ForgotPasswordDialog.class).requireView();
        assertEquals(opened.getString(R.string.dialog_forgot_password_title_reset_link_expired),
                ((TextView) view.findViewById(R.id.title)).getText().toString());
    }
}
