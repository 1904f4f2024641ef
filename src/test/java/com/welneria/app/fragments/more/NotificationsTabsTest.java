package com.welneria.app.fragments.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.profile.UserProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;
import app.ui.offers.StatusUpDialog;

/** The notifications job: the tab loads the member's notifications, shows its activity and votes tabs and what other members did; a tapped one is marked read and opens; a status-up broadcast opens its rewards. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTabsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    static View shownText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the feed's row: the rows are laid out at the next frames, and the looper's clock moves with the wait. */
    private static boolean shownAtLast(View decor, String text) throws InterruptedException {
        return AppRunner.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shownText(decor, text) != null;
        }, 20000);
    }

    @Test
    public void notificationsTabShowsActivityAndVotes() throws Exception {
        int before = AppRunner.server.calls("get_notifications").size();
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        // The header's bell opens the notifications.
        AppRunner.tap(main.findViewById(R.id.notificationImageView));
        assertEquals(BottomNavScreens.INSTANCE.indexInNav(ScreenType.NOTIFICATION_SCREEN), ((ViewPager) main.findViewById(R.id.viewPagerMain)).getCurrentItem());
        AppRunner.idle(1500);
        assertTrue(AppRunner.server.calls("get_notifications").size() > before);
        List<String> texts = AppRunner.texts(main);
        // The title counts new items (Ana's status-up is one).
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(main.getString(R.string.notifications_activity))));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.notifications_votes)));
    }

    @Test
    public void aFollowShowsInTheFeedAndItsTapMarksItReadAndOpensTheFollower() throws Exception {
        // Another member acts at the server, as their own app would.
        assertEquals(200, AppRunner.post("ben@example.com", "follow", "om_id%5B%5D=1001"));
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.NOTIFICATION_SCREEN, true);
        View decor = main.getWindow().getDecorView();
        assertTrue(shownAtLast(decor, "Ben Shots started following you"));
        // Ana's status-up broadcast may be marked read first: the tap's own call comes after.
        int read = AppRunner.server.calls("read_notifications").size();
        ((View) shownText(decor, "Ben Shots started following you").getParent()).performClick();
        assertTrue(AppRunner.until(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserProfileFragment), 20000));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("read_notifications").size() > read, 20000));
        assertEquals("ACTIVITY", AppRunner.server.calls("read_notifications").get(read).field("type"));
    }

    @Test
    public void aStatusAboveNewbieOpensItsRewardsThenNextAndClose() throws Exception {
        // Ana is a ROOKIE: her feed lists a status-up broadcast, which the activity tab (built with Main's other pages)
        // opens by itself while it is unread; a tap on its row only marks it read.
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.NOTIFICATION_SCREEN, true);
        View decor = main.getWindow().getDecorView();
        assertTrue(shownAtLast(decor, "You reached ROOKIE status"));
        assertTrue(AppRunner.until(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof StatusUpDialog, 20000));
        StatusUpDialog dialog = (StatusUpDialog) main.getSupportFragmentManager().findFragmentByTag("");
        TextView autofill = dialog.rootView.findViewById(R.id.autofill);
        assertTrue(AppRunner.until(() -> autofill.getText().length() > 0, 20000));
        assertTrue(AppRunner.hasRoom(dialog.rootView.findViewById(R.id.congrats)));
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(dialog.rootView.findViewById(R.id.status_image)), 20000));
        dialog.rootView.findViewById(R.id.next).performClick();
        assertNull(dialog.rootView.findViewById(R.id.congrats));
        assertTrue(AppRunner.hasRoom(dialog.rootView.findViewById(R.id.gained_rewards)));
        // The seed's ROOKIE rewards: 1 key, 2 swaps, 3 autofills.
        for (String value : List.of("1x", "2x", "3x")) assertTrue(value, AppRunner.hasRoom(shownText(dialog.rootView, value)));
        dialog.closeButton.performClick();
        assertTrue(AppRunner.until(() -> !dialog.isAdded(), 20000));
    }
}
