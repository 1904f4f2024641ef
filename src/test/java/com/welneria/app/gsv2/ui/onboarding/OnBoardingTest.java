package com.welneria.app.gsv2.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welneria.app.AppRunner;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.splash.GuestStartTest;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.onboarding.models.OnBoardingSection;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Guided onboarding as a new guest reaches it from Splash. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static Fragment challengesTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("ChallengesFragment")) return f;
        }
        return null;
    }

    @Test
    public void skippedTourShowsTheWelcomeGiftAndClaimCloses() throws Exception {
        Activity main = GuestStartTest.continueAsGuest();
        Fragment challenges = challengesTab(main);
        assertTrue(AppRunner.until(() -> challenges.getChildFragmentManager().findFragmentByTag("SIGN_UP_CLAIM_AFTER_SKIP") != null, 20000));
        DialogFragment gift = (DialogFragment) challenges.getChildFragmentManager().findFragmentByTag("SIGN_UP_CLAIM_AFTER_SKIP");
        AppRunner.until(() -> gift.getView() != null, 20000);
        // The gift the server's configuration names (seed: 3 keys, 2 swaps, 2 fills, 200 points).
        assertEquals("X3", ((TextView) gift.requireView().findViewById(R.id.keysTextView)).getText().toString());
        assertEquals("X2", ((TextView) gift.requireView().findViewById(R.id.swapsTextView)).getText().toString());
        assertEquals("X200", ((TextView) gift.requireView().findViewById(R.id.pointsTextView)).getText().toString());
        gift.requireView().findViewById(R.id.claimButton).performClick();
        assertTrue(AppRunner.until(() -> challenges.getChildFragmentManager().findFragmentByTag("SIGN_UP_CLAIM_AFTER_SKIP") == null, 20000));
    }

    private static String tooltipTitle() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) return null;
        return ((TextView) popup.getContentView().findViewById(R.id.titleTextView)).getText().toString();
    }

    /** A new guest who takes the tour is led to the practice challenge: a tooltip on the first of the discover list. */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void newGuestWhoTakesTheTourIsLedToThePracticeChallenge() throws Exception {
        Activity main = practiceTooltip();
        assertEquals(main.getString(R.string.on_boarding_discover_practice_challenge_title), tooltipTitle());
    }

    /** Tour → Main, until the practice tooltip shows over the first of the discover list. */
    private static Activity practiceTooltip() throws Exception {
        Activity main = GuestStartTest.takeTheTour();
        // The tooltip waits for the list to be laid out: the clock is moved on.
        assertTrue(pass(() -> tooltipTitle() != null));
        return main;
    }

    /** The discover list in onboarding mode holds the practice challenge alone: the tooltip's item is it. */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void theGuestsDiscoverListInOnboardingModeIsThePracticeChallenge() throws Exception {
        Activity main = practiceTooltip();
        assertEquals("true", AppRunner.server.calls("get_discover_challenges").get(0).field("onboarding_mode"));
        java.util.List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Practice: Colors"));
        assertTrue(texts.toString(), !texts.contains("Golden Hour"));
    }

    private static Fragment find(androidx.fragment.app.FragmentManager fm, String name) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) return f;
            Fragment in = find(f.getChildFragmentManager(), name);
            if (in != null) return in;
        }
        return null;
    }

    /**
     * The guest joins the practice challenge from the tooltip's item: the sheet offers the sources to join with,
     * a photo from the device opens the upload screen for the practice challenge, and the photo handed back
     * joins it.
     */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void theGuestJoinsThePracticeChallengeWithAPhotoFromTheDevice() throws Exception {
        joinThePracticeChallenge();
    }

    /** Tour → the practice challenge joined with a photo from the device, until the congrats show. */
    private static FragmentActivity joinThePracticeChallenge() throws Exception {
        FragmentActivity main = (FragmentActivity) practiceTooltip();
        com.welneria.app.fragments.profile.ProfileTest.Gallery.holdOne("practice");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        android.content.Intent upload = pickOnTheSheet(main, R.id.llUploadPhotoFromDevice);
        Activity up = AppRunner.start(upload);
        assertTrue(AppRunner.until(() -> AppRunner.texts(up).contains("Join"), 20000));
        joinWithTheFirstPhoto(main, upload, up, 1);
        return main;
    }

    /** The tooltip's item's join button tapped: the sheet of sources to join with. */
    private static Fragment theSheet(FragmentActivity main) throws Exception {
        // Join on the challenge the tooltip points at (tapping the tooltip as well would pass the sheet's step twice).
        androidx.recyclerview.widget.RecyclerView list =
                findList(find(main.getSupportFragmentManager(), "AnonymousDiscoverChallengesFragment").requireView());
        AppRunner.tap(list.getChildAt(0).findViewById(R.id.button));
        assertTrue(AppRunner.until(() -> find(main.getSupportFragmentManager(), "PickPhotoSourceBottomSheet") != null, 20000));
        Fragment sheet = find(main.getSupportFragmentManager(), "PickPhotoSourceBottomSheet");
        assertTrue(AppRunner.until(() -> sheet.getView() != null, 20000));
        assertEquals(main.getString(R.string.bottomsheet_choose_photo_to_join),
                ((TextView) sheet.requireView().findViewById(R.id.tvUploadPhotoBtmSheetTitle)).getText().toString());
        return sheet;
    }

    /** The sheet's source tapped: the upload screen it starts for the practice challenge. */
    private static android.content.Intent pickOnTheSheet(FragmentActivity main, int source) throws Exception {
        AppRunner.tap(theSheet(main).requireView().findViewById(source));
        android.content.Intent[] upload = new android.content.Intent[1];
        assertTrue(AppRunner.until(() -> (upload[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null, 20000));
        assertEquals("com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity", upload[0].getComponent().getClassName());
        com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent.Practice practice =
                upload[0].getParcelableExtra("usageForUploadingPhotoDataBundle");
        assertEquals(205L, practice.getData().getPracticeChallenge().getId());
        return upload[0];
    }

    /** The first of the screen's photos picked, then Join: the screen hands it back, Main joins the practice challenge, the congrats show. */
    private static void joinWithTheFirstPhoto(FragmentActivity main, android.content.Intent upload, Activity up, int photos) throws Exception {
        sendTheGallerysPhoto(up, photos);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(up).getResultCode());
        android.content.Intent result = Shadows.shadowOf(up).getResultIntent();
        assertEquals(1, result.getParcelableArrayListExtra("selectedPhotosToUploadAndOrSubmit").size());
        assertEquals(205L, ((com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge)
                result.getParcelableExtra("usageForUploadingPhotoDataBundle")).getPracticeChallenge().getId());
        // Main's first join takes them: the photo is joined to the practice challenge, then the congrats show.
        Shadows.shadowOf(main).receiveResult(upload, Activity.RESULT_OK, result);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("submit_to_challenge").stream().anyMatch(c -> "205".equals(c.field("chlg_id"))), 20000));
        assertTrue(AppRunner.until(() -> find(main.getSupportFragmentManager(), "CongratsFragment") != null, 20000));
    }

    /** "Stock photos" on the sheet: the upload screen for the practice challenge shows the server's stock, whose first photo joins it. */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void theGuestJoinsThePracticeChallengeWithAStockPhoto() throws Exception {
        FragmentActivity main = (FragmentActivity) practiceTooltip();
        android.content.Intent upload = pickOnTheSheet(main, R.id.llUploadFromStock);
        Activity up = AppRunner.start(upload);
        assertTrue(AppRunner.until(() -> AppRunner.texts(up).contains(up.getString(R.string.uploadphoto_source_picker_stock)), 20000));
        joinWithTheFirstPhoto(main, upload, up, 3);
        assertTrue(AppRunner.server.calls("submit_to_challenge").stream().anyMatch(c -> "s1".equals(c.field("photos[]"))));
    }

    /** "From my photos" on the sheet: it closes, and the guest's pick is kept as the practice's photo source. */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void theGuestsPickOfTheirOwnPhotosOnTheSheetIsKept() throws Exception {
        FragmentActivity main = (FragmentActivity) practiceTooltip();
        AppRunner.tap(theSheet(main).requireView().findViewById(R.id.llUploadPhotoFromGS));
        assertTrue(AppRunner.until(() -> find(main.getSupportFragmentManager(), "PickPhotoSourceBottomSheet") == null, 20000));
        assertEquals("WELNERIA", main.getSharedPreferences("WelneRia.data", 0).getString("preferred_ob_photo_source", null));
    }

    /** On the practice's upload screen, the source label's "From my photos": the screen asks the stand-in for the guest's own photos and shows them (none yet). */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void thePracticesUploadScreenSwitchesToTheGuestsOwnPhotos() throws Exception {
        FragmentActivity main = (FragmentActivity) practiceTooltip();
        com.welneria.app.fragments.profile.ProfileTest.Gallery.holdOne("practice");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        FragmentActivity up = (FragmentActivity) AppRunner.start(pickOnTheSheet(main, R.id.llUploadPhotoFromDevice));
        assertTrue(AppRunner.until(() -> AppRunner.texts(up).contains("Join"), 20000));
        androidx.recyclerview.widget.RecyclerView gallery = (androidx.recyclerview.widget.RecyclerView)
                up.getSupportFragmentManager().findFragmentById(R.id.bsfPhotoGallery).getView();
        assertTrue(AppRunner.until(() -> gallery.getAdapter().getItemCount() == 1, 20000));
        AppRunner.tap(up.findViewById(R.id.tvPhotoSourceMode));
        assertTrue(AppRunner.until(() -> find(up.getSupportFragmentManager(), "PickPhotoSourceBottomSheet") != null
                && find(up.getSupportFragmentManager(), "PickPhotoSourceBottomSheet").getView() != null, 20000));
        AppRunner.tap(find(up.getSupportFragmentManager(), "PickPhotoSourceBottomSheet").requireView().findViewById(R.id.llUploadPhotoFromGS));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_photos_public").stream()
                .anyMatch(c -> com.welneria.app.AppManager.instance.userSession.getUserId().equals(c.field("member_id"))), 20000));
        // The gallery's device photo gives way to the guest's own photos: none yet.
        assertTrue(AppRunner.until(() -> gallery.getAdapter().getItemCount() == 0, 20000));
        assertEquals(up.getString(R.string.uploadphoto_source_picker_gsprofile), ((TextView) up.findViewById(R.id.tvPhotoSourceMode)).getText().toString());
    }

    /** On the upload screen, the first of its photos picked and sent: the screen finishes with it. */
    private static void sendTheGallerysPhoto(Activity up, int photos) throws Exception {
        assertTrue(AppRunner.until(() -> up.findViewById(R.id.cvSubmit) != null, 20000));
        androidx.recyclerview.widget.RecyclerView gallery = (androidx.recyclerview.widget.RecyclerView)
                ((FragmentActivity) up).getSupportFragmentManager().findFragmentById(R.id.bsfPhotoGallery).getView();
        assertTrue(AppRunner.until(() -> gallery.getChildCount() == photos, 20000));
        AppRunner.tap(gallery.getChildAt(0));
        assertTrue(AppRunner.until(() -> up.findViewById(R.id.cvSubmit).isEnabled(), 20000));
        AppRunner.tap(up.findViewById(R.id.cvSubmit));
        assertTrue(AppRunner.until(up::isFinishing, 20000));
    }

    /** Waits for the condition with Robolectric's clock moved on (tooltips and animations run on it). */
    private static boolean pass(java.util.function.BooleanSupplier condition) throws Exception {
        return AppRunner.until(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        }, 20000);
    }

    /** Taps the tooltip on screen, if any (it goes once its minimum showing time is over). */
    private static void tapTooltip() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) popup.getContentView().performClick();
    }

    private static boolean shown(FragmentActivity main, String name) {
        Fragment f = find(main.getSupportFragmentManager(), name);
        return f != null && f.isResumed() && !f.isRemoving();
    }

    /**
     * After the congrats: the joined tab's tooltip leads to voting in the practice challenge; the votes of others,
     * its ranking and the end dialog close it at the server; the completed card's rewards and the first
     * challenge's gift end the practice there, and the guest goes on in member mode.
     */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void afterTheCongratsTheGuestVotesSeesTheRankingAndTheGiftEndsThePractice() throws Exception {
        FragmentActivity main = joinThePracticeChallenge();
        find(main.getSupportFragmentManager(), "CongratsFragment").requireView().performClick();
        // The practice card on the joined tab: once its photo has loaded, the card shows whole on the first screen.
        View[] practice = new View[1];
        assertTrue(pass(() -> {
            Fragment tab = find(main.getSupportFragmentManager(), "AnonymousJoinedChallengesFragment");
            if (tab == null || tab.getView() == null) return false;
            androidx.recyclerview.widget.RecyclerView joined = tab.requireView().findViewById(R.id.challengesRecyclerView);
            practice[0] = AppRunner.laidOut(joined).getChildCount() == 0 ? null : joined.getChildAt(0);
            return practice[0] != null && ((android.widget.ImageView) practice[0].findViewById(R.id.photoImageView)).getDrawable() != null;
        }));
        AppRunner.showsWhole(practice[0]);
        assertTrue(pass(() -> main.getString(R.string.on_boarding_get_bonus_exposure_while_voting_title).equals(tooltipTitle())));
        tapTooltip();
        android.content.Intent[] next = new android.content.Intent[1];
        assertTrue(pass(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().endsWith("VotingActivity")));
        // Practice voting: its tooltips tapped, a card voted at a time (the first by its tooltip), until "done".
        Activity voting = AppRunner.start(next[0]);
        androidx.recyclerview.widget.RecyclerView cards = voting.findViewById(R.id.rvVotingImages);
        int[] card = {1};
        assertTrue(pass(() -> {
            tapTooltip();
            java.util.List<com.welneria.app.models.VotePhoto> photos =
                    ((com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter) cards.getAdapter()).getImages();
            if (!photos.isEmpty() && photos.get(0).isVoted() && card[0] < photos.size()) {
                AppRunner.laidOut(cards).getChildAt(card[0]).performClick();
                if (photos.get(card[0]).isVoted()) card[0]++;
            }
            if (voting.findViewById(R.id.tvDone).isEnabled()) voting.findViewById(R.id.tvDone).performClick();
            return voting.isFinishing();
        }));
        assertTrue(pass(() -> AppRunner.server.calls("submit_vote").stream().anyMatch(c -> "205".equals(c.field("c_id")))));
        Shadows.shadowOf(main).receiveResult(next[0], Shadows.shadowOf(voting).getResultCode(), Shadows.shadowOf(voting).getResultIntent());
        // The ranking: once its header's photo has loaded, the grid's rows show under it, the first tapped by a finger.
        Fragment[] ranking = new Fragment[1];
        assertTrue(pass(() -> {
            tapTooltip();
            ranking[0] = find(main.getSupportFragmentManager(), "RankingsFragment");
            return ranking[0] != null && ranking[0].getView() != null
                    && ((android.widget.ImageView) ranking[0].requireView().findViewById(R.id.photoImageView)).getDrawable() != null
                    && ((androidx.recyclerview.widget.RecyclerView) ranking[0].requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
        }));
        androidx.recyclerview.widget.RecyclerView grid = AppRunner.laidOut(ranking[0].requireView().findViewById(R.id.recyclerView));
        assertTrue(grid.getChildCount() > 0);
        AppRunner.showsWhole(grid.getChildAt(0));
        AppRunner.tap(grid.getChildAt(0));
        // Back on the joined tab: the others' votes, then the ranking and its end dialog, which closes the challenge.
        assertTrue(pass(() -> {
            tapTooltip();
            return shown(main, "FirstChallengeEndedDialog");
        }));
        find(main.getSupportFragmentManager(), "FirstChallengeEndedDialog").requireView().findViewById(R.id.button).performClick();
        assertTrue(pass(() -> AppRunner.server.calls("finish_challenge").size() == 1));
        // The completed practice card's rewards, then the first challenge's gift: the practice is over.
        View[] claim = new View[1];
        assertTrue(pass(() -> {
            androidx.recyclerview.widget.RecyclerView joined = find(main.getSupportFragmentManager(), "AnonymousJoinedChallengesFragment")
                    .requireView().findViewById(R.id.challengesRecyclerView);
            claim[0] = joined.getChildCount() == 0 ? null : joined.getChildAt(0).findViewById(R.id.buttonClaimRewards);
            return claim[0] != null && claim[0].isShown();
        }));
        claim[0].performClick();
        assertTrue(pass(() -> shown(main, "MyFirstChallengeWelcomeGiftDialog")));
        find(main.getSupportFragmentManager(), "MyFirstChallengeWelcomeGiftDialog").requireView().findViewById(R.id.claimButton).performClick();
        assertTrue(pass(() -> AppRunner.server.calls("finish_practice").size() == 1 && shown(main, "JoinedChallengesFragment")));
        assertTrue(find(main.getSupportFragmentManager(), "AnonymousJoinedChallengesFragment") == null);
    }

    private static androidx.recyclerview.widget.RecyclerView findList(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** A guest who skipped the tour has joined nothing: the joined tab suggests the open challenges to join. */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void theGuestWhoSkippedTheTourIsSuggestedTheOpenChallenges() throws Exception {
        Activity main = GuestStartTest.continueAsGuest();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.activeChallengesRecyclerView) != null
                && AppRunner.laidOut(main.findViewById(R.id.activeChallengesRecyclerView)) != null
                && AppRunner.texts(main).contains("Golden Hour"), 20000));
        java.util.List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.joined_challenges_empty)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.joined_challenges_suggested_header)));
        assertTrue(texts.toString(), texts.contains("Night Sky") && !texts.contains("Practice: Colors"));
    }

    /** Answers the older tour's step on screen: a new tooltip is tapped, its sheet and its upload dialog (box ticked) go on. */
    private static void answerTourStep(FragmentActivity main, PopupWindow[] tapped) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup != tapped[0]) {
            tapped[0] = popup;
            popup.getContentView().performClick();
        }
        Fragment sheet = find(main.getSupportFragmentManager(), "OnBoardingBottomSheetDialog");
        if (sheet != null && sheet.isResumed()) sheet.requireView().findViewById(R.id.nextButton).performClick();
        Fragment upload = find(main.getSupportFragmentManager(), "FindChallengeDialog");
        if (upload != null && upload.isResumed() && !upload.isRemoving()) {
            ((android.widget.CheckBox) upload.requireView().findViewById(R.id.checkBox)).setChecked(true);
            upload.requireView().findViewById(R.id.button).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * A new guest whom the server's A/B test puts in the older onboarding takes the tour: its steps lead to an upload
     * and the first join, then to the joined challenge's random photos, the guest's own first; their tooltip and the
     * gift that follows close them onto the joined tab.
     */
    @Config(qualifiers = "w400dp-h1400dp")
    @Test
    public void theOlderOnboardingShowsTheJoinedChallengesRandomPhotosThenTheJoinedTab() throws Exception {
        AppRunner.server.setNewGuestsInNewOnboarding(false);
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
            FragmentActivity main = (FragmentActivity) GuestStartTest.takeTheTour();
            PopupWindow[] tapped = new PopupWindow[1];
            android.content.Intent[] upload = new android.content.Intent[1];
            assertTrue(AppRunner.until(() -> {
                answerTourStep(main, tapped);
                upload[0] = Shadows.shadowOf(main).getNextStartedActivity();
                return upload[0] != null && upload[0].getComponent().getClassName().endsWith("UploadPhotoActivity");
            }, 20000));
            // The gallery's photo picked and handed back to Main.
            com.welneria.app.fragments.profile.ProfileTest.Gallery.holdOne("first");
            Activity up = AppRunner.start(upload[0]);
            sendTheGallerysPhoto(up, 1);
            Shadows.shadowOf(main).receiveResult(upload[0], Shadows.shadowOf(up).getResultCode(), Shadows.shadowOf(up).getResultIntent());
            // The first join's tooltip, then the random photos of the challenge joined, with their own tooltip.
            Fragment[] random = new Fragment[1];
            assertTrue(AppRunner.until(() -> {
                random[0] = find(main.getSupportFragmentManager(), "RandomPhotoFragment");
                if (random[0] != null && main.getString(R.string.on_boarding_joined_photos_title).equals(tooltipTitle())) return true;
                answerTourStep(main, tapped);
                return false;
            }, 20000));
            View screen = random[0].requireView();
            assertEquals("Golden Hour", ((TextView) screen.findViewById(R.id.challengeNameTextView)).getText().toString());
            assertEquals("201", AppRunner.server.calls("get_onboarding_random_challenge_images").get(0).field("challenge_id"));
            // The guest's own photo first, then the others' photos in Golden Hour.
            java.util.List<com.welneria.domain.features.challenges.models.RankingEntry> photos =
                    ((com.welneria.app.gsv2.ui.challenges.features.common.adapters.PhotosAdapter)
                            ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getItems();
            java.util.Set<String> others = new java.util.TreeSet<>();
            for (int i = 1; i < photos.size(); i++) others.add(photos.get(i).getMemberId() + "/" + photos.get(i).getId());
            assertEquals("[1001/p1, 1002/p3]", others.toString());
            assertEquals(com.welneria.app.AppManager.instance.userSession.getMemberId(), photos.get(0).getMemberId());
            // Its tooltip, then the gift's claim: the screen closes onto the joined tab.
            assertTrue(AppRunner.until(() -> {
                answerTourStep(main, tapped);
                Fragment gift = random[0].getChildFragmentManager().findFragmentByTag("CLAIM_AFTER_VOTING");
                return gift != null && gift.isResumed();
            }, 20000));
            random[0].getChildFragmentManager().findFragmentByTag("CLAIM_AFTER_VOTING").requireView().findViewById(R.id.claimButton).performClick();
            assertTrue(AppRunner.until(() -> find(main.getSupportFragmentManager(), "RandomPhotoFragment") == null
                    && find(main.getSupportFragmentManager(), "AnonymousJoinedChallengesFragment").isResumed(), 20000));
        } finally {
            AppRunner.server.setNewGuestsInNewOnboarding(true);
        }
    }

    /** The upload dialog Main shows (box ticked), made again when the phone turns, still closes on its button. */
    @Test
    public void theUploadDialogClosesOnItsButtonAfterTheScreenTurns() throws Exception {
        FragmentActivity main = (FragmentActivity) GuestStartTest.continueAsGuest();
        ((com.welneria.app.MainActivity) main).resetScroll();
        assertTrue(AppRunner.until(() -> shown(main, "FindChallengeDialog"), 20000));
        main.recreate();
        AppRunner.idle(1000);
        FragmentActivity turned = (FragmentActivity) com.welneria.app.AppManager.instance.currentActivity;
        assertTrue(AppRunner.until(() -> turned != main && shown(turned, "FindChallengeDialog"), 20000));
        answerTourStep(turned, new PopupWindow[] {Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()});
        assertTrue(AppRunner.until(() -> find(turned.getSupportFragmentManager(), "FindChallengeDialog") == null, 20000));
    }

    /** The older tour's discover section run to its end over fewer than three open challenges finishes with no challenge handed over. */
    @Test
    public void theOlderToursDiscoverSectionOverTwoChallengesFinishes() {
        FragmentActivity activity = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView list = new com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView(activity);
        com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesAdapter adapter =
                new com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesAdapter();
        adapter.setItems(java.util.List.of(new OpenChallenge(), new OpenChallenge()));
        list.setAdapter(adapter);
        Object[] finished = new Object[2];
        OnBoardingSection section = new OnBoardingSection.ExpandedOnBoardingSection.MiniTour();
        com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates.ExpandedOnBoardingDiscoverDelegate delegate =
                new com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates.ExpandedOnBoardingDiscoverDelegate(
                        new com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates.OnBoardingDiscoverDelegateCallback() {
            @Override public android.content.Context provideContext() { return activity; }
            @Override public com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModel provideViewModel() { return null; }
            @Override public androidx.fragment.app.FragmentManager provideFragmentManager() { return activity.getSupportFragmentManager(); }
            @Override public com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView provideRecyclerView() { return list; }
            @Override public OnBoardingProvider provideTooltipProvider() { return null; }
            @Override public androidx.lifecycle.Lifecycle provideLifecycle() { return activity.getLifecycle(); }
            @Override public androidx.swiperefreshlayout.widget.SwipeRefreshLayout provideRefreshLayout() { return null; }
            @Override public void hideBottomBar() {}
            @Override public void onBoardingSectionFinished(OnBoardingSection done, OpenChallenge challenge) {
                finished[0] = done;
                finished[1] = challenge;
            }
        }, section, component().mixpanelAnalytics.get());
        delegate.getOnBoardingProcess().setNextOnBoardingPosition(section.getSteps().size());
        delegate.processOnBoarding(androidx.lifecycle.Lifecycle.State.RESUMED);
        assertEquals(java.util.Arrays.asList(section, null), java.util.Arrays.asList(finished));
    }

    /** The older tour's joined section run to its end while the guest has joined no challenge finishes with none handed over. */
    @Test
    public void theOlderToursJoinedSectionOverAnEmptyListFinishes() {
        FragmentActivity activity = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setAdapter(new com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesAdapter());
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        Object[] finished = new Object[2];
        OnBoardingSection section = new OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes();
        com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates.ExpandedOnBoardingJoinedDelegate delegate =
                new com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates.ExpandedOnBoardingJoinedDelegate(
                        section, new OnBoardingProvider(component().promptNotificationRepository.get(), component().mixpanelAnalytics.get()),
                        new com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates.OnBoardingJoinedDelegateCallback() {
            @Override public androidx.recyclerview.widget.RecyclerView provideRecyclerView() { return list; }
            @Override public com.airbnb.lottie.LottieAnimationView provideAnimationView() { return null; }
            @Override public com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModel provideViewModel() { return null; }
            @Override public void onBoardingSectionFinished(OnBoardingSection done, OpenChallenge challenge) {
                finished[0] = done;
                finished[1] = challenge;
            }
            @Override public Fragment provideFragment() { return fragment; }
            @Override public void hidePromptView() {}
            @Override public void hideBottomBar() {}
        });
        delegate.getOnBoardingProcess().setNextOnBoardingPosition(section.getSteps().size());
        delegate.processOnBoarding(androidx.lifecycle.Lifecycle.State.RESUMED);
        assertEquals(java.util.Arrays.asList(section, null), java.util.Arrays.asList(finished));
    }

    private static app.di.AppComponent2 component() {
        return (app.di.AppComponent2) ((app.di.GuruApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }
}
