package com.welneria.app.gsv2.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Continue as a guest: Splash's guest button, the intro tour, an anonymous member at the server, then Main. */
@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Splash's guest button: the intro tour's first page. */
    private static Activity introTour() throws Exception {
        Activity splash = AppRunner.launch();
        AppRunner.idle(3000);
        splash.findViewById(R.id.bGuest).performClick();
        AppRunner.idle(3000);
        return splash;
    }

    /** Taps the intro's pages on (the first tap of a page ends its animation) until the condition holds, ten taps at most. */
    private static void tapThrough(Activity splash, java.util.function.BooleanSupplier until) throws Exception {
        for (int i = 0; i < 10 && !until.getAsBoolean(); i++) {
            tap(splash.findViewById(R.id.onBoardingAnimation));
            AppRunner.idle(1500);
        }
    }

    /** Splash's guest button, the intro pages tapped through to the last one, then its skip. */
    public static Activity continueAsGuest() throws Exception {
        Activity splash = introTour();
        View skipOld = splash.findViewById(R.id.tvSkipOld);
        View skipNew = splash.findViewById(R.id.tvSkipNew);
        tapThrough(splash, () -> skipOld.isShown() || skipNew.isShown());
        View skip = skipOld.isShown() ? skipOld : skipNew;
        assertTrue(AppRunner.texts(splash).toString(), skip.isShown());
        assertTrue(((TextView) splash.findViewById(R.id.onBoardingTitleTextView)).getText().length() > 0);
        skip.performClick();
        return AppRunner.follow(splash, 6000);
    }

    @Test
    public void guestTourThenSkipCreatesAnAnonymousMemberAndOpensMain() throws Exception {
        int before = AppRunner.server.calls("create_anonymous_user").size();
        Activity main = continueAsGuest();
        assertEquals(before + 1, AppRunner.server.calls("create_anonymous_user").size());
        // The guest is named by the client id the server gave the new device.
        assertFalse(AppRunner.server.calls("create_anonymous_user").get(before).field("client_member_id").isEmpty());
        assertEquals("com.welneria.app.MainActivity", main.getClass().getName());
    }

    /** Splash's guest button, the intro pages tapped through to the last one, then its button (the tour is taken). */
    public static Activity takeTheTour() throws Exception {
        Activity splash = introTour();
        View button = splash.findViewById(R.id.onBoardingButton);
        tapThrough(splash, button::isShown);
        button.performClick();
        return AppRunner.follow(splash, 20000);
    }

    @Test
    public void tourButtonCreatesTheGuestAndOpensMain() throws Exception {
        // A new guest is in the guided onboarding group: the tour creates a practice member.
        int before = AppRunner.server.calls("create_practice_user").size();
        Activity main = takeTheTour();
        assertEquals("com.welneria.app.MainActivity", main.getClass().getName());
        assertEquals(before + 1, AppRunner.server.calls("create_practice_user").size());
    }
}
