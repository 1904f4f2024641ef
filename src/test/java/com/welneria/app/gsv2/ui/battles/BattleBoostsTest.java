/*
 * Drives the live battle on Main's battles tab through its ranking screen's actions (turbo,
 * shield, voting and pause-mode freeze) and checks the calls the server records for each. The
 * class-wide setup has two accounts join theme 302 with their photos before any test runs, and
 * battle opens the ranking as the first account, then waits for a given counter text. Server calls
 * build up over the whole class, so the checks count one endpoint's calls, filter them by a field
 * or compare with a count taken first. rowOf and holds find a ranking row by an exact text
 * anywhere inside it.
 */
package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.AppRunner.post;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.openBattles;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.layOut;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.passUntil;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The live battle's boosts and its 1-to-1 voting, on Main's battles tab: Ana and Ben joined one
 * theme, so its battle runs (with the seed's other members as rivals) for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleBoostsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
        // image_id%5B%5D is image_id[] percent-encoded; both joins happen once, before any test,
        // so each test finds the battle already running.
        post("ana@example.com", "join_theme", "theme_id=302&image_id%5B%5D=p1");
        post("ben@example.com", "join_theme", "theme_id=302&image_id%5B%5D=p3");
    }

    /** Ana's battle screen, once it shows her actions (the given one's counter). */
    private static MainActivity battle(String counter) throws Exception {
        MainActivity main = openBattles("ana@example.com");
        // Polls up to 20000 ms until the battles tab shows the ranking fragment and the screen's
        // texts include the given counter.
        assertTrue(AppRunner.until(() -> shown(main.mBattlesFragment) instanceof BattleRankingFragment
                && AppRunner.texts(main).contains(counter), 20000));
        return main;
    }

    @Test
    public void turboIsSentOnceAndThenSpent() throws Exception {
        MainActivity main = battle("Battle ranking action counter Turbo 1 1");
        View turbo = main.findViewById(R.id.cvBattleRankingActionTurbo).findViewById(R.id.flActionContainer);
        AppRunner.tap(turbo);
        // After one tap the counter's first number drops from 1 to 0, and the call sent carries
        // turbo_id turbo.
        assertTrue(passUntil(() -> AppRunner.texts(main).contains("Battle ranking action counter Turbo 0 1"), 20000));
        assertEquals("turbo", AppRunner.server.calls("activate_battle_turbo").get(0).field("turbo_id"));
        // Spent: the code sends no second one.
        AppRunner.idle(2500);
        // After 2500 ms a second tap must still leave a single activate_battle_turbo call.
        AppRunner.tap(turbo);
        AppRunner.idle(1000);
        assertEquals(1, AppRunner.server.calls("activate_battle_turbo").size());
    }

    @Test
    public void shieldIsSent() throws Exception {
        MainActivity main = battle("Battle ranking freeze mount 1 1");
        // The shield is triggered through its amount text, and the call must carry shield_type
        // REGULAR.
        AppRunner.tap(main.findViewById(R.id.cvBattleRankingAttackBtnShield).findViewById(R.id.tvAmount));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("activate_battle_shield").size() == 1, 20000));
        assertEquals("REGULAR", AppRunner.server.calls("activate_battle_shield").get(0).field("shield_type"));
    }

    @Test
    public void votingSendsThePickedPhoto() throws Exception {
        MainActivity main = battle("Battle ranking freeze mount 1 1");
        AppRunner.tap(main.findViewById(R.id.cvBattleRankingActionVote));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_battle_voting").size() == 1, 20000));
        View left = main.findViewById(R.id.votingImageLeft);
        AppRunner.idle(500);
        // The first session opens on its tutorial card, whose button shows the photos.
        AppRunner.tap(main.findViewById(R.id.cvBattleVotingImagesContainer).findViewById(R.id.button));
        AppRunner.tap(left.findViewById(R.id.ivPhotoA));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("submit_1v1_voting").size() == 1, 20000));
        String voted = AppRunner.server.calls("submit_1v1_voting").get(0).field("voted_image_id");
        String viewed = AppRunner.server.calls("submit_1v1_voting").get(0).field("viewed_image_id");
        // The two ids must differ, and neither may be p1, the photo the screen's own account
        // entered, so the pair never includes the voter's own entry.
        assertTrue(voted + " " + viewed, !voted.equals(viewed) && !voted.equals("p1") && !viewed.equals("p1"));
    }

    /** The answer to a vote shows on the voted photo with its overlay. */
    @Test
    public void votingShowsTheFeedbackOverlay() throws Exception {
        MainActivity main = battle("Battle ranking freeze mount 1 1");
        // Voting rounds fetched by earlier tests stay recorded, so the wait is for any count above
        // this one.
        int rounds = AppRunner.server.calls("get_battle_voting").size();
        AppRunner.tap(main.findViewById(R.id.cvBattleRankingActionVote));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_battle_voting").size() > rounds, 20000));
        View left = main.findViewById(R.id.votingImageLeft);
        AppRunner.idle(500);
        AppRunner.tap(main.findViewById(R.id.cvBattleVotingImagesContainer).findViewById(R.id.button));
        AppRunner.tap(left.findViewById(R.id.ivPhotoA));
        // ivFeedback turning visible marks the answer, and by then the voted overlay on the same
        // side must be visible too.
        assertTrue(AppRunner.until(() -> left.findViewById(R.id.ivFeedback).getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.VISIBLE, left.findViewById(R.id.viewImageVoted).getVisibility());
    }

    /** In pause mode a rival's row freezes that rival; a rival someone else froze can't be picked. */
    @Test
    public void freezeIsSentForTheRivalPicked() throws Exception {
        // Before the screen opens, the second account freezes target 1003, so that rival's row is
        // already frozen by someone else when pause mode starts.
        post("ben@example.com", "freeze_battle_member", "target_id=1003");
        MainActivity main = battle("Battle ranking freeze mount 1 1");
        // The rivals' rows are on screen before the member enters pause mode (which takes no new rows).
        RecyclerView list = main.findViewById(R.id.rvBattleRanking);
        assertTrue(passUntil(() -> {
            layOut(list);
            return holds(list, "Cleo F") && holds(list, "Ben S");
        }, 20000));
        View pause = main.findViewById(R.id.cvBattleRankingAttackBtnPause);
        // Cancel leaves pause mode; Pause enters it again.
        AppRunner.tap(pause.findViewById(R.id.tvAmount));
        AppRunner.tap(pause.findViewById(R.id.tvCancelPauseMode));
        assertTrue(AppRunner.until(() -> !pause.findViewById(R.id.tvCancelPauseMode).isShown(), 20000));
        // Past the button's 2 s debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRunner.tap(pause.findViewById(R.id.tvAmount));
        AppRunner.idle(500);
        layOut(list);
        AppRunner.tap(rowOf(list, "Cleo F"));
        AppRunner.idle(1000);
        // Only Ben's own freeze of Cleo reached the server.
        assertEquals(1, AppRunner.server.calls("freeze_battle_member").stream()
                .filter(c -> "1003".equals(c.field("target_id"))).count());
        // Tapping the second account's row must send a freeze with target_id 1002.
        AppRunner.tap(rowOf(list, "Ben S"));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("freeze_battle_member").stream()
                .anyMatch(c -> "1002".equals(c.field("target_id"))), 20000));
    }

    /**
     * Searches only the children attached to the RecyclerView, so the row must be on screen;
     * returns the first whose subtree holds the text.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row of " + name);
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the given one;
     * contentEquals compares the characters, so a partial match does not count.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
