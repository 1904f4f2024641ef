package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.joinedBattle;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.pickPhoto;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.votesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import app.battle.ui.GotErrorBattleJoinedData;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

/**
 * Switching the photo during a live battle. Its own class: the picked photo travels by the app's
 * event bus, which a Main left running by another test would also receive.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleSwitchTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Switch on the battle screen, pick another of the member's photos, confirm: the server gets the new photo. */
    @Test
    public void switchingThePhotoSendsTheNewOne() throws Exception {
        MainActivity main = joinedBattle("301");
        BattlesContainerFragment battles = main.mBattlesFragment;
        assertTrue(AppRunner.until(() -> shown(battles) instanceof BattleRankingFragment
                && "0".equals(votesOf(AppRunner.texts(main), "Ana L"))
                && AppRunner.texts(main).contains("Battle ranking action counter Switch 1 1"), 20000));
        Fragment ranking = shown(battles);

        main.findViewById(R.id.cvBattleRankingActionSwitch).findViewById(R.id.flActionContainer).performClick();
        // Her photos but the one in the battle.
        pickPhoto(main, ranking, 1);

        assertTrue(AppRunner.until(() -> ranking.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SwapDialog && ((SwapDialog) f).getDialog() != null), 20000));
        SwapDialog confirm = (SwapDialog) ranking.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwapDialog).findFirst().get();
        // A switch shows none of a swap's views (its price badge, the current photo's votes).
        assertEquals(List.of(false, false), List.of(confirm.requireView().findViewById(R.id.lockedBadgeView).isShown(),
                confirm.requireView().findViewById(R.id.currentVotesTextView).isShown()));
        confirm.getDialog().findViewById(R.id.swapButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("switch_battle_image").size() == 1, 20000));
        assertEquals("p2", AppRunner.server.calls("switch_battle_image").get(0).field("image_id"));
    }

    /** A photo swap the server refuses ends the joined battle's loading with the error. */
    @Test
    public void refusedSwapEndsTheLoadingWithTheError() throws Exception {
        refusedEndsTheLoadingWithTheError(joined -> joined.swapPhoto(301L, "p1", "p2"));
    }

    /** An auto-fill the server refuses (a battle the member is not in) ends the joined battle's loading with the error. */
    @Test
    public void refusedFillEndsTheLoadingWithTheError() throws Exception {
        refusedEndsTheLoadingWithTheError(joined -> joined.fillBattle(List.of(999L)));
    }

    /** Runs the request the server refuses on the joined battle's view model; its loading ends with the error. */
    private static void refusedEndsTheLoadingWithTheError(Consumer<BattlesJoinedViewModelImpl> request) throws Exception {
        MainActivity main = joinedBattle("301");
        BattlesContainerFragment battles = main.mBattlesFragment;
        assertTrue(AppRunner.until(() -> shown(battles) instanceof BattleRankingFragment, 20000));
        BattlesJoinedViewModelImpl joined = new ViewModelProvider(battles).get(BattlesJoinedViewModelImpl.class);
        request.accept(joined);
        assertTrue(AppRunner.until(() -> joined.getLoadingLiveData().getValue() instanceof LoadingStatus.LoadingError, 20000));
        assertTrue(joined.getJoinedBattlesLiveData().getValue() instanceof GotErrorBattleJoinedData);
    }
}
