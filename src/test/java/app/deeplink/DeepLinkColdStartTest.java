/*
 * Checks that a link of the app's host, launched from outside, resolves through the manifest to
 * MainActivity and ends with the main pager on the Teams tab. The test puts a signed-in session
 * straight into shared preferences and the event manager, starts the resolved intent, then runs
 * past the delayed link handling before polling the pager.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.welneria.app.AppManager;
import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.auth.state.LoginState;
import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;

/**
 * A link tapped while the app is not running: the manifest's filter starts Main with it, before any
 * session configuration (and so any bottom-bar configuration) was loaded or stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkColdStartTest {
    @Test
    public void linkStartsMainOnItsTab() throws Exception {
        AppRunner.startServer();
        String[] session = AppRunner.server.signedIn("ana@example.com");
        Context app = RuntimeEnvironment.getApplication();
        // Stores the user id and session id the server returned (session[0] and session[1]) and
        // the LOGGED_IN ordinal. commit writes them synchronously, before Main starts.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("user_id", session[0])
                .putString("session_id", session[1]).putInt("user_mode", LoginState.LOGGED_IN.ordinal()).commit();
        // Sets the in-memory user mode too, so it already matches the stored one when Main starts.
        AppManager.instance.eventManager.getUserMode().setValue(LoginState.LOGGED_IN);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/teams")).setPackage(app.getPackageName());
        // setPackage limits resolution to this app's own intent filters, so the assertion below
        // shows that the manifest maps this URL to MainActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals("com.welneria.app.MainActivity", target.activityInfo.name);
        // Sets the resolved class explicitly so that the runner starts exactly that activity with
        // the link as its data.
        Activity main = AppRunner.start(link.setClassName(app, target.activityInfo.name));
        ViewPager pager = main.findViewById(R.id.viewPagerMain);
        // Reads the Teams index from BottomNavScreens so the check follows the bottom bar's order.
        int teams = BottomNavScreens.INSTANCE.indexInNav(ScreenType.TEAMS_SCREEN);
        AppRunner.idle(500);
        // Moves the main looper's clock 3 s ahead, past the 2.5 s delay before links reach the
        // tabs, then polls the pager for up to 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(AppRunner.until(() -> pager.getCurrentItem() == teams, 20000));
    }
}
