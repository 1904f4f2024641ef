package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.AppRunner.post;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.openBattles;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.passUntil;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.themeCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.discover.BattleDiscoverBatteryFAQBtmSheet;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverRechargeBatteriesBtmSheet;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverThemesAdapter;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;
import com.welneria.domain.features.battles.models.remote.BattlesTheme;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.billing.BillingClientStandIn;

/** Main's battles tab, opened from its bottom bar by a signed-in member, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BattlesTabTest {
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        // Before the application starts, so the app's server setting points at the stand-in.
        AppRunner.startServer();
    }

    @After
    public void leaveRoom() throws Exception {
        post("ana@example.com", "leave_theme", "");
    }

    private BattlesContainerFragment openBattlesTab(String member) throws Exception {
        main = openBattles(member);
        AppRunner.until(() -> main.mBattlesFragment != null && shown(main.mBattlesFragment) != null
                && shown(main.mBattlesFragment).getView() != null, 20000);
        return main.mBattlesFragment;
    }

    /** Ana joined the theme with the photo (from another device); her battles tab, once it shows that theme's waiting room. */
    private BattlesContainerFragment waitingRoom(String theme, String photo, String title) throws Exception {
        post("ana@example.com", "join_theme", "theme_id=" + theme + "&image_id%5B%5D=" + photo);
        BattlesContainerFragment battles = openBattlesTab("ana@example.com");
        assertTrue(AppRunner.until(() -> shown(battles) instanceof BattleWaitingRoomFragment
                && AppRunner.texts(main).contains(title), 20000));
        return battles;
    }

    @Test
    public void discoverListsTheThemesAndTheBatteries() throws Exception {
        BattlesContainerFragment battles = openBattlesTab("ana@example.com");
        RecyclerView list = themeCards(battles);
        assertTrue(AppRunner.server.calls("get_discover_themes").size() > 0);
        assertTrue(AppRunner.server.calls("get_members_battery").size() > 0);
        // The themes list the stand-in's three themes, by title.
        List<?> items = ((BattlesDiscoverThemesAdapter) list.getAdapter()).getCurrentList();
        assertEquals(3, items.size());
        assertEquals("Portraits", ((BattlesTheme) items.get(0)).getTitle());
        // Batteries left of the three (other tests of this class spend some of Ana's).
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).stream()
                .anyMatch(t -> t.matches("Battles discover battery countdown availability [0-3] 3")), 20000));
        // The question mark beside them opens the batteries' FAQ, after a garbage collection too.
        Fragment discover = shown(battles);
        System.gc();
        AppRunner.tap(discover.getView().findViewById(R.id.ivInfoQuestionMark));
        assertTrue(AppRunner.until(() -> discover.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BattleDiscoverBatteryFAQBtmSheet), 20000));
    }

    @Test
    public void firstVisitShowsTheTutorial() throws Exception {
        BattlesContainerFragment battles = openBattlesTab("ana@example.com");
        assertTrue(AppRunner.until(() ->
                battles.getChildFragmentManager().findFragmentByTag("FtueDialog") instanceof BattlesFtueDialog, 20000));
    }

    /** Swiped back from the tutorial's last page (whose Done closes it), its button leads on again. */
    @Test
    public void tutorialButtonLeadsOnAfterSwipingBack() throws Exception {
        BattlesContainerFragment battles = openBattlesTab("ana@example.com");
        assertTrue(AppRunner.until(() ->
                battles.getChildFragmentManager().findFragmentByTag("FtueDialog") instanceof BattlesFtueDialog, 20000));
        BattlesFtueDialog ftue = (BattlesFtueDialog) battles.getChildFragmentManager().findFragmentByTag("FtueDialog");
        assertTrue(AppRunner.until(() -> ftue.getView() != null && ftue.getView().isAttachedToWindow(), 20000));
        View card = AppRunner.laidOut(ftue.getView());
        View next = card.findViewById(R.id.tvNext);
        AppRunner.tap(next);
        AppRunner.tap(next);
        // A finger swipes to the right over the card, back to the second page.
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float y = at[1] + card.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        float[] xs = {at[0] + 100f, at[0] + 250f, at[0] + 400f, at[0] + 550f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, xs[i], y, 0);
            card.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        AppRunner.idle(100);
        AppRunner.tap(next);
        AppRunner.idle(500);
        assertTrue(ftue.isAdded() && ftue.getDialog() != null && ftue.getDialog().isShowing());
    }

    /** A member who joined a theme (from another device) finds its waiting room on the tab. */
    @Test
    public void memberWhoJoinedSeesTheWaitingRoom() throws Exception {
        BattlesContainerFragment battles = waitingRoom("301", "p1", "Portraits");
        assertTrue(AppRunner.server.calls("get_waiting_room_status").size() > 0);
    }

    /** With every battery spent, Join offers the recharge (the seed's package) instead of the photo picker. */
    @Test
    public void noBatteryLeftOffersTheRechargeInsteadOfThePhotoPicker() throws Exception {
        for (int i = 0; i < 3; i++) {
            post("ben@example.com", "join_theme", "theme_id=302&image_id%5B%5D=p3");
            post("ben@example.com", "leave_theme", "");
        }
        BattlesContainerFragment battles = openBattlesTab("ben@example.com");
        RecyclerView cards = themeCards(battles);
        // The themes list shows with room in Main's window.
        assertTrue(AppRunner.hasRoom(cards));
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Battles discover battery countdown availability 0 3"), 20000));
        Fragment discover = shown(battles);
        // The battery counter offers the recharge too.
        AppRunner.tap(discover.getView().findViewById(R.id.clBattlesBattery));
        assertTrue(AppRunner.until(() -> discover.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BattlesDiscoverRechargeBatteriesBtmSheet), 20000));
        ((DialogFragment) discover.getChildFragmentManager().getFragments().get(0)).dismiss();
        assertTrue(AppRunner.until(() -> discover.getChildFragmentManager().getFragments().isEmpty(), 20000));
        cards.getChildAt(0).findViewById(R.id.btnBattlesDiscoverThemeJoin).performClick();

        assertTrue(AppRunner.until(() -> !discover.getChildFragmentManager().getFragments().isEmpty(), 20000));
        Fragment sheet = discover.getChildFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof BattlesDiscoverRechargeBatteriesBtmSheet);
        TextView recharge = ((DialogFragment) sheet).getDialog().findViewById(R.id.btnGotIt);
        assertEquals("Battle discover battery recharge bottomsheet $2.00", recharge.getText().toString());
        assertEquals(1, discover.getChildFragmentManager().getFragments().size());
        // A paid recharge fills the batteries again.
        BillingClientStandIn.payNextPurchaseForTest("401");
        recharge.performClick();
        assertTrue(AppRunner.texts(main).toString(), passUntil(() -> AppRunner.texts(main).contains("Battles discover battery countdown availability 3 3"), 20000));
    }

    /** The member left the room on another device: the tab's next poll finds no room and shows discover again. */
    @Test
    public void aRoomLeftElsewhereGivesWayToDiscover() throws Exception {
        BattlesContainerFragment battles = waitingRoom("302", "p2", "Nature");

        post("ana@example.com", "leave_theme", "");
        // The room's poll interval passes on the device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shown(battles) + " " + AppRunner.texts(main), passUntil(() -> shown(battles) instanceof BattlesDiscoverFragment, 20000));
    }
}
