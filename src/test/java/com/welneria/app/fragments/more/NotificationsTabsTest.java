package com.welneria.app.fragments.more;

import static org.junit.Assert.assertTrue;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.onboarding.nav.ScreenType;

/** The notifications job: the tab loads the member's notifications and shows its activity and votes tabs. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTabsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void notificationsTabShowsActivityAndVotes() throws Exception {
        int before = AppRunner.server.calls("get_notifications").size();
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.NOTIFICATION_SCREEN, true);
        AppRunner.idle(1500);
        assertTrue(AppRunner.server.calls("get_notifications").size() > before);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.notifications_activity)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.notifications_votes)));
    }
}
