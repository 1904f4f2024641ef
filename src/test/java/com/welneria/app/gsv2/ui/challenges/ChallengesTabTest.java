/*
 * Signs members into MainActivity under Robolectric and checks the Challenges tab. That covers its
 * joined, completed and discover lists, the dialogs opened from their cards, the level path, and
 * two custom views built on their own. Most tests wait with AppRunner.until for a text or a server
 * call, then assert on views and on the requests the server recorded. The static helpers signedIn,
 * listTexts, click and row are shared with the other challenge tests. listTexts and click both
 * walk views through read and collect. These lay the view out, bind each RecyclerView row by
 * scrolling to it, and keep only views that are visible and have a size.
 */
package com.welneria.app.gsv2.ui.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.profile.ProfileTest;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToBoostDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesAdapter;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;

import app.autosubmit.ExhibitionDialog;
import app.autosubmit.LockedChallengeDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.onboarding.nav.ScreenType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The Challenges tab of Main for a signed-in member: joined, completed and discover lists. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTabTest {
    private Activity main;

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server once for the class; the tests share it, so call counts taken before an
        // action are used where earlier tests may have made the same call.
        AppRunner.startServer();
    }

    private Activity signedIn() throws Exception {
        // Besides the joined list, this waits for the discover list too, so tests that use it can
        // read either list at once.
        main = signedIn("ana@example.com", R.id.activeChallengesRecyclerView, "Golden Hour");
        assertTrue(main.toString(), AppRunner.until(() -> shows(main, R.id.discoverChallengesRecyclerView, "Minimal"), 30000));
        return main;
    }

    /** Main of a signed-in member, on its Challenges tab once the tab's list shows the text. */
    static Activity signedIn(String email, int list, String text) throws Exception {
        Activity main = AppRunner.startSignedIn(email);
        // Polls up to 30 s; the activity's toString is the failure message when the list never
        // shows the text.
        assertTrue(main.toString(), AppRunner.until(() -> shows(main, list, text), 30000));
        return main;
    }

    private static boolean shows(Activity main, int list, String text) {
        View view = main.findViewById(list);
        // The list view may not exist yet while the tab is being built, so a null view counts as
        // not showing the text.
        return view != null && listTexts(view).contains(text);
    }

    /** Lays the list's window out at phone size and reads the list's texts, scrolling the list to each row that lies below. */
    public static List<String> listTexts(View list) {
        List<String> out = new ArrayList<>();
        // Null text and found make read only collect texts, with no search for a view to click.
        read(list, out, null, null);
        return out;
    }

    /** Clicks the first shown view in the list with the text. */
    static void click(View list, String text) {
        // A one-slot array lets collect hand the matched view back out of the recursion.
        View[] found = new View[1];
        read(list, new ArrayList<>(), text, found);
        assertTrue("no " + text, found[0] != null);
        // performClick fires the view's click listener directly, with no touch events.
        found[0].performClick();
    }

    private static void read(View list, List<String> out, String text, View[] found) {
        // Lays the view out first so widths and heights are set; collect drops any view whose
        // width or height is zero.
        AppRunner.laidOut(list);
        // A plain view, or a RecyclerView with no adapter, is walked as one tree; a bound
        // RecyclerView is walked row by row so rows below the window get bound and read too.
        if (!(list instanceof RecyclerView) || ((RecyclerView) list).getAdapter() == null) {
            collect(list, out, text, found);
            return;
        }
        RecyclerView rows = (RecyclerView) list;
        // When clicking, the loop stops at the first row holding the text; when only reading, it
        // goes through every adapter position.
        for (int i = 0; i < rows.getAdapter().getItemCount() && (found == null || found[0] == null); i++) {
            RecyclerView.ViewHolder row = row(rows, i);
            // row can still be null when scrolling does not bind the position; such a row is
            // skipped instead of failing.
            if (row != null) collect(row.itemView, out, text, found);
        }
    }

    /** The list's row at the position, the list scrolled to it where it lies below the window. */
    public static RecyclerView.ViewHolder row(RecyclerView rows, int position) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        // A row below the window has no holder until the list scrolls to it and lays out again, so
        // the lookup is tried a second time after scrolling.
        if (row == null) {
            rows.scrollToPosition(position);
            AppRunner.laidOut(rows);
            row = rows.findViewHolderForAdapterPosition(position);
        }
        return row;
    }

    private static void collect(View v, List<String> out, String text, View[] found) {
        // Hidden, gone and zero-sized views are skipped along with their children, so text that is
        // not on screen never counts.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String t = ((TextView) v).getText().toString();
            out.add(t);
            // Every text is still added to out; only the first view with exactly the text is kept
            // for clicking.
            if (t.equals(text) && found[0] == null) found[0] = v;
        }
        if (v instanceof ViewGroup) {
            // Children are visited in order, so texts come out in tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, text, found);
        }
    }

    /** Taps the button in the view (the joined tab or a card of it); the newest dialog, once one shows the text (the tests check it). */
    private Dialog dialogAfter(View in, String button, String text) throws Exception {
        click(in, button);
        // The wait's result is not asserted: after a timeout this still returns the newest dialog,
        // which may be null or another dialog.
        AppRunner.until(() -> ShadowDialog.getLatestDialog() != null
                && listTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 20000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void joinedTabShowsTheActiveChallengeWithTheMembersRank() throws Exception {
        signedIn();
        List<String> joined = listTexts(main.findViewById(R.id.activeChallengesRecyclerView));
        assertTrue(joined.toString(), joined.contains("Golden Hour"));
        // The rank line is built from the member's rank and votes; a card with no rank line is not
        // joined.
        assertTrue(joined.toString(), joined.contains("Rank 1 · 0 votes"));
        assertTrue(AppRunner.server.calls("get_my_active_challenges").size() > 0);
    }

    @Test
    public void completedTabShowsTheEndedChallenge() throws Exception {
        signedIn();
        // Clicks the first shown Completed text found in the joined list's rows, which switches
        // the tab to the completed list.
        click(main.findViewById(R.id.activeChallengesRecyclerView), "Completed");
        // The wait's result is not asserted here; the reads below fail with the list's texts when
        // Reflections never shows.
        AppRunner.until(() -> shows(main, R.id.completedChallengesRecyclerView, "Reflections"), 20000);
        List<String> completed = listTexts(main.findViewById(R.id.completedChallengesRecyclerView));
        assertTrue(completed.toString(), completed.contains("Reflections"));
        assertTrue(completed.toString(), completed.contains("Ended"));
    }

    @Test
    public void discoverTabListsOpenAndUpcomingChallengesNotJoined() throws Exception {
        signedIn();
        List<String> discover = listTexts(main.findViewById(R.id.discoverChallengesRecyclerView));
        assertTrue(discover.toString(), discover.contains("Minimal"));
        assertTrue(discover.toString(), discover.contains("Upcoming"));
        // A challenge the member has joined must not show again in discover.
        assertTrue(discover.toString(), !discover.contains("Golden Hour"));
    }

    @Test
    public void joinOnASuggestedChallengeOpensTheJoinSheetForIt() throws Exception {
        signedIn();
        // The sheet is awaited by its text Night, and only the newest dialog is returned.
        Dialog sheet = dialogAfter(ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Night Sky"), "Join", "Night");
        assertTrue(sheet != null && sheet.isShowing());
        List<String> texts = listTexts(sheet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Night Sky"));
        assertTrue(texts.toString(), texts.contains("Night"));
    }

    /** The Fill button of the joined Golden Hour card, then the fill dialog's own Fill. */
    private void fillGoldenHour() throws Exception {
        View card = ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Golden Hour");
        // Waits for the fill dialog by its count text before reading it; click then presses the
        // dialog's own Fill, not the card's.
        View dialog = dialogAfter(card, "Fill", "Fill 1 challenge").getWindow().getDecorView();
        assertTrue(listTexts(dialog).toString(), listTexts(dialog).contains("Fill 1 challenge"));
        click(dialog, "Fill");
    }

    private String fills() {
        // Reads the header's fill counter as text, so callers compare against strings such as 1
        // and 0.
        return ((TextView) main.findViewById(R.id.fillAmountTextView)).getText().toString();
    }

    @Test
    public void fillFromAJoinedCardAutoFillsThatChallenge() throws Exception {
        // Ben holds one fill.
        main = signedIn("ben@example.com", R.id.activeChallengesRecyclerView, "Golden Hour");
        // Waits until the header counter reads 1 before acting, so the later drop to 0 is caused
        // by this fill.
        assertTrue(AppRunner.until(() -> fills().equals("1"), 20000));
        // Autofill calls made earlier by other tests are counted first, so only this test's call
        // is read below.
        int before = AppRunner.server.calls("exposure_autofill").size();
        fillGoldenHour();
        // The request and the counter falling to 0 must both be seen before the checks run.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("exposure_autofill").size() > before && fills().equals("0"), 20000));
        List<StandInServer.Received> fills = AppRunner.server.calls("exposure_autofill");
        // Exactly one new autofill request, at index before.
        assertEquals(before + 1, fills.size());
        // The new autofill request must carry one challenge id in its challenge_ids[] field.
        assertEquals("201", fills.get(before).field("challenge_ids[]"));
    }

    /** The fill dialog, open while the phone turns, is made again, and its Fill still goes on (Ana has no fills: to the store). */
    @Test
    public void theFillDialogStillWorksOnceTheScreenTurns() throws Exception {
        signedIn();
        Dialog shown = dialogAfter(ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Golden Hour"), "Fill", "Fill 1 challenge");
        // recreate destroys the activity and builds a new one, as on a rotation, while the fill
        // dialog is open.
        main.recreate();
        // Lets the new activity settle before searching its dialogs.
        AppRunner.idle(1000);
        // The turned screen shows its own dialogs too; the fill dialog made again is one of them.
        Dialog[] made = new Dialog[1];
        // The dialog shown before the turn is excluded by identity; the one made again is found
        // among all shown dialogs by its text, since the new screen's own dialogs may be newer.
        assertTrue(AppRunner.until(() -> (made[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d != shown && d.isShowing()
                && listTexts(d.getWindow().getDecorView()).contains("Fill 1 challenge")).findFirst().orElse(null)) != null, 20000));
        click(made[0].getWindow().getDecorView(), "Fill");
        // After recreate, main still points at the old activity, so the new one is read from
        // AppManager.
        MainActivity turned = (MainActivity) com.welneria.app.AppManager.instance.currentActivity;
        // The account has no fills, so the dialog's Fill must open the store on the new activity.
        assertTrue(AppRunner.until(() -> turned != main && turned.lastScreen == ScreenType.STORE_SCREEN, 20000));
    }

    @Test
    public void aFreeFillOfOneChallengeStillCountsOneChallenge() throws Exception {
        // From one challenge on, a fill is free: its price is 0, its count still 1.
        signedIn();
        // Writes the discount threshold of 1 into the prefs file and commits it synchronously,
        // before the dialog is opened and reads it.
        main.getSharedPreferences("prefs", 0).edit().putInt("fill_discount_min", 1).commit();
        View card = ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Golden Hour");
        List<String> texts = listTexts(dialogAfter(card, "Fill", "Fill 1 challenge").getWindow().getDecorView());
        // The count text must still say one challenge when the fill's price drops to 0.
        assertTrue(texts.toString(), texts.contains("Fill 1 challenge"));
    }

    @Test
    public void fillWithNoFillsLeftOpensTheStoreInstead() throws Exception {
        signedIn();
        int before = AppRunner.server.calls("exposure_autofill").size();
        // The account signed in here has no fills, so pressing Fill must open the store.
        fillGoldenHour();
        assertTrue(AppRunner.until(() -> ((MainActivity) main).lastScreen == ScreenType.STORE_SCREEN, 20000));
        // No autofill request may be sent on the store path; the count must not change.
        assertEquals(before, AppRunner.server.calls("exposure_autofill").size());
    }

    @Test
    public void swapFromAJoinedCardPutsANewPhotoFromTheGalleryInPlaceOfThePickedOne() throws Exception {
        // Ben holds one swap; his Street Life entry is his first photo.
        main = signedIn("ben@example.com", R.id.activeChallengesRecyclerView, "Street Life");
        View list = main.findViewById(R.id.activeChallengesRecyclerView);
        click(ChallengeJobsTest.card(list, "Street Life"), "Swap");
        // Picks the first photo of the card in the photo picker, whose confirm button is
        // swapButton.
        ChallengeJobsTest.pickTheFirstPhoto(R.id.swapButton);
        // The upload sheet, the device's gallery, its photo uploaded; then the swap dialog, confirmed.
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // The upload sheet opens after the pick; the device gallery is used only once it is there.
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, UploadPhotoBottomSheet.class) != null, 20000));
        // The swap goes through a photo picked from the device gallery and uploaded.
        ProfileTest.onTheDevice(main, "swap");
        ProfileTest.pickAndUpload(main, List.of(ChallengeJobsTest.find(fragments, UploadPhotoBottomSheet.class)));
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, SwapDialog.class) != null, 20000));
        // The swap's own views, its price badge and the current photo's votes, show with room.
        View swapDialog = ChallengeJobsTest.find(fragments, SwapDialog.class).requireView();
        // Waits until the price badge and the votes text both have room, since the dialog fills
        // them after it opens.
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(swapDialog.findViewById(R.id.lockedBadgeView)) && AppRunner.hasRoom(swapDialog.findViewById(R.id.currentVotesTextView)), 20000));
        // The dialog's view is looked up again here rather than reused, in case the fragment is
        // not the same one found above.
        ChallengeJobsTest.find(fragments, SwapDialog.class).requireView().findViewById(R.id.swapButton).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("swap").isEmpty(), 20000));
        StandInServer.Received swap = AppRunner.server.calls("swap").get(0);
        assertEquals("202", swap.field("c_id"));
        // The request names the challenge in c_id and the photo being replaced in img_id.
        assertEquals("p3", swap.field("img_id"));
        // The card shows the new photo in place of the old one.
        assertTrue(AppRunner.until(() -> photosOf((JoinedChallengesAdapter) ((RecyclerView) list).getAdapter(), "Street Life")
                .equals(List.of(swap.field("new_img_id"))), 20000));
    }

    @Test
    public void boostOnTheJoinedSpeedCardBoostsItsOnePhotoWithNoPicker() throws Exception {
        signedIn();
        // The speed card has one photo, so Boost must send the request for it at once.
        AppRunner.tap(ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Quick Shot").findViewById(R.id.boostButton));
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("boost_photo").isEmpty(), 20000));
        StandInServer.Received boost = AppRunner.server.calls("boost_photo").get(0);
        // The boost names the challenge in c_id and its one photo in image_id.
        assertEquals(List.of("208", "p1"), List.of(boost.field("c_id"), boost.field("image_id")));
        // The photo picker must never have been opened.
        assertTrue(ChallengeJobsTest.find(((FragmentActivity) main).getSupportFragmentManager(), SelectPhotoToBoostDialog.class) == null);
    }

    @Test
    public void theBoostPickerMarksThePhotoChosenAloneAndBoostsIt() throws Exception {
        // Ana adds her second photo to Golden Hour; its Boost offers both, and the one she taps alone shows its mark.
        assertEquals(200, AppRunner.post("ana@example.com", "submit_to_challenge", "chlg_id=201&photos%5B%5D=p2"));
        signedIn();
        View golden = ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Golden Hour");
        // Waits for the second slot's photo to load before tapping Boost.
        loaded(golden.findViewById(R.id.photoView2));
        AppRunner.tap(golden.findViewById(R.id.boostButton));
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // Waits until the picker exists and its list holds both photos.
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, SelectPhotoToBoostDialog.class) != null && ((RecyclerView) ChallengeJobsTest
                .find(fragments, SelectPhotoToBoostDialog.class).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2, 20000));
        RecyclerView photos = ChallengeJobsTest.find(fragments, SelectPhotoToBoostDialog.class).requireView().findViewById(R.id.recyclerView);
        // Taps the second photo; row scrolls the picker's list to it when needed.
        AppRunner.tap(row(photos, 1).itemView.findViewById(R.id.photoImageView));
        // Only the tapped photo shows its mark: false for the first row, true for the second.
        assertEquals(List.of(false, true), List.of(AppRunner.hasRoom(row(photos, 0).itemView.findViewById(R.id.selectedMark)),
                AppRunner.hasRoom(row(photos, 1).itemView.findViewById(R.id.selectedMark))));
        // Counts boosts made so far, so the request read below is the one this tap sends.
        int before = AppRunner.server.calls("boost_photo").size();
        AppRunner.tap(ChallengeJobsTest.find(fragments, SelectPhotoToBoostDialog.class).requireView().findViewById(R.id.boostButton));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("boost_photo").size() > before, 20000));
        StandInServer.Received boost = AppRunner.server.calls("boost_photo").get(before);
        // The boost must name the challenge and the tapped photo, not the first one.
        assertEquals(List.of("201", "p2"), List.of(boost.field("c_id"), boost.field("image_id")));
    }

    @Test
    public void theJoinedCardsPhotosShowSideBySideAtTheirSlotsSizesWithTheSpeedCardsButtonsOnTheFirstScreen() throws Exception {
        // The same direct submit as above gives the Golden Hour card two photos.
        assertEquals(200, AppRunner.post("ana@example.com", "submit_to_challenge", "chlg_id=201&photos%5B%5D=p2"));
        // startSignedIn is used instead of signedIn, whose poll goes through listTexts and would
        // scroll the list.
        main = AppRunner.startSignedIn("ana@example.com");
        // The list as first laid out, not scrolled: Quick Shot's card among its rows (its photo loaded by `loaded` below).
        RecyclerView list = main.findViewById(R.id.activeChallengesRecyclerView);
        View[] card = new View[1];
        assertTrue(AppRunner.until(() -> {
            // Looks only at children already attached, so a card found here lies on the first
            // screen without any scroll.
            for (int i = 0; i < AppRunner.laidOut(list).getChildCount() && card[0] == null; i++) {
                if (listTexts(list.getChildAt(i)).contains("Quick Shot")) card[0] = list.getChildAt(i);
            }
            return card[0] != null;
        }, 30000));
        // Quick Shot's one photo at the speed slot's 90x120dp; it and its controls show whole on the first screen.
        View quick = card[0], speed = loaded(quick.findViewById(R.id.photoView));
        // At the density these sizes imply, 3 px per dp, 90x120 dp is 270x360 px.
        assertEquals(List.of(270, 360), List.of(speed.getWidth(), speed.getHeight()));
        // showsWhole checks each control on its own: the photo, then the boost, vote, fill and
        // swap buttons.
        for (int id : new int[] {R.id.photoView, R.id.boostButton, R.id.voteButton, R.id.fillButton, R.id.swapButton}) AppRunner.showsWhole(quick.findViewById(id));
        // At rest no upload bar, Hide or spinner shows.
        assertEquals(List.of(false, false, false), List.of(AppRunner.hasRoom(main.findViewById(R.id.pbUploading)),
                AppRunner.texts(main).contains("Hide"), AppRunner.hasRoom(main.findViewById(R.id.progressBarMain))));
        // Golden Hour's p1 and p2 side by side, each a square of (1080 - 64dp) / 4.
        View golden = ChallengeJobsTest.card(list, "Golden Hour");
        View first = loaded(golden.findViewById(R.id.photoView)), second = loaded(golden.findViewById(R.id.photoView2));
        // At 3 px per dp, (1080 - 64 x 3) / 4 = 888 / 4 = 222 px per side; the same top, and a
        // second left equal to the first's right, mean the squares touch side by side.
        assertEquals(List.of(222, 222, 222, 222, first.getTop(), first.getRight()),
                List.of(first.getWidth(), first.getHeight(), second.getWidth(), second.getHeight(), second.getTop(), second.getLeft()));
    }

    /** The card's photo slot once its photo has loaded, its window laid out. */
    private static View loaded(View slot) throws InterruptedException {
        // Waits for the slot's image view to load its photo before laying out, so the sizes read
        // are final.
        AppRunner.photoLoaded(slot.findViewById(R.id.photoImageView));
        return AppRunner.laidOut(slot);
    }

    private static List<String> photosOf(JoinedChallengesAdapter adapter, String title) {
        // Returns the entry ids of the first item whose challenge has the title, or an empty list,
        // so the caller's poll keeps waiting until the adapter holds the card.
        for (JoinedChallengesAdapter.Item item : adapter.getItems()) {
            if (item.getChallenge() != null && title.equals(item.getChallenge().getTitle())) {
                return item.getChallenge().getMember().getRanking().getEntries().stream().map(e -> e.getId()).toList();
            }
        }
        return List.of();
    }

    @Test
    public void joiningAnExhibitionChallengeOffersItsExhibitWhoseApplyLeavesItUnpaid() throws Exception {
        main = signedIn("ana@example.com", R.id.activeChallengesRecyclerView, "Harbour Lights");
        click(ChallengeJobsTest.card(main.findViewById(R.id.activeChallengesRecyclerView), "Harbour Lights"), "Join");
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && ChallengeJobsTest.lastDialog().findViewById(R.id.joinButton) != null
                && ChallengeJobsTest.lastDialog().findViewById(R.id.joinButton).isShown(), 20000));
        // Joining this challenge must lead on to its exhibition offer instead of ending at the
        // join sheet.
        ChallengeJobsTest.lastDialog().findViewById(R.id.joinButton).performClick();
        // The offer: its title and the price of its package (402, at 9.99 USD).
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // Waits until the offer shows both its title and its price text.
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, ExhibitionDialog.class) != null
                && listTexts(ChallengeJobsTest.find(fragments, ExhibitionDialog.class).getView()).containsAll(List.of("Exhibit in Lisbon", "$9.99")), 20000));
        // Its image: the photo the stand-in serves.
        AppRunner.photoLoaded(ChallengeJobsTest.find(fragments, ExhibitionDialog.class).getView().findViewById(R.id.image));
        // Apply starts the purchase, which billing answers as unpaid in this test.
        ChallengeJobsTest.find(fragments, ExhibitionDialog.class).getView().findViewById(R.id.apply).performClick();
        // Billing answers unpaid: the offer closes and no payment is registered.
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, ExhibitionDialog.class) == null, 20000));
        // Gives billing time to answer before counting registered payments.
        AppRunner.idle(2000);
        // An unpaid answer must leave no payment request on the server.
        assertEquals(0, AppRunner.server.calls("register_payment").size());
        // Still unpaid, the exhibit link offers it again (the handler passes links on after 2.5 s).
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/exhibit/207")));
        AppRunner.idle(500);
        // Idling the main looper for 3 s runs past the handler's 2.5 s delay, so the link is
        // passed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Still unpaid, the offer must show again for the link.
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, ExhibitionDialog.class) != null, 20000));
    }

    @Test
    public void joinOnADiscoverCardAboveTheMembersStatusOpensTheLockedDialog() throws Exception {
        // Harbour Lights takes ROOKIE members and above; Ben is not ranked.
        main = signedIn("ben@example.com", R.id.discoverChallengesRecyclerView, "Harbour Lights");
        // The exhibition's card shows its badge; the cards of other challenges show none.
        View discover = main.findViewById(R.id.discoverChallengesRecyclerView);
        // The exhibition badge shows only on the exhibition's card, not on the practice card or on
        // an upcoming one.
        assertTrue(ChallengeJobsTest.card(discover, "Harbour Lights").findViewById(R.id.exhibitionTextView).isShown());
        assertTrue(!ChallengeJobsTest.card(discover, "Practice: Colors").findViewById(R.id.exhibitionTextView).isShown());
        assertTrue(!ChallengeJobsTest.card(discover, "Minimal").findViewById(R.id.upcomingExhibitionTextView).isShown());
        // The card's own join button is pressed directly, not found through click by its text.
        ChallengeJobsTest.card(main.findViewById(R.id.discoverChallengesRecyclerView), "Harbour Lights").findViewById(R.id.joinButton).performClick();
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, LockedChallengeDialog.class) != null, 20000));
        View dialog = ChallengeJobsTest.find(fragments, LockedChallengeDialog.class).getView();
        List<String> texts = listTexts(dialog);
        assertTrue(texts.toString(), texts.contains("Harbour Lights"));
        // Cancel and Vote show with room, and Cancel closes the dialog.
        assertTrue(AppRunner.hasRoom(dialog.findViewById(R.id.cancel)) && AppRunner.hasRoom(dialog.findViewById(R.id.vote)));
        click(dialog, "Cancel");
        // Cancel must remove the dialog's fragment, not only hide it.
        assertTrue(AppRunner.until(() -> ChallengeJobsTest.find(fragments, LockedChallengeDialog.class) == null, 20000));
    }

    @Test
    public void aCompletedChallengeShownIsMarkedWatched() throws Exception {
        signedIn();
        click(main.findViewById(R.id.activeChallengesRecyclerView), "Completed");
        assertTrue(AppRunner.until(() -> shows(main, R.id.completedChallengesRecyclerView, "Reflections")
                && AppRunner.server.calls("set_watched_completed_challenge").size() > 0, 20000));
        // The watched request names the challenge in its challenge_id field.
        assertEquals("204", AppRunner.server.calls("set_watched_completed_challenge").get(0).field("challenge_id"));
    }

    @Test
    public void theHeadersLevelOpensThePathOnTheNextStatusWithTheMembersPoints() throws Exception {
        signedIn();
        // The level text in the header opens the path over the tab.
        main.findViewById(R.id.levelTextView).performClick();
        ViewPager pager = main.findViewById(R.id.vertical_pager);
        // An x of 0 on pathContainer means the path has slid fully in; nine pager children mean
        // every status page is built.
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.pathContainer).getX() == 0 && pager.getChildCount() == 9, 20000));
        // The selector lists the statuses from highest to lowest.
        assertEquals(List.of("MASTER", "CHAMPION", "GURU", "ADVANCED", "VETERAN", "CHALLENGER", "EXPERT", "ROOKIE", "NEWBIE"),
                listTexts(main.findViewById(R.id.selector)));
        // Ana is a ROOKIE with 1,200 points: the page shown is EXPERT's, whose first requirement is 2,250 points.
        List<String> page = listTexts(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).requireView());
        assertTrue(page.toString(), page.containsAll(List.of("To unlock EXPERT", "x2,250 - Points", "1,200/2,250")));
        // The path shows with room over the whole of the tab's pages.
        Rect shown = AppRunner.shownRect(main.findViewById(R.id.pathContainer));
        Rect tab = AppRunner.shownRect(ChallengeJobsTest.find(((FragmentActivity) main).getSupportFragmentManager(), ChallengesFragment.class)
                .requireView().findViewById(R.id.viewPager));
        assertTrue(shown + " over " + tab, shown != null && tab != null && shown.contains(tab));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNotRankedMembersPathShowsTheNewbieStepsWithRoom() throws Exception {
        // Signs in as the account with no rank, whose path opens on the first status.
        main = signedIn("ben@example.com", R.id.activeChallengesRecyclerView, "Golden Hour");
        main.findViewById(R.id.levelTextView).performClick();
        ViewPager pager = main.findViewById(R.id.vertical_pager);
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.pathContainer).getX() == 0 && pager.getChildCount() == 9, 20000));
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).requireView();
        assertTrue(listTexts(page).toString(), listTexts(page).contains("To unlock NEWBIE"));
        // Its two steps show with room: points (done: its check shows), then joined challenges with its achievement's art.
        ViewGroup steps = page.findViewById(R.id.path_container);
        // The first status has exactly two steps.
        assertEquals(2, steps.getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(i + "", AppRunner.hasRoom(steps.getChildAt(i).findViewById(R.id.container_title)));
        // The first step, points, is done, so its check mark must have room.
        assertTrue(AppRunner.hasRoom(steps.getChildAt(0).findViewById(R.id.check)));
        // The second step's art is polled, since it may arrive after the page is shown.
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(steps.getChildAt(1).findViewById(R.id.icon)), 20000));
        // Each step shows whole (its icon, title, bar and count), the page scrolled to it where it lies below the pager's foot.
        for (int i = 0; i < 2; i++) {
            ViewGroup step = (ViewGroup) steps.getChildAt(i);
            // With immediate set to true, this scrolls the page so the whole step is in view
            // before its children are checked.
            step.requestRectangleOnScreen(new Rect(0, 0, step.getWidth(), step.getHeight()), true);
            // The step's first four children are checked one by one.
            for (int j = 0; j < 4; j++) AppRunner.showsWhole(step.getChildAt(j));
        }
    }

    @Test
    public void aSpeedCardsSuspendedSlotShowsTheWarnedIconNotTheSubmitOne() {
        // Builds a bare activity instead of signing in, since only the view's drawable is checked.
        Activity activity = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view is made after the theme is set, so it inflates with the app's theme.
        activity.setTheme(R.style.AppTheme);
        com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengePhotosView photos =
                new com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengePhotosView(activity);
        com.welneria.domain.features.challenges.models.Popup suspended = new com.welneria.domain.features.challenges.models.Popup();
        suspended.setType(com.welneria.domain.features.challenges.models.PopupType.suspended_images);
        // An empty photo list and one suspended_images popup.
        photos.setChallengePhotos(new com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengePhotosView.ChallengePhotos(
                List.of(), List.of(suspended), 1, true));
        android.widget.ImageView slot = photos.findViewById(R.id.photoView).findViewById(R.id.photoImageView);
        // getCreatedFromResId tells which resource the slot's drawable was made from, so the
        // warned icon must have been chosen over the submit icon.
        assertEquals(R.drawable.ic_warned_photo, shadowOf(slot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theJoinedSummarysCountdownStopsWhileItsViewIsDetachedAndGoesOnOnceAttachedAgain() {
        FragmentActivity activity = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View item = activity.getLayoutInflater().inflate(R.layout.battles_joined_finalizing_item, null);
        activity.setContentView(item);
        com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeBattlesJoinedSummaryCustomView summary =
                item.findViewById(R.id.challBattleJoinedFinalizingSummaryCv);
        com.welneria.domain.features.challenges.models.OpenChallenge challenge = new com.welneria.domain.features.challenges.models.OpenChallenge();
        // Closes 600,000 ms, that is 10 minutes, ahead, so the countdown cannot finish during the
        // test.
        challenge.setCloseTime(System.currentTimeMillis() + 600_000);
        com.welneria.domain.features.challenges.models.Ranking ranking = new com.welneria.domain.features.challenges.models.Ranking();
        ranking.setTotal(new com.welneria.domain.features.challenges.models.RankingTotal());
        challenge.setMember(new com.welneria.domain.features.challenges.models.Member());
        challenge.setRanking(ranking);
        // The count sits in an array so the anonymous listener can change it.
        int[] ticks = new int[1];
        ChallengeCountDownTimer.Listener listener = new ChallengeCountDownTimer.Listener() {
            @Override public void onTimerFinished() {}
            @Override public void getTimeLeft(long d, long h, long m, long s) { ticks[0]++; }
        };
        // The listener is passed inside a WeakReference; the local variable keeps it reachable
        // while the test runs.
        summary.setData(new java.lang.ref.WeakReference<>(listener), challenge);
        // Three idle seconds on the main looper must bring at least one tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ticks[0] > 0);
        // The screen closed: its view left the window, and the countdown stops.
        activity.setContentView(new View(activity));
        ticks[0] = 0;
        // Five idle seconds with no tick show that the timer stopped while detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ticks[0]);
        // Attached again, it counts on.
        activity.setContentView(item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After reattaching, ticks must come again from 0.
        assertTrue(ticks[0] > 0);
    }
}
