package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.openBattles;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.layOut;
import static com.welneria.app.gsv2.ui.battles.BattlesTestSupport.shown;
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
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment;
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppRunner.until(() -> main.mBattlesFragment != null && shown(main.mBattlesFragment) instanceof BattlesDiscoverFragment
                && ((RecyclerView) shown(main.mBattlesFragment).getView().findViewById(R.id.rvBattlesThemes)).getAdapter().getItemCount() > 1, 20000);
        return main.mBattlesFragment;
    }

    private static RecyclerView themeCards(BattlesContainerFragment battles) {
        RecyclerView list = shown(battles).getView().findViewById(R.id.rvBattlesThemes);
        layOut(list);
        return list;
    }

    /** Join on a theme's card, pick one of the member's photos, continue: the photo is sent and the room opens. */
    @Test
    public void joiningWithAPhotoSendsItAndOpensTheWaitingRoom() throws Exception {
        BattlesContainerFragment battles = openBattlesTab();
        Fragment discover = shown(battles);
        themeCards(battles).getChildAt(0).findViewById(R.id.btnBattlesDiscoverThemeJoin).performClick();
        AppRunner.until(() -> !discover.getChildFragmentManager().getFragments().isEmpty(), 20000);
        DialogFragment picker = (DialogFragment) discover.getChildFragmentManager().getFragments().get(0);
        assertTrue(picker instanceof PickPhotoBottomSheet);
        // The photos of the member's profile.
        picker.getDialog().findViewById(R.id.llUploadPhotoFromGS).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        UploadPhotoActivity upload = Robolectric.buildActivity(UploadPhotoActivity.class, pick).setup().get();
        RecyclerView photos = upload.findViewById(R.id.bsfPhotoGallery);
        AppRunner.until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2, 20000);
        // The photo host can't be reached here, and a photo that fails to load only answers a tap
        // with a toast: tap the first photo as soon as it is bound, as a user taps a loaded one.
        photos.getAdapter().notifyDataSetChanged();
        layOut(photos);
        photos.getChildAt(0).performClick();
        upload.findViewById(R.id.cvSubmit).performClick();
        assertTrue(upload.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());

        assertTrue(AppRunner.server.calls("join_theme").toString(), AppRunner.until(() -> shown(battles) instanceof BattleWaitingRoomFragment
                && AppRunner.texts(main).contains("Portraits"), 20000));
        AppRunner.server.calls("join_theme").forEach(c -> {
            assertEquals("301", c.field("theme_id"));
            assertEquals("p1", c.field("image_id[]"));
        });
        assertEquals(1, AppRunner.server.calls("join_theme").size());
    }

}
