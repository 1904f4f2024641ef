/*
 * Tests a guest turning into a member: the connect deep link, handed to Main through onNewIntent,
 * opens the sign-up sheet, and its email option nests an email sign-up dialog inside it.
 * emailSignUp brings each test to that nested dialog's view, and fill writes the same password
 * into both password fields. The tests then check the last update_member_settings call, the agree
 * button's enabled state, and that the sheet still closes after Main is recreated.
 */
package com.welneria.app.gsv2.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.auth.signup.EmailSignUpDialog;
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog;
import com.welneria.app.gsv2.ui.splash.GuestStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import stubs.server.StandInServer;

/** A guest connects the account: the connect link opens the sign-up sheet in Main, then email and password. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AuthTestSupport {
    /** A guest's Main, the connect link, then the sign-up sheet's email option. */
    private static View emailSignUp() throws Exception {
        // onNewIntent is called directly on the running Main, as a link arriving while it is open
        // would be delivered; the loop keeps the last SignUpDialog found.
        MainActivity main = (MainActivity) GuestStartTest.continueAsGuest();
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/onboarding/connect")));
        AppRunner.idle(1000);
        SignUpDialog signUp = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SignUpDialog) signUp = (SignUpDialog) f;
        }
        View sheet = signUp.requireView();
        // The Facebook option starts the SDK's log-in screen; the email option shows under more options.
        AppRunner.tap(sheet.findViewById(R.id.facebookOption));
        // The Facebook option is checked only by the activity it starts; then more options reveals
        // the email option, and the sheet's first child fragment is the email dialog whose view is
        // returned.
        assertEquals("com.facebook.FacebookActivity", Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRunner.tap(sheet.findViewById(R.id.moreOptionTextView));
        AppRunner.tap(sheet.findViewById(R.id.emailOption));
        AppRunner.idle(500);
        return ((EmailSignUpDialog) signUp.getChildFragmentManager().getFragments().get(0)).requireView();
    }

    private static void fill(View sheet, String email, String password) {
        ((EditText) sheet.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) sheet.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) sheet.findViewById(R.id.confirmPasswordEditText)).setText(password);
    }

    @Test
    public void guestGetsAnEmailAndPassword() throws Exception {
        View sheet = emailSignUp();
        fill(sheet, "new.guest@example.com", "secret9");
        sheet.findViewById(R.id.agreeButton).performClick();
        AppRunner.idle(2000);
        List<StandInServer.Received> calls = AppRunner.server.calls("update_member_settings");
        // The latest call is used, since update_member_settings calls from other tests stay
        // recorded.
        StandInServer.Received sent = calls.get(calls.size() - 1);
        assertEquals("new.guest@example.com", sent.field("email"));
        assertEquals("secret9", sent.field("password"));
    }

    @Test
    public void emailSignUpAfterTheScreenTurnedClosesTheSignUpSheet() throws Exception {
        emailSignUp();
        // The phone turns with the email sheet open: Main and its sheets are made again.
        com.welneria.app.AppManager.instance.currentActivity.recreate();
        AppRunner.idle(1000);
        FragmentActivity main = (FragmentActivity) com.welneria.app.AppManager.instance.currentActivity;
        SignUpDialog signUp = (SignUpDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignUpDialog).findFirst().get();
        View sheet = signUp.getChildFragmentManager().getFragments().get(0).requireView();
        fill(sheet, "turned.guest@example.com", "secret9");
        AppRunner.tap(sheet.findViewById(R.id.agreeButton));
        // Agree on the restored email dialog must still dismiss the sign-up sheet on the new Main,
        // polled for up to 20000 ms.
        assertTrue(AppRunner.until(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SignUpDialog), 20000));
    }

    @Test
    public void invalidEmailOrShortPasswordKeepsAgreeOff() throws Exception {
        View sheet = emailSignUp();
        fill(sheet, "not-an-email", "secret9");
        assertFalse(sheet.findViewById(R.id.agreeButton).isEnabled());
        // With a valid email, a three-letter password keeps agree off and a six-letter one turns
        // it on.
        fill(sheet, "new.guest2@example.com", "abc");
        assertFalse(sheet.findViewById(R.id.agreeButton).isEnabled());
        fill(sheet, "new.guest2@example.com", "abcdef");
        assertTrue(sheet.findViewById(R.id.agreeButton).isEnabled());
    }
}
