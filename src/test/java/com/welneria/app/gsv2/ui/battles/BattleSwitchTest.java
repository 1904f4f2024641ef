package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.openBattles;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.layOut;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.post;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.votesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog;
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        post("ana@example.com", "join_theme", "theme_id=301&image_id%5B%5D=p1");
        post("ben@example.com", "join_theme", "theme_id=301&image_id%5B%5D=p3");
        MainActivity main = openBattles("ana@example.com");
        BattlesContainerFragment battles = main.mBattlesFragment;
        assertTrue(AppRunner.until(() -> shown(battles) instanceof BattleRankingFragment
                && "0".equals(votesOf(AppRunner.texts(main), "Ana L"))
                && AppRunner.texts(main).contains("Battle ranking action counter Switch 1 1"), 20000));
        Fragment ranking = shown(battles);

        main.findViewById(R.id.cvBattleRankingActionSwitch).findViewById(R.id.flActionContainer).performClick();
        assertTrue(AppRunner.until(() -> !ranking.getChildFragmentManager().getFragments().isEmpty(), 20000));
        DialogFragment picker = (DialogFragment) ranking.getChildFragmentManager().getFragments().get(0);
        assertTrue(picker instanceof PickPhotoBottomSheet);
        picker.getDialog().findViewById(R.id.llUploadPhotoFromGS).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        UploadPhotoActivity upload = Robolectric.buildActivity(UploadPhotoActivity.class, pick).setup().get();
        RecyclerView photos = upload.findViewById(R.id.bsfPhotoGallery);
        // Her photos but the one in the battle.
        assertTrue(AppRunner.until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1, 20000));
        photos.getAdapter().notifyDataSetChanged();
        layOut(photos);
        photos.getChildAt(0).performClick();
        upload.findViewById(R.id.cvSubmit).performClick();
        shadowOf(main).receiveResult(pick, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());

        assertTrue(AppRunner.until(() -> ranking.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SwapDialog && ((SwapDialog) f).getDialog() != null), 20000));
        SwapDialog confirm = (SwapDialog) ranking.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwapDialog).findFirst().get();
        confirm.getDialog().findViewById(R.id.swapButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("switch_battle_image").size() == 1, 20000));
        assertEquals("p2", AppRunner.server.calls("switch_battle_image").get(0).field("image_id"));
    }
}
