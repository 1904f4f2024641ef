package com.welneria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;
import com.welneria.app.gsv2.ui.splash.GuestStartTest;

/** Main's shell: the bottom bar switches the tabs; the header shows the member's counters. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void bottomBarSwitchesTheShownTab() throws Exception {
        Activity main = AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(1000);
        ViewPager pager = main.findViewById(R.id.viewPagerMain);
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(500);
        assertEquals(BottomNavScreens.INSTANCE.indexInNav(ScreenType.PROFILE_SCREEN), pager.getCurrentItem());
        main.findViewById(R.id.challenges).performClick();
        AppRunner.idle(500);
        assertEquals(BottomNavScreens.INSTANCE.indexInNav(ScreenType.CHALLENGE_SCREEN), pager.getCurrentItem());
        // The header's avatar opens the profile too.
        AppRunner.tap(main.findViewById(R.id.profileAvatarCv));
        assertEquals(BottomNavScreens.INSTANCE.indexInNav(ScreenType.PROFILE_SCREEN), pager.getCurrentItem());
    }

    @Test
    public void aGuestsBottomBarHasTheBetaBadgeCleared() throws Exception {
        // A new guest who takes the tour stays in onboarding: the bar's items are disabled and their
        // badges cleared, the seed configuration's beta badge on Battles too.
        Activity main = GuestStartTest.takeTheTour();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.battles).findViewById(R.id.beta_badge) == null, 20000));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheMembersCounters() throws Exception {
        // A new guest is given the welcome gift of the session configuration: 3 keys, 2 swaps, 2 fills.
        Activity main = GuestStartTest.continueAsGuest();
        assertTrue(AppRunner.until(() -> text(main, R.id.keyAmountTextView).equals("3"), 20000));
        assertEquals("2", text(main, R.id.swapAmountTextView));
        assertEquals("2", text(main, R.id.fillAmountTextView));
    }

    @Test
    public void startUpTasksAskForTheEmailSettingsAndTheClientEvents() throws Exception {
        int settings = AppRunner.server.calls("get_email_settings").size();
        int events = AppRunner.server.calls("get_braze_client_events").size();
        AppRunner.startSignedIn("ben@example.com");
        // Main's start loads the member's email settings and, on resume, the client events to forward.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_email_settings").size() > settings
                && AppRunner.server.calls("get_braze_client_events").size() > events, 20000));
        // Both are asked with the member's stored session.
        String session = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).getString("session_id", null);
        assertEquals(session, AppRunner.server.calls("get_email_settings").get(settings).token());
        assertEquals(session, AppRunner.server.calls("get_braze_client_events").get(events).token());
    }
}
