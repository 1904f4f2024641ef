package com.welneria.app.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;

/** Push messages for a signed-in member: the message's notification opens Main at its link; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void messageShowsANotificationWhoseTapOpensItsLink() throws Exception {
        AppRunner.startSignedIn("ana@example.com");
        GuruGCMMessagingService service = Robolectric.setupService(GuruGCMMessagingService.class);
        // The "deepLink" value "teams" is what the final assertion traces to the Teams tab.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setMessageId("m1")
                .addData("title", "Teams").addData("message", "Your team needs you").addData("deepLink", "teams").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification the manager holds, which this message is expected to have
        // posted.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your team needs you", shadowOf(shown).getContentText().toString());
        // Starts the intent saved in the notification's content intent directly, in place of a
        // user's tap.
        Activity main = AppRunner.start(shadowOf(shown.contentIntent).getSavedIntent());
        AppRunner.idle(3000);
        ViewPager pager = main.findViewById(R.id.viewPagerMain);
        // Compares against the pager position that BottomNavScreens maps TEAMS_SCREEN to, not a
        // literal index.
        assertEquals(BottomNavScreens.INSTANCE.indexInNav(ScreenType.TEAMS_SCREEN), pager.getCurrentItem());
    }

    @Test
    public void newTokenIsRegisteredAtTheServer() throws Exception {
        AppRunner.startSignedIn("ben@example.com");
        Robolectric.setupService(GuruGCMMessagingService.class).onNewToken("token-42");
        AppRunner.idle(1500);
        java.util.List<stubs.server.StandInServer.Received> calls = AppRunner.server.calls("gcm_register");
        // Reads the latest gcm_register call, so earlier registrations in the same run do not
        // affect the check.
        assertEquals("token-42", calls.get(calls.size() - 1).field("registration_id"));
    }
}
