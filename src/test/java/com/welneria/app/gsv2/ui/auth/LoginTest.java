/*
 * Drives the log-in sheet that Splash opens and checks which activity follows or which error the
 * sheet shows, for email and password and for Facebook, plus the Instagram button of the
 * logged-out share flow's screen. logIn and facebookLogIn both begin with loginSheet and return
 * the sheet, so a test can read the error dialog nested in it. facebookLogIn fakes the Facebook
 * SDK's activity result by building the SDK's own result object through reflection. The server
 * starts once per class, so its recorded calls build up across tests and the signin checks compare
 * with a count taken before launch.
 */
package com.welneria.app.gsv2.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.social.ShareTest;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in with email and password from Splash's log-in button. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AuthTestSupport {
    /** Splash with its continue options, the log-in sheet open, and the given email and password sent. */
    private static DialogFragment logIn(Activity splash, String email, String password) throws Exception {
        // A null here means no fragment carries the LoginDialog tag; the assert stops the test
        // before requireView would throw.
        DialogFragment dialog = loginSheet(splash);
        assertNotNull(dialog);
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.etLoginEmail)).setText(email);
        ((EditText) view.findViewById(R.id.etLoginPassword)).setText(password);
        // Both fields are filled before the click, so the sheet reads them when it sends; nothing
        // waits here, and each caller idles or follows to see the outcome.
        view.findViewById(R.id.bLoginEmail).performClick();
        return dialog;
    }

    @Test
    public void emailAndPasswordSignInOpensMain() throws Exception {
        // One signin call more than this baseline shows that exactly this log-in reached the
        // server.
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
        // The server's refusal shows as a dialog nested in the sheet's child fragment manager,
        // taken as its first child, while Splash stays the current activity.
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
        // String.valueOf turns a missing error into the text "null", so an unset error fails the
        // equality instead of throwing; the unchanged count shows the refusal came before any
        // request.
        assertEquals(splash.getString(R.string.login_dialog_email_error), String.valueOf(email.getError()));
        assertEquals(before, AppRunner.server.calls("signin").size());
    }

    /**
     * Splash's log-in sheet, its Facebook button pressed (the SDK starts its log-in screen, which can't reach
     * Facebook here), then the SDK's result for that request handed back to the sheet as the SDK's screen returns
     * it: a token for fbToken, or an error with that message.
     */
    private static DialogFragment facebookLogIn(Activity splash, String fbToken, String error) throws Exception {
        DialogFragment dialog = loginSheet(splash);
        dialog.requireView().findViewById(R.id.bLoginFacebook).performClick();
        AppRunner.idle(200);
        // The recorded start-for-result intent is kept so the reply below can be matched to it,
        // and the next check confirms that the SDK's own activity was started.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Bundle extras = started.intent.getBundleExtra("com.facebook.LoginFragment:Request");
        // The class loader is set before getParcelable so the SDK's parcelable request class can
        // be found when the bundle is read.
        extras.setClassLoader(AccessToken.class.getClassLoader());
        Parcelable request = extras.getParcelable("request");
        // The SDK's result type and its static factories are reached by reflection, called with a
        // null receiver, and setAccessible lets the call go through whether or not they are
        // public; passing the request read back ties the result to it.
        Class<?> results = Class.forName("com.facebook.login.LoginClient$Result");
        Object result;
        if (error == null) {
            AccessToken token = new AccessToken(fbToken, FacebookSdk.getApplicationId(), "fb-user-1",
                    Collections.singleton("public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
            Method create = results.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
            create.setAccessible(true);
            result = create.invoke(null, request, token);
        } else {
            Method create = results.getDeclaredMethod("createErrorResult", request.getClass(), String.class, String.class);
            create.setAccessible(true);
            result = create.invoke(null, request, error, null);
        }
        // Robolectric hands this data, with RESULT_OK, to Splash's activity-result path for the
        // recorded intent, as if the SDK's screen had finished under its own result key.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result);
        Shadows.shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, data);
        return dialog;
    }

    @Test
    public void facebookLogInConnectsAndOpensMain() throws Exception {
        Activity splash = AppRunner.launch();
        facebookLogIn(splash, "fb-token-new", null);
        Activity main = AppRunner.follow(splash, 15000);
        // The token put into the SDK's result must reach the server unchanged as the fb_token
        // field of the facebook_connect call.
        assertEquals("fb-token-new", AppRunner.server.calls("facebook_connect").get(0).field("fb_token"));
        assertEquals("com.welneria.app.MainActivity", main.getClass().getName());
    }

    /** LoginActivity's Instagram button, then Instagram's sign-in page redirecting with the code to the dialog's web client. */
    private static void instagramLogIn(Activity login, String code) throws Exception {
        AppRunner.tap(login.findViewById(R.id.iglogin_button));
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("InstagramConnect");
        WebView page = dialog.requireView().findViewById(R.id.webview);
        // The dialog's WebViewClient is called directly with an address carrying the code after
        // #access_token=, as if the sign-in page had redirected there.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://photo-app.example/auth/instagram_connect#access_token=" + code);
    }

    @Test
    public void instagramLogInRefusesAnUnknownCodeAndOpensMainWithTheLinkedOne() throws Exception {
        Activity login = ShareTest.shareLoggedOut();
        instagramLogIn(login, "ig-code-unknown");
        // An unknown code ends in an alert rather than a new activity; the neutral button closes
        // it, and the 3000 ms idle lets the screen settle before a second try with a linked code
        // on the same activity.
        assertTrue(AppRunner.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000));
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("This Instagram account is linked to no member", message.getText().toString());
        AppRunner.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEUTRAL));
        AppRunner.idle(3000);
        instagramLogIn(login, "ig-code-ben");
        assertEquals("com.welneria.app.MainActivity", AppRunner.follow(login, 15000).getClass().getName());
    }

    @Test
    public void facebookErrorShowsItsMessage() throws Exception {
        Activity splash = AppRunner.launch();
        DialogFragment login = facebookLogIn(splash, null, "Facebook refused the log-in");
        // The error dialog appears asynchronously, so the test polls first for a child fragment
        // and then for its view before reading the message; an error result must send no
        // facebook_connect call.
        assertTrue(AppRunner.until(() -> !login.getChildFragmentManager().getFragments().isEmpty(), 20000));
        DialogFragment error = (DialogFragment) login.getChildFragmentManager().getFragments().get(0);
        AppRunner.until(() -> error.getView() != null, 20000);
        TextView message = error.requireView().findViewById(R.id.messageTextView);
        assertEquals("Facebook refused the log-in", message.getText().toString());
        assertTrue(AppRunner.server.calls("facebook_connect").isEmpty());
    }
}
