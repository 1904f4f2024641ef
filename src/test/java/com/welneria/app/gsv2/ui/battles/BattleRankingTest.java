package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.AppRunner.post;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.joinedBattle;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.passUntil;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.votesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingRunningItemViewHolder;
import com.welneria.domain.features.battles.models.local.BattleRankingUI;
import com.welneria.domain.features.battles.models.local.ItemState;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live battle on Main's battles tab: two members joined one theme, so its battle runs. Its own
 * class, as a running battle holds its members until it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleRankingTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void theRankingShowsVotesAsTheyCome() throws Exception {
        MainActivity main = joinedBattle("301");
        BattlesContainerFragment battles = main.mBattlesFragment;
        assertTrue(AppRunner.until(() -> shown(battles) instanceof BattleRankingFragment
                && "0".equals(votesOf(AppRunner.texts(main), "Ana L")), 20000));
        assertTrue(AppRunner.texts(main).contains("Ben S"));

        // Ben, in the same battle on his phone, votes for Ana's photo; her ranking shows it on its next refresh.
        post("ben@example.com", "submit_1v1_voting", "voted_image_id=p1&viewed_image_id=p5");
        assertTrue(AppRunner.texts(main).toString(),
                passUntil(() -> "1".equals(votesOf(AppRunner.texts(main), "Ana L")), 30000));
        assertEquals("0", votesOf(AppRunner.texts(main), "Ben S"));

        // Ben activates his shield; his row on her ranking shows it.
        post("ben@example.com", "activate_battle_shield", "shield_type=REGULAR");
        assertTrue(passUntil(() -> shielded(main, "1002"), 30000));
    }

    /** Whether the ranking's row of the member, as last bound, shows a shield. */
    private static boolean shielded(MainActivity main, String memberId) {
        RecyclerView list = main.findViewById(R.id.rvBattleRanking);
        BattlesTestSupport.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            BattleRankingUI row = holder instanceof BattleRankingRunningItemViewHolder ? ((BattleRankingRunningItemViewHolder) holder).getBattleRanking() : null;
            if (row != null && memberId.equals(row.getMember().getId())) return row.getItemState() instanceof ItemState.Shielded;
        }
        return false;
    }
}
