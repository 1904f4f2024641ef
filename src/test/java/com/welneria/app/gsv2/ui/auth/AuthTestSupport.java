package com.welneria.app.gsv2.ui.auth;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * What the log-in, sign-up and password tests share: the server stand-in first, the Facebook SDK started
 * before each test, and Splash's log-in sheet.
 */
public abstract class AuthTestSupport {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void facebookStarts() {
        AppRunner.startFacebookSdk();
    }

    /** Splash with its continue options, then its log-in button: the log-in sheet. */
    static DialogFragment loginSheet(Activity splash) throws Exception {
        AppRunner.idle(3000);
        splash.findViewById(R.id.bLogin).performClick();
        AppRunner.idle(200);
        return (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("LoginDialog");
    }
}
