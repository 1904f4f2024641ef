package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.AppRunner.post;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.openBattles;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.passUntil;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.votesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A battle of the short theme (8 seconds) runs out while the member watches it, and its results follow. */
@RunWith(RobolectricTestRunner.class)
public class BattleResultsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Ana waits in the room of the short theme; Ben joins, the battle starts, Ben votes for Ana, the battle runs out. */
    @Test
    public void anEndedBattleShowsItsResults() throws Exception {
        post("ana@example.com", "join_theme", "theme_id=303&image_id%5B%5D=p1");
        MainActivity main = openBattles("ana@example.com");
        BattlesContainerFragment battles = main.mBattlesFragment;
        assertTrue(AppRunner.until(() -> shown(battles) instanceof BattleWaitingRoomFragment, 20000));

        post("ben@example.com", "join_theme", "theme_id=303&image_id%5B%5D=p3");
        post("ben@example.com", "submit_1v1_voting", "voted_image_id=p1&viewed_image_id=p5");
        // The room's next poll (its interval passes on the device) finds the battle running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(passUntil(() -> shown(battles) instanceof BattleRankingFragment, 20000));

        assertTrue(AppRunner.texts(main).toString(), passUntil(() ->
                AppRunner.texts(main).contains("Battle ranking completed place 1st"), 40000));
        assertTrue(AppRunner.server.calls("get_my_completed_battle").size() > 0);
        assertEquals("1", votesOf(AppRunner.texts(main), "Ana L"));
        assertEquals("0", votesOf(AppRunner.texts(main), "Ben S"));
        assertTrue(AppRunner.texts(main).contains("See open battles"));
        // The first place's achievement shows with the results.
        android.view.ViewGroup earned = shown(battles).getView().findViewById(R.id.completedItemView).findViewById(R.id.container);
        assertEquals(1, earned.getChildCount());
    }

    /** Ana's battle ended while the app was closed: the first status the app sees is completed, and its results show. */
    @Test
    public void aBattleEndedWhileAwayShowsItsResults() throws Exception {
        post("ana@example.com", "join_theme", "theme_id=303&image_id%5B%5D=p1");
        post("ben@example.com", "join_theme", "theme_id=303&image_id%5B%5D=p3");
        post("ben@example.com", "submit_1v1_voting", "voted_image_id=p1&viewed_image_id=p5");
        Thread.sleep(9000);
        MainActivity main = openBattles("ana@example.com");
        BattlesContainerFragment battles = main.mBattlesFragment;
        assertTrue(AppRunner.texts(main).toString(), AppRunner.until(() -> shown(battles) instanceof BattleRankingFragment
                && AppRunner.texts(main).contains("Battle ranking completed place 1st"), 20000));
        assertEquals("1", votesOf(AppRunner.texts(main), "Ana L"));
    }
}
