package com.welneria.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;

/** Main's shell for a signed-in member: the bottom bar switches the tabs. */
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
}
