package com.welneria.app.gsv2.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welneria.app.AppManager;
import com.welneria.app.AppRunner;

import app.auth.state.LoginState;
import com.welneria.app.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start job: the manifest's launcher opens through the real Application against the server
 * stand-in, and Splash goes where the stored login state sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private static final String SPLASH = "com.welneria.app.gsv2.ui.splash.SplashActivity";
    private static final String MAIN = "com.welneria.app.MainActivity";
    private static final String MAINTENANCE = "com.welneria.app.MaintenanceActivity";

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @After
    public void serverUp() {
        AppRunner.server.setMaintenance(false);
    }

    /**
     * A stored session of a seeded member: its id and token, and the login state set through the app's user data source
     * (which read the stored state when the application started).
     */
    private static void storeSession(LoginState state) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String[] session = AppRunner.server.signedIn("ana@example.com");
        prefs.edit().putString("user_id", session[0]).putString("session_id", session[1])
                .putInt("user_mode", state.ordinal()).commit();
        AppManager.instance.eventManager.getUserMode().setValue(state);
    }

    @Test
    public void firstStartShowsTheContinueOptions() throws Exception {
        Activity splash = AppRunner.launch();
        assertEquals("com.welneria.app.AppManager", RuntimeEnvironment.getApplication().getClass().getName());
        assertEquals(SPLASH, splash.getClass().getName());
        // The loading bar runs 2 s; then, with no stored session, Splash offers guest and log-in.
        AppRunner.idle(3000);
        List<String> texts = AppRunner.texts(splash);
        assertTrue(texts.toString(), texts.contains(splash.getString(R.string.splash_get_started_button)));
        assertTrue(texts.toString(), texts.contains(splash.getString(R.string.splash_login_label)));
    }

    @Test
    public void loggedInMemberLoadsTheSessionConfigurationAndOpensMain() throws Exception {
        storeSession(LoginState.LOGGED_IN);
        int before = AppRunner.server.calls("get_session_configuration").size();
        Activity splash = AppRunner.launch();
        Activity next = AppRunner.follow(splash, 6000);
        assertTrue(AppRunner.server.calls("get_session_configuration").size() > before);
        assertEquals(MAIN, next.getClass().getName());
        assertTrue(next.findViewById(R.id.bottomNavigationView).isShown());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverUnderMaintenanceEndsOnTheMaintenanceScreen() throws Exception {
        storeSession(LoginState.LOGGED_IN);
        AppRunner.server.setMaintenance(true);
        Activity splash = AppRunner.launch();
        // The 503 marks maintenance; Splash still opens Main, whose presenter shows the screen, unless a call made
        // before Main meets the 503 first and shows it from the screen then up.
        Activity maintenance = AppRunner.follow(splash, 6000);
        if (MAIN.equals(maintenance.getClass().getName())) {
            maintenance = AppRunner.follow(maintenance, 6000);
        }
        assertEquals(MAINTENANCE, maintenance.getClass().getName());
        assertTrue(AppRunner.texts(maintenance).contains(maintenance.getString(R.string.maintenance_title)));
    }
}
