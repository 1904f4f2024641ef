package com.welneria.app.gsv2.ui.battles;

import static com.welneria.app.AppRunner.post;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment;
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet;
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the battles tests share: the battles tab's screen, a photo picked, time passing. */
final class BattlesTestSupport {
    private BattlesTestSupport() {}

    /** Main of a signed-in member, its battles tab tapped in the bottom bar. */
    static MainActivity openBattles(String member) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn(member);
        AppRunner.until(() -> main.findViewById(R.id.battles) != null, 20000);
        main.findViewById(R.id.battles).performClick();
        return main;
    }

    /** Ana and Ben join the theme with a photo each (from their devices), so its battle runs; Ana's Main, on its battles tab. */
    static MainActivity joinedBattle(String theme) throws Exception {
        post("ana@example.com", "join_theme", "theme_id=" + theme + "&image_id%5B%5D=p1");
        post("ben@example.com", "join_theme", "theme_id=" + theme + "&image_id%5B%5D=p3");
        return openBattles("ana@example.com");
    }

    /** The screen the battles tab shows. */
    static Fragment shown(BattlesContainerFragment battles) {
        return battles.getChildFragmentManager().findFragmentById(R.id.frame);
    }

    /** The discover screen's theme cards, once the themes arrived and the list is laid out. */
    static RecyclerView themeCards(BattlesContainerFragment battles) throws Exception {
        AppRunner.until(() -> shown(battles) instanceof BattlesDiscoverFragment
                && ((RecyclerView) shown(battles).getView().findViewById(R.id.rvBattlesThemes)).getAdapter().getItemCount() > 1, 20000);
        RecyclerView list = shown(battles).getView().findViewById(R.id.rvBattlesThemes);
        layOut(list);
        return list;
    }

    /**
     * The photo picker sheet the host screen opened: the member's photos on the app's upload screen (as many as
     * given), the first one tapped and submitted, and that screen's result handed back to Main. Returns the upload screen.
     */
    static UploadPhotoActivity pickPhoto(MainActivity main, Fragment host, int photoCount) throws Exception {
        assertTrue(AppRunner.until(() -> !host.getChildFragmentManager().getFragments().isEmpty(), 20000));
        DialogFragment picker = (DialogFragment) host.getChildFragmentManager().getFragments().get(0);
        assertTrue(picker instanceof PickPhotoBottomSheet);
        // The photos of the member's profile.
        AppRunner.tap(picker.getDialog().findViewById(R.id.llUploadPhotoFromGS));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        UploadPhotoActivity upload = Robolectric.buildActivity(UploadPhotoActivity.class, pick).setup().get();
        RecyclerView photos = upload.findViewById(R.id.bsfPhotoGallery);
        assertTrue(AppRunner.until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == photoCount, 20000));
        // A photo that fails to load only answers a tap with a toast: the first one is tapped once it loaded.
        photos.getAdapter().notifyDataSetChanged();
        layOut(photos);
        android.widget.ImageView first = photos.getChildAt(0).findViewById(R.id.ivPhoto);
        assertTrue(AppRunner.until(() -> first.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) first.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete(), 20000));
        photos.getChildAt(0).performClick();
        upload.findViewById(R.id.cvSubmit).performClick();
        shadowOf(main).receiveResult(pick, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        return upload;
    }

    /**
     * Lets time pass on the device (its looper clock moves with the wall clock, so the app's polls
     * and countdowns run) until the condition holds; tells whether it did.
     */
    static boolean passUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /** The votes shown beside a member's name in a ranking. */
    static String votesOf(List<String> texts, String name) {
        int at = texts.indexOf(name);
        return at < 0 || at + 1 >= texts.size() ? null : texts.get(at + 1);
    }

    /** Lays a list out on a phone-sized screen, so its rows are bound. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
    }
}
