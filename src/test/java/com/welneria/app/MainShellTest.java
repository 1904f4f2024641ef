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
}
