package com.welneria.app.gsv2.ui.challenges;

import static com.welneria.app.gsv2.ui.challenges.ChallengesTabTest.listTexts;
import static com.welneria.app.gsv2.ui.challenges.ChallengesTabTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.welneria.app.AppRunner;
import com.welneria.app.ImageActivity;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import com.welneria.app.mvp.challenges.details.DetailsFragment;
import com.welneria.app.fragments.profile.ProfileTest;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog;
import com.google.android.material.tabs.TabLayout;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog;


import app.onboarding.nav.ScreenType;
import app.social.WinnersFragment;
import app.social.ranking.TopRankingFragment;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;
import app.autosubmit.AutoSubmitDialog;
import app.autosubmit.PreSubmitDialog;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import app.challenges.top.listeners.TopPicksFragment;
import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Challenge jobs reached from the Challenges tab: details, joining, tools, rankings. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobsTest {
    /**
     * The activity under test, assigned at the start of each test by signedIn or startSignedIn; it
     * is cast to FragmentActivity or MainActivity where needed.
     */
    private Activity main;

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** The card of the list that shows the title, the list scrolled to it where it lies below or is cut at the list's foot. */
    static View card(View list, String title) {
        // The list is laid out first so that its view holders exist before positions are probed.
        RecyclerView rows = AppRunner.laidOut((RecyclerView) list);
        // Positions are tried from 0 upward and the first card whose texts include the title wins;
        // with no adapter the loop ends at once and the AssertionError is thrown.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = ChallengesTabTest.row(rows, i);
            // List.contains matches a whole text, so "Street" would not match a card titled
            // "Street Life"; a null holder for a position is skipped.
            if (row != null && listTexts(row.itemView).contains(title)) {
                // After the scroll the list is laid out again, because the holder for position i
                // may not be attached until then, and findViewHolderForAdapterPosition only sees
                // attached holders.
                rows.scrollToPosition(i);
                return AppRunner.laidOut(rows).findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The failure message lists every text the list shows, so a wrong title or an unloaded
        // list can be read from the test output.
        throw new AssertionError("no card " + title + " in " + listTexts(list));
    }

    /** The shown fragment of the type, looked up through the activity's fragments and theirs. */
    private <T extends Fragment> T find(Class<T> type) {
        return find(((FragmentActivity) main).getSupportFragmentManager(), type);
    }

    /**
     * Depth-first search in the manager's fragment order; returns null when nothing matches, which
     * the until conditions in the tests rely on.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // A fragment of the type counts only once its view exists; one without a view is
            // passed over, but its children are still searched.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Only added fragments are descended into; the first match found in a child's subtree
            // ends the search.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Ana's Challenges tab, then the details of the Street Life card of the discover list. */
    private DetailsFragment streetLifeDetails() throws Exception {
        // Assigns main, which find and tapOnCard need next.
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        tapOnCard("Street Life", R.id.detailsContainer);
        // Waits for the details of this exact title rather than the first DetailsFragment to
        // appear.
        return detailsOf("Street Life");
    }

    /** The Discover tab tapped, then the view of the card, its list scrolled to show it (a card can be taller than the list), tapped. */
    private void tapOnCard(String title, int id) throws Exception {
        // Tab index 1 is the Discover tab; its tab view is tapped rather than selected in code, so
        // the tab's own click handling runs.
        AppRunner.tap(((TabLayout) find(ChallengesFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(1).view);
        // card has already scrolled the list so the row is bound; the target view is then looked
        // up inside that row.
        View list = main.findViewById(R.id.discoverChallengesRecyclerView), view = card(list, title).findViewById(id);
        // Worked example of the scroll: view top at 1500 in the window, list top at 200, list
        // height 1000 gives scrollBy(0, 1500 - 200 - 500) = 800, leaving the view's top at the
        // list's vertical middle.
        int[] at = new int[2], top = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(top);
        list.scrollBy(0, at[1] - top[1] - list.getHeight() / 2);
        AppRunner.tap(view);
    }

    /**
     * Waits for a shown DetailsFragment whose ChallengeFragment title equals the given one, then
     * looks the fragment up again so the instance returned is the one on screen once the wait
     * ends.
     */
    private DetailsFragment detailsOf(String title) throws Exception {
        assertTrue(AppRunner.until(() -> find(DetailsFragment.class) != null
                && title.equals(find(ChallengeFragment.class).title.getText().toString()), 20000));
        return find(DetailsFragment.class);
    }

    @Test
    public void detailsFromACardShowTheChallengeItsGuruAndRules() throws Exception {
        DetailsFragment details = streetLifeDetails();
        // Texts of the whole details view, so guru name and description are found wherever they
        // sit in the page.
        List<String> texts = listTexts(details.getView());
        assertTrue(texts.toString(), texts.contains("Ben Shots") && texts.contains("People, places and moments in the street."));
        RecyclerView links = details.requireView().findViewById(R.id.rvGuruSocialLinks);
        // Ben's two links show with their art; the first, his website, opens its address.
        assertTrue(AppRunner.until(() -> AppRunner.laidOut(links).getChildCount() == 2, 20000));
        AppRunner.photoLoaded(links.getChildAt(0).findViewById(R.id.imageViewShareLink));
        AppRunner.tap(links.getChildAt(0).findViewById(R.id.imageViewShareLink));
        // Robolectric records activities started through the application; getNextStartedActivity
        // takes the earliest one not yet read.
        Intent web = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, "https://example.com/ben"), List.of(web.getAction(), web.getDataString()));
        // The bottom bar's Join now starts the join: the locked challenge asks for a key first.
        AppRunner.tap(details.tvBottomJoinNow);
        // The unlock dialog is looked for among the details fragment's child fragments, not the
        // activity's.
        assertTrue(AppRunner.until(() -> details.getChildFragmentManager().getFragments().stream().anyMatch(UnlockChallengeDialog.class::isInstance), 20000));
        // Dismissed so that the next getLatestDialog call returns the rules dialog rather than
        // this one.
        ShadowDialog.getLatestDialog().dismiss();
        // The rules link lies at the page's foot.
        details.scrollview.scrollTo(0, details.tvRules.getTop());
        AppRunner.tap(details.tvRules);
        List<String> rules = listTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Because List.contains matches whole texts, "Submit up to 2 photos." does not count as
        // "Submit"; the last check asserts no text is exactly "Submit".
        assertTrue(rules.toString(), rules.contains("Submit up to 2 photos.") && rules.contains("A key unlocks this challenge.") && !rules.contains("Submit"));
        ShadowDialog.getLatestDialog().dismiss();
        // A tap on the guru's row opens his profile.
        details.scrollview.scrollTo(0, 0);
        // The count is taken before the tap, so get(asked) at the end is the first profile request
        // made after it.
        int asked = AppRunner.server.calls("get_profile_by_username").size();
        AppRunner.tap(details.llChallengeCreatorContainer);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_profile_by_username").size() > asked, 20000));
        assertEquals("ben_shots", AppRunner.server.calls("get_profile_by_username").get(asked).field("user_name"));
    }

    @Test
    public void anUpcomingChallengesDetailsShowItsSponsor() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        tapOnCard("Minimal", R.id.upcomingDetailsContainer);
        DetailsFragment details = detailsOf("Minimal");
        // The details show with room in Main's window.
        assertTrue(AppRunner.hasRoom(details.getView()));
        assertTrue(AppRunner.until(() -> listTexts(details.sponsorsContainer).contains("Frames for the three best photos."), 20000));
    }

    @Test
    public void aChallengeLinkOpensItsDetailsByUrl() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/challenge/minimal")));
        detailsOf("Minimal");
        List<StandInServer.Received> calls = AppRunner.server.calls("get_challenge_details");
        // The last get_challenge_details call is checked because earlier calls may already exist
        // from signing in.
        assertEquals("minimal", calls.get(calls.size() - 1).field("url"));
    }

    @Test
    public void followFromDetailsFollowsTheChallengesGuru() throws Exception {
        DetailsFragment details = streetLifeDetails();
        // Following is only tried once is_following has been asked at least once and the button is
        // enabled.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("is_following").size() > 0 && details.btnFollow.isEnabled(), 20000));
        details.btnFollow.performClick();
        // Done when the button text switches to the unfollow string.
        assertTrue(AppRunner.until(() -> details.btnFollow.getText().toString().equals(main.getString(R.string.unfollow)), 20000));
        // The follow request carries the guru's id in the om_id[] field.
        assertEquals("1002", AppRunner.server.calls("follow").get(0).field("om_id[]"));
    }

    /**
     * Throws a NullPointerException when no dialog has been shown; callers check getLatestDialog
     * for null first inside their until conditions.
     */
    static View lastDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aLockedChallengeIsRefusedWithoutAKeyAndTheStoreOpens() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        // Join is clicked on the card in the active list, not the discover list.
        ChallengesTabTest.click(card(main.findViewById(R.id.activeChallengesRecyclerView), "Street Life"), "Join");
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null
                && listTexts(lastDialog()).toString().contains("Street Life") && lastDialog().findViewById(R.id.button) != null, 20000));
        lastDialog().findViewById(R.id.button).performClick();
        assertTrue(AppRunner.until(() -> ((MainActivity) main).lastScreen == ScreenType.STORE_SCREEN, 20000));
        // Neither an unlock nor a submission may reach the server; submissions are counted only
        // for chlg_id 202.
        assertEquals(0, AppRunner.server.calls("key_unlock").size());
        assertEquals(0, AppRunner.server.calls("submit_to_challenge").stream().filter(c -> "202".equals(c.field("chlg_id"))).count());
    }

    @Test
    public void joinOnADiscoverCardWithItsPhotoLiesWithinAScreenOfTheCardsTopAndOpensTheJoinSheet() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        // Switches to the Discover tab, as tapOnCard does.
        AppRunner.tap(((TabLayout) find(ChallengesFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(1).view);
        RecyclerView list = main.findViewById(R.id.discoverChallengesRecyclerView);
        // The photo is loaded before the card is looked up again, so the later checks measure the
        // card with its image in place.
        AppRunner.photoLoaded(card(list, "Night Sky").findViewById(R.id.imageView));
        // The list scrolled to put the card's top at its own: the card's Join shows in the list.
        View row = card(list, "Night Sky");
        // Scrolling by the row's own top brings that top to the list's top; for example a top of
        // 340 becomes 0 after scrollBy(0, 340).
        list.scrollBy(0, row.getTop());
        View join = AppRunner.laidOut(row).findViewById(R.id.joinButton);
        // On failure the message shows both tops; the join button's top must be less than the
        // list's height.
        assertTrue(row.getTop() + ", " + join.getTop(), row.getTop() == 0 && join.getTop() < list.getHeight());
        AppRunner.tap(join);
        // Passes once a JoinChallengeBottomSheet is shown and the latest dialog names the
        // challenge.
        assertTrue(AppRunner.until(() -> find(com.welneria.app.gsv2.ui.upload.joinBottomSheet.JoinChallengeBottomSheet.class) != null
                && listTexts(lastDialog()).contains("Night Sky"), 20000));
    }

    @Test
    public void theFilterDialogSortsTheDiscoverListAndNarrowsItToUpcomingChallenges() throws Exception {
        // Another member's vote in Practice: Colors, the one challenge with votes.
        assertEquals(200, AppRunner.post("ben@example.com", "submit_vote", "c_id=205&image_ids%5B%5D=p5"));
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        View list = main.findViewById(R.id.discoverChallengesRecyclerView);
        assertTrue(AppRunner.until(() -> listTexts(list).contains("Night Sky"), 20000));
        ChallengesFragment challenges = find(ChallengesFragment.class);
        // Swiped to the discover page.
        ((androidx.viewpager2.widget.ViewPager2) challenges.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppRunner.idle(300);
        // The Upcoming label both tells the filter dialog has opened and is the option clicked at
        // the end.
        String upcoming = main.getString(R.string.dialog_filter_sort_upcoming);
        // Ending soonest first (Street Life ends in 12 hours); on a phone the sheet's three sorts show, and Newest
        // puts Night Sky, started later, first.
        assertTrue(listTexts(list).indexOf("Street Life") < listTexts(list).indexOf("Night Sky"));
        challenges.getView().findViewById(R.id.filterImageView).performClick();
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && listTexts(lastDialog()).contains(upcoming), 20000));
        ViewGroup sorts = AppRunner.laidOut(lastDialog()).findViewById(R.id.recyclerView);
        // Exactly three sort rows; child 1 is Newest and child 2 is Most votes.
        assertEquals(3, sorts.getChildCount());
        sorts.getChildAt(1).performClick();
        // Each sort is followed by closing the dialog with its close button before the list order
        // is checked.
        lastDialog().findViewById(R.id.closeImageView).performClick();
        assertTrue(AppRunner.until(() -> listTexts(list).indexOf("Night Sky") < listTexts(list).indexOf("Street Life"), 20000));
        // Most votes puts Practice: Colors, voted in, first.
        android.app.Dialog newest = ShadowDialog.getLatestDialog();
        challenges.getView().findViewById(R.id.filterImageView).performClick();
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != newest && listTexts(lastDialog()).contains(upcoming), 20000));
        ((ViewGroup) AppRunner.laidOut(lastDialog()).findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        lastDialog().findViewById(R.id.closeImageView).performClick();
        // Keeps only the three titles and takes the first, so their order is compared while any
        // other texts are ignored; with none present the result is null and the check fails.
        assertTrue(AppRunner.until(() -> "Practice: Colors".equals(listTexts(list).stream()
                .filter(List.of("Street Life", "Practice: Colors", "Night Sky")::contains).findFirst().orElse(null)), 20000));
        android.app.Dialog sorted = ShadowDialog.getLatestDialog();
        challenges.getView().findViewById(R.id.filterImageView).performClick();
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != sorted && listTexts(lastDialog()).contains(upcoming), 20000));
        // The Upcoming option is clicked by its text.
        ChallengesTabTest.click(lastDialog(), upcoming);
        lastDialog().findViewById(R.id.closeImageView).performClick();
        // Night Sky drops out while Minimal stays, so only the upcoming challenge remains.
        assertTrue(AppRunner.until(() -> !listTexts(list).contains("Night Sky"), 20000));
        assertTrue(listTexts(list).toString(), listTexts(list).contains("Minimal"));
    }

    @Test
    public void swapWithNoSwapsLeftOpensTheStoreInstead() throws Exception {
        // Dan, who holds no swaps, joins Golden Hour.
        assertEquals(200, AppRunner.post("dan@example.com", "submit_to_challenge", "chlg_id=201&photos%5B%5D=p6"));
        main = signedIn("dan@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        ChallengesTabTest.click(card(main.findViewById(R.id.activeChallengesRecyclerView), "Golden Hour"), "Swap");
        assertTrue(AppRunner.until(() -> ((MainActivity) main).lastScreen == ScreenType.STORE_SCREEN, 20000));
        // The store opens without any swap request reaching the server.
        assertEquals(0, AppRunner.server.calls("swap").size());
    }

    @Test
    public void aCompletedChallengesTitleOpensItsWinners() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        // Clicks the view with the text "Completed" found within the active list's view.
        ChallengesTabTest.click(main.findViewById(R.id.activeChallengesRecyclerView), "Completed");
        assertTrue(AppRunner.until(() -> listTexts(main.findViewById(R.id.completedChallengesRecyclerView)).contains("Reflections"), 20000));
        ChallengesTabTest.click(main.findViewById(R.id.completedChallengesRecyclerView), "Reflections");
        assertTrue(AppRunner.until(() -> find(WinnersFragment.class) != null
                && listTexts(find(WinnersFragment.class).getView()).contains("Ana Lens"), 20000));
        // The winners request names the completed challenge by its id in the c_id field.
        assertEquals("204", AppRunner.server.calls("get_winners").get(0).field("c_id"));
        // The first winner's strip: her photo, with its votes (her only photo, so as many as her card shows).
        RecyclerView winners = (RecyclerView) find(WinnersFragment.class).getView();
        winners.scrollToPosition(0);
        // first is the top winner's row; cell is the first photo of its winner_photos strip.
        View first = AppRunner.laidOut(winners).findViewHolderForAdapterPosition(0).itemView, cell = ((ViewGroup) first.findViewById(R.id.winner_photos)).getChildAt(0);
        AppRunner.photoLoaded(cell.findViewById(R.id.image));
        String votes = ((android.widget.TextView) cell.findViewById(R.id.votes)).getText().toString();
        // The cell's vote count, put through the votes_count_uppercase format, must also appear as
        // a text in the winners list.
        assertTrue(votes, listTexts(find(WinnersFragment.class).getView()).contains(main.getString(R.string.votes_count_uppercase, votes)));
        // With her card's photo shown too, the strip lies in the list: a finger's tap on its photo opens it.
        AppRunner.photoLoaded(first.findViewById(R.id.winner_photo));
        AppRunner.tap(cell);
        // The tap must start ImageActivity, read from the application's started-activity record.
        assertEquals(ImageActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The condition, checked while the main looper's clock moves on (the app posts some pages with a delay). */
    private static BooleanSupplier ticking(BooleanSupplier condition) {
        return () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        };
    }

    /** Ana's Golden Hour card's rankings: the top ranking page, with the photographer, photo and guru's pick leaders. */
    private View goldenHourRankings() throws Exception {
        // Signs Ana in, so it assigns main.
        return rankingsOf("Golden Hour");
    }

    private View rankingsOf(String title) throws Exception {
        // The Facebook SDK is started before sign-in in this helper.
        AppRunner.startFacebookSdk();
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        // Clicked in code on the card found in the active list.
        card(main.findViewById(R.id.activeChallengesRecyclerView), title).findViewById(R.id.rankingsButton).performClick();
        assertTrue(AppRunner.until(ticking(() -> find(TopRankingFragment.class) != null), 20000));
        // A first visit tours the badges over the whole window: its button, once a step, ends the tour.
        for (View tour; (tour = main.findViewById(R.id.showcase_button)) != null && tour.isShown(); ) AppRunner.tap(tour);
        return find(TopRankingFragment.class).getView();
    }

    @Test
    public void rankingsFromAJoinedCardShowTheTopRankingAndItsTopPhotos() throws Exception {
        // Eve, Dan and Ben add a photo each: four members' photos, so the grid binds its double row.
        for (String who : List.of("eve:p7", "dan:p6", "ben:p4")) {
            assertEquals(200, AppRunner.post(who.split(":")[0] + "@example.com", "submit_to_challenge", "chlg_id=201&photos%5B%5D=" + who.split(":")[1]));
        }
        AppRunner.tap(goldenHourRankings().findViewById(R.id.container_top_photo));
        assertTrue(AppRunner.until(ticking(() -> find(TopPhotoFragment.class) != null
                && find(TopPhotoFragment.class).photoGridAdapter.getItemCount() > 2), 20000));
        TopPhotoFragment top = find(TopPhotoFragment.class);
        // Position 2 must be bound as a DoubleItemViewHolder; on failure the message lists the
        // grid's texts.
        assertTrue(listTexts(top.mRecyclerView).toString(), top.mRecyclerView.findViewHolderForAdapterPosition(2)
                instanceof com.welneria.app.adapters.TopPhotoGridAdapter.DoubleItemViewHolder);
        assertEquals("201", AppRunner.server.calls("get_top_photos").get(0).field("c_id"));
    }

    @Test
    public void theTopPhotosEndWithTheLastRankedPhoto() throws Exception {
        // Eve, Dan and Ben add a photo each (again, where an earlier case did): the grid's last row is the last-ranked photo.
        for (String who : List.of("eve:p7", "dan:p6", "ben:p4")) {
            // The response status is not checked here, unlike the earlier case.
            AppRunner.post(who.split(":")[0] + "@example.com", "submit_to_challenge", "chlg_id=201&photos%5B%5D=" + who.split(":")[1]);
        }
        AppRunner.tap(goldenHourRankings().findViewById(R.id.container_top_photo));
        assertTrue(AppRunner.until(ticking(() -> find(TopPhotoFragment.class) != null
                && find(TopPhotoFragment.class).photoGridAdapter.entries.size() >= 4), 20000));
        com.welneria.app.adapters.TopPhotoGridAdapter grid = find(TopPhotoFragment.class).photoGridAdapter;
        // The last adapter position is getItemCount() - 1.
        RecyclerView.ViewHolder last = ChallengesTabTest.row(find(TopPhotoFragment.class).mRecyclerView, grid.getItemCount() - 1);
        assertTrue(String.valueOf(last), last instanceof com.welneria.app.adapters.TopPhotoGridAdapter.ViewHolder);
        // The last row's number reads "#" plus the entry count; with four entries it must read
        // "#4".
        assertEquals("#" + grid.entries.size(), ((com.welneria.app.adapters.TopPhotoGridAdapter.ViewHolder) last).number.getText().toString().trim());
    }

    @Test
    public void boostFromAJoinedCardBoostsTheChosenPhotoAndSpendsTheChallengesBoost() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        View list = main.findViewById(R.id.activeChallengesRecyclerView);
        AppRunner.tap(card(list, "Golden Hour").findViewById(R.id.boostButton));
        // The boost dialog's own button shares the boostButton id with the card's button.
        pickTheFirstPhoto(R.id.boostButton);
        // The card is looked up anew on each check, since its row can be rebound while the list
        // updates.
        assertTrue(AppRunner.until(() -> !card(list, "Golden Hour").findViewById(R.id.boostButton).isEnabled(), 20000));
        // The first boost_photo call is the one this tap made.
        StandInServer.Received boost = AppRunner.server.calls("boost_photo").get(0);
        assertEquals("201", boost.field("c_id"));
    }

    /** The dialog's photos, once listed: the first one picked, then the dialog's button. */
    static void pickTheFirstPhoto(int button) throws Exception {
        // Waits until the latest dialog has a photo list with at least one child.
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && lastDialog().findViewById(R.id.recyclerView) != null
                && ((ViewGroup) lastDialog().findViewById(R.id.recyclerView)).getChildCount() > 0, 20000));
        View photos = lastDialog().findViewById(R.id.recyclerView);
        // The first photo is picked before the dialog's button is tapped, so the action has a
        // photo to use.
        AppRunner.tap(((ViewGroup) photos).getChildAt(0).findViewById(R.id.photoImageView));
        AppRunner.tap(lastDialog().findViewById(button));
    }

    @Test
    public void aSubmitLinkShowsTheMembersPhotosInTheChallengeAndLeaveLeavesIt() throws Exception {
        main = signedIn("ben@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/submit/202")));
        // The subtitle is the auto_submit_dialog_text string formatted with the challenge title.
        String subtitle = main.getString(R.string.auto_submit_dialog_text, "Street Life");
        assertTrue(AppRunner.until(ticking(() -> find(AutoSubmitDialog.class) != null
                && listTexts(find(AutoSubmitDialog.class).getView()).contains(subtitle)), 20000));
        // The member's own photos in the dialog show no Vote text.
        assertTrue(!listTexts(find(AutoSubmitDialog.class).getView().findViewById(R.id.recyclerView)).contains("Vote"));
        // His photo, once loaded, leaves its votes room below it; then Remove, tapped by a finger.
        View photo = ChallengesTabTest.row(find(AutoSubmitDialog.class).getView().findViewById(R.id.recyclerView), 0).itemView;
        AppRunner.photoLoaded(photo.findViewById(R.id.image));
        assertTrue(AppRunner.hasRoom(photo.findViewById(R.id.votes)));
        AppRunner.tap(find(AutoSubmitDialog.class).getView().findViewById(R.id.remove_button));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The AutoSubmitDialog must be gone once the leave is done.
        assertTrue(AppRunner.until(() -> find(AutoSubmitDialog.class) == null, 20000));
        assertEquals("202", AppRunner.server.calls("leave_challenge").get(0).field("c_id"));
    }

    @Test
    public void aSubmitLinkToAChallengeNotJoinedShowsItsBriefAndContinueStartsTheUpload() throws Exception {
        main = signedIn("ana@example.com", R.id.discoverChallengesRecyclerView, "Minimal");
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/submit/206")));
        // The brief must show the title, the challenge_by line with the guru's name, and the
        // description.
        List<String> sheet = List.of("Night Sky", main.getString(R.string.challenge_by, "Ben Shots"), "Stars, moon and city glow.");
        assertTrue(AppRunner.until(ticking(() -> find(PreSubmitDialog.class) != null
                && listTexts(find(PreSubmitDialog.class).getView()).containsAll(sheet)), 20000));
        find(PreSubmitDialog.class).getView().findViewById(R.id.btn_continue).performClick();
        // Continue replaces the brief: the upload sheet shows and the PreSubmitDialog is gone.
        assertTrue(AppRunner.until(() -> find(UploadPhotoBottomSheet.class) != null && find(PreSubmitDialog.class) == null, 20000));
    }

    @Test
    public void topPhotographersFromTheRankingsListTheChallengesMembersByVotes() throws Exception {
        // Ben's four votes for Ana's photo take her to the first level, 66 percent of the way to the next.
        AppRunner.post("ben@example.com", "submit_vote", "c_id=201&image_ids%5B%5D=p1&image_ids%5B%5D=p1&image_ids%5B%5D=p1&image_ids%5B%5D=p1");
        AppRunner.tap(goldenHourRankings().findViewById(R.id.container_top_photographer));
        assertTrue(AppRunner.until(ticking(() -> find(TopPhotographerFragment.class) != null
                && listTexts(find(TopPhotographerFragment.class).mRecyclerView).containsAll(List.of("Ana Lens", "Ben Shots"))), 20000));
        assertEquals("201", AppRunner.server.calls("get_top_photographer").get(0).field("c_id"));
        // The list must show the rank_popular string for the first level.
        assertTrue(listTexts(find(TopPhotographerFragment.class).mRecyclerView).contains(main.getString(R.string.rank_popular)));
        // The progress bar on Ana's row must read 66.
        assertEquals(66, ((android.widget.ProgressBar) card(find(TopPhotographerFragment.class).mRecyclerView, "Ana Lens").findViewById(R.id.top_photographer_progress)).getProgress());
    }

    @Test
    public void theGurusPickFromTheRankingsShowsThePhotosTheGuruPicked() throws Exception {
        AppRunner.tap(goldenHourRankings().findViewById(R.id.container_top_pick));
        assertTrue(AppRunner.until(ticking(() -> find(TopPicksFragment.class) != null
                && find(TopPicksFragment.class).adapter.getItemCount() == 1), 20000));
        assertEquals("201", AppRunner.server.calls("get_guru_picks").get(0).field("c_id"));
    }

    @Test
    public void theTopPhotosOpenWithTheMembersOwnRanking() throws Exception {
        AppRunner.tap(goldenHourRankings().findViewById(R.id.container_top_photo));
        assertTrue(AppRunner.until(ticking(() -> find(TopPhotoFragment.class) != null
                && find(TopPhotoFragment.class).photoGridAdapter.getItemCount() > 0), 20000));
        // The first row of the grid: the member's photos in the challenge, each with its rank.
        TopPhotoFragment top = find(TopPhotoFragment.class);
        // Each call scrolls back to the top and lays the list out again, because the header row
        // can be rebound; it yields the photo grid only while position 0 holds a MyRankViewHolder,
        // otherwise null.
        java.util.function.Supplier<View> myRank = () -> {
            top.mRecyclerView.scrollToPosition(0);
            AppRunner.laidOut(top.mRecyclerView);
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = top.mRecyclerView.findViewHolderForAdapterPosition(0);
            return row instanceof com.welneria.app.adapters.TopPhotoGridAdapter.MyRankViewHolder
                    ? ((com.welneria.app.adapters.TopPhotoGridAdapter.MyRankViewHolder) row).photoGrid : null;
        };
        // "#1" present and "#2" absent means the header shows exactly one ranked photo of hers.
        assertTrue(AppRunner.until(() -> myRank.get() != null && listTexts(myRank.get()).contains("#1"), 20000));
        assertTrue(listTexts(myRank.get()).toString(), !listTexts(myRank.get()).contains("#2"));
        // Any get_top_photos call with the my_photos filter counts.
        assertTrue(AppRunner.server.calls("get_top_photos").stream().anyMatch(c -> "my_photos".equals(c.field("filter"))));
    }

    @Test
    public void aSpeedChallengesTopPhotosShowTheMembersPhotoAndItsSwapCellSwapsIt() throws Exception {
        // Opens the top photos of Quick Shot through the same rankings path as Golden Hour.
        AppRunner.tap(rankingsOf("Quick Shot").findViewById(R.id.container_top_photo));
        // The header: her one photo (p1) with its rank, then the swap cell.
        assertTrue(AppRunner.until(ticking(() -> find(TopPhotoFragment.class) != null
                && listTexts(find(TopPhotoFragment.class).mRecyclerView).contains("#1")), 20000));
        // The cast fails if position 0 is not the member's rank header.
        ViewGroup cells = ((com.welneria.app.adapters.TopPhotoGridAdapter.MyRankViewHolder)
                find(TopPhotoFragment.class).mRecyclerView.findViewHolderForAdapterPosition(0)).photoGrid;
        AppRunner.photoLoaded(cells.getChildAt(0).findViewById(R.id.image));
        // Child 2 of the header's grid is the swap cell; its container receives the click.
        cells.getChildAt(2).findViewById(R.id.container).performClick();
        assertTrue(AppRunner.until(() -> find(UploadPhotoBottomSheet.class) != null, 20000));
        ProfileTest.onTheDevice(main, "swap");
        ProfileTest.pickAndUpload(main, List.of(find(UploadPhotoBottomSheet.class)));
        assertTrue(AppRunner.until(() -> find(SwapDialog.class) != null, 20000));
        // Count taken before the swap, so the wait below needs a reload made after it.
        int reloads = AppRunner.server.calls("get_my_completed_challenges").size();
        find(SwapDialog.class).requireView().findViewById(R.id.swapButton).performClick();
        // The swap reaches the server, then the joined challenges reload.
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("swap").isEmpty()
                && AppRunner.server.calls("get_my_completed_challenges").size() > reloads, 20000));
        StandInServer.Received swap = AppRunner.server.calls("swap").get(0);
        // The swap request names challenge 208 and the photo p1 shown in the header.
        assertEquals(List.of("208", "p1"), List.of(swap.field("c_id"), swap.field("img_id")));
    }

    @Test
    public void aChallengeWithoutRankingDataShowsItsRankingPageEmpty() throws Exception {
        // Signs in without going through the Challenges list.
        main = AppRunner.startSignedIn("ana@example.com");
        android.os.Bundle args = new android.os.Bundle();
        // A challenge built with no ranking data.
        args.putParcelable("challenge", new com.welneria.domain.features.challenges.models.OpenChallenge());
        TopRankingFragment rank = new TopRankingFragment();
        rank.setArguments(args);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        // With no data, the top photo container gets no click listener.
        assertTrue(rank.getView() != null && !rank.getView().findViewById(R.id.container_top_photo).hasOnClickListeners());
    }

    @Test
    public void detailsShowTheChallengesPrizes() throws Exception {
        DetailsFragment details = streetLifeDetails();
        // Waits for a prize name before the cost text is read.
        assertTrue(AppRunner.until(() -> listTexts(details.getView()).contains("Street lens"), 20000));
        List<String> texts = listTexts(details.getView());
        // The cost is the prizes_cost string formatted with "$300".
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.prizes_cost, "$300")));
    }

}
