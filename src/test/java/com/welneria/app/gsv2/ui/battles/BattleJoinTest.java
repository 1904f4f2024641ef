package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.openBattles;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.pickPhoto;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.themeCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining a battle theme with a photo from the discover screen. Its own class: the picked photo
 * travels by the app's event bus, which a Main left running by another test would also receive.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleJoinTest {
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private BattlesContainerFragment openBattlesTab() throws Exception {
        main = openBattles("ana@example.com");
        AppRunner.until(() -> main.mBattlesFragment != null, 20000);
        return main.mBattlesFragment;
    }

    /** Join on a theme's card, pick one of the member's photos, continue: the photo is sent and the room opens. */
    @Test
    public void joiningWithAPhotoSendsItAndOpensTheWaitingRoom() throws Exception {
        BattlesContainerFragment battles = openBattlesTab();
        RecyclerView cards = themeCards(battles);
        Fragment discover = shown(battles);
        cards.getChildAt(0).findViewById(R.id.btnBattlesDiscoverThemeJoin).performClick();
        assertTrue(pickPhoto(main, discover, 2).isFinishing());

        assertTrue(AppRunner.server.calls("join_theme").toString(), AppRunner.until(() -> shown(battles) instanceof BattleWaitingRoomFragment
                && AppRunner.texts(main).contains("Portraits"), 20000));
        AppRunner.server.calls("join_theme").forEach(c -> {
            assertEquals("301", c.field("theme_id"));
            assertEquals("p1", c.field("image_id[]"));
        });
        assertEquals(1, AppRunner.server.calls("join_theme").size());
    }

}
