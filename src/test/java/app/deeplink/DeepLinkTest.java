package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;


import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;


/** A link of the app's host, which the manifest's filter hands to Main, for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void linkReportsItsTrackingCode() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(1000);
        // Main is single-task: a link tapped while the app runs reaches it as a new intent.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/teams?tc=promo7")));
        AppRunner.idle(4000);
        assertEquals("promo7", AppRunner.server.calls("set_viral_visit").get(0).field("tc"));
    }

    @Test
    public void inviteTriggerLinkOpensTheAddressTheServerGives() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(1000);
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/trigger_invite/facebook")));
        // Main opens what the server answers for the "invite" usage (the seed's address).
        assertTrue(AppRunner.until(() -> shadowOf(main).peekNextStartedActivity() != null, 20000));
        assertEquals("invite", AppRunner.server.calls("get_deeplinks").get(0).field("usage"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/invite/facebook", opened.getDataString());
    }

    @Test
    public void linkWhileMainIsOpenShowsItsTab() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        ViewPager pager = main.findViewById(R.id.viewPagerMain);
        int teams = BottomNavScreens.INSTANCE.indexInNav(ScreenType.TEAMS_SCREEN);
        AppRunner.idle(1000);
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/teams")));
        // The handler passes such links on to the tabs after 2.5 s.
        AppRunner.idle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(AppRunner.until(() -> pager.getCurrentItem() == teams, 20000));
    }

    @Test
    public void emailLinkToTheSiteHomeLeavesMainOnItsTab() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        ViewPager pager = main.findViewById(R.id.viewPagerMain);
        AppRunner.idle(1000);
        int shown = pager.getCurrentItem();
        // An e-mail's button wraps the site's home page, whose address has no path.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/email?url=" + Uri.encode("https://photoapp.example/"))));
        AppRunner.idle(1000);
        assertFalse(main.isFinishing());
        assertEquals(shown, pager.getCurrentItem());
    }
}
