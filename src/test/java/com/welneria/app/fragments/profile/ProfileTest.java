package com.welneria.app.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import androidx.test.platform.app.InstrumentationRegistry;
import app.databinding.SettingsBinding;
import app.onboarding.model.PhotoSource;
import app.onboarding.nav.ScreenType;
import app.profile.ui.ProfileTab;
import com.welneria.app.fragments.more.MoreFragment;
import com.welneria.app.fragments.more.SettingsFragment;
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.fragments.BlockedMembersFragment;
import com.welneria.app.gsv2.ui.common.dialogs.ReportIssueBottomSheet;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.Robolectric;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** The profile jobs, from Main as a signed-in member opens it: the own profile tab, another member's profile, achievements. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The activity under test. `signIn` sets it before each test, and it is reassigned whenever a
     * test or helper signs in as someone else, so `find`, `openSettings` and the link helpers
     * always use the latest one.
     */
    private Activity main;

    /**
     * Starts the server once for the class, so its recorded calls and data carry over from test to
     * test; this is why counts are taken before an action rather than assumed to start at zero.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void signIn() throws Exception {
        main = AppRunner.startSignedIn("ana@example.com");
        // Gives Main a second of looper time to finish its start-up requests before the test
        // starts tapping.
        AppRunner.idle(1000);
    }

    /**
     * Returns the newest recorded request to the endpoint. It fails the test with a message when
     * there is none, so a later `field` read never runs on an empty list. For example, with three
     * calls it returns the one at index 2.
     */
    private static StandInServer.Received last(String endpoint) {
        List<StandInServer.Received> calls = AppRunner.server.calls(endpoint);
        assertTrue(endpoint + " not called", !calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    @Test
    public void aCachedSuggestionTappedInTheSearchBoxIsSetAndSubmitted() throws Exception {
        com.welneria.app.fragments.photostabs.GuruSuggestionSearchView search = new com.welneria.app.fragments.photostabs.GuruSuggestionSearchView(main);
        ((android.view.ViewGroup) main.findViewById(android.R.id.content)).addView(search);
        List<String> submitted = new java.util.ArrayList<>();
        search.setOnQueryTextSubmitListener(submitted::add);
        // Seeds the cache so the query "sun" has the single suggestion "sunset" without any
        // request.
        search.suggestionCache.put("sun", new String[] {"sunset"});
        search.setQuery("sun", false);
        android.widget.AutoCompleteTextView text = search.findViewById(R.id.search_src_text);
        // The listener is called directly with null views and position 0, so the view has to
        // resolve the suggestion from the position alone. It must then both set the query and fire
        // the submit listener exactly once.
        text.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("sunset", search.getQuery().toString());
        assertEquals(List.of("sunset"), submitted);
    }

    @Test
    public void profileTabShowsMyProfileWithMyPhotosAndCounts() throws Exception {
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(2000);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Ana Lens"));
        assertTrue(texts.toString(), texts.contains("1,200"));
        // The photos tab with the two seeded photos and those Ana uploaded in earlier tests counted, and the other tabs.
        int photos = texts.indexOf(main.getString(R.string.photos));
        // The count shown after the Photos label is 2 seeded photos plus every upload the shared
        // server has recorded. If one earlier test uploaded a photo, the expected text is "3".
        assertEquals(String.valueOf(2 + AppRunner.server.calls("upload").size()), texts.get(photos + 1));
        assertTrue(texts.contains(main.getString(R.string.followers)));
        View tab = ((MainActivity) main).mProfileFragment.mNavigBar.getTabAt(0).getCustomView();
        assertEquals(null, tab.findViewById(R.id.navig_tab));
        // Her own profile asks for her photos and followers by her member id, 1001.
        assertEquals("1001", last("get_photos_public").field("member_id"));
        assertEquals("1001", last("get_followers").field("id"));
        // Each tab shows its page; a photo, scrolled to the grid's top, opens the viewer on it.
        ProfileFragment profile = ((MainActivity) main).mProfileFragment;
        // The loop ends on PHOTOS, which leaves the pager on the photos page for the grid steps
        // below.
        for (ProfileTab t : new ProfileTab[] {ProfileTab.FOLLOWERS, ProfileTab.FOLLOWING, ProfileTab.ACHIEVEMENTS, ProfileTab.LIKES, ProfileTab.PHOTOS}) {
            AppRunner.tap(profile.mNavigBar.getTabAt(t.getIndex()).view);
            assertEquals(t.getIndex(), profile.mViewPager.getCurrentItem());
        }
        // The pager slides to the page on drawn frames, which the paused looper draws none of: its last frame, by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // After 700 ms of clock, `computeScroll` applies the scroller's final offset, so the
        // photos page is really in place.
        profile.mViewPager.computeScroll();
        RecyclerView grid = ((MyPhotosGridFragment) profile.pageFragments[ProfileTab.PHOTOS.getIndex()]).mRecyclerView;
        grid.scrollToPosition(2);
        // Scrolling to adapter position 2 and laying the grid out guarantees that its view holder
        // exists. The `scrollBy` call then brings the photo's top to the grid's top, so the tap
        // lands on it.
        View photo = AppRunner.laidOut(grid).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image);
        grid.scrollBy(0, photo.getTop());
        AppRunner.tap(photo);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("com.welneria.app.ImageActivity", viewer.getComponent().getClassName());
        // Adapter position 2 opens the viewer with position 1.
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The share mark opens the panel; each of its buttons shares her profile's link (no app of the three is installed).
        for (String app : new String[] {"facebook", "twitter", "whatsapp", "general"}) {
            AppRunner.tap(profile.mShareButton);
            // The button's id is looked up by name, for example "twitter_share_button".
            AppRunner.tap(profile.mSharePanelLinearLayout.findViewById(main.getResources().getIdentifier(app + "_share_button", "id", main.getPackageName())));
            assertTrue(!profile.mSharePanelLinearLayout.isShown() && profile.mShareButton.isShown());
            if (!app.equals("general")) assertEquals(main.getString(R.string.share_to_external_app_error, app), ShadowToast.getTextOfLatestToast());
        }
        // A one-element array lets the polling lambda keep the intent it popped, since
        // `getNextStartedActivity` removes it from the queue.
        Intent[] sent = new Intent[1];
        assertTrue(AppRunner.until(() -> (sent[0] = shadowOf(main).getNextStartedActivity()) != null, 20000));
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        // The shared link was shortened by the server, and its URL holds her user name's path.
        assertTrue(last("shorten_url").field("url").contains("/ana_lens?"));
        // A team member's header: Dan, renamed on his other device, comes back to the app twice on his team's page (its chat in
        // Main's tree); each return reloads his profile, and the header shows the name the load before stored.
        main = AppRunner.startSignedIn("dan@example.com");
        main.findViewById(R.id.teams).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Cleo Frames"), 20000));
        // The rename happens at the server, as his other device would do it, so the app only
        // learns of it by reloading.
        assertEquals(200, AppRunner.post("dan@example.com", "update_member_settings", "first_name=Daniel&last_name=Pixel"));
        // The first return reloads his profile and stores the new name in the session, which the
        // next line waits for.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppRunner.until(() -> "Daniel Pixel".equals(com.welneria.app.AppManager.instance.userSession.getName()), 20000));
        // Only after a second return does the header show the stored name.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        main.findViewById(R.id.profile).performClick();
        TextView name = ((MainActivity) main).mProfileFragment.getView().findViewById(R.id.name);
        assertTrue(AppRunner.until(() -> "Daniel Pixel".equals(name.getText().toString()), 20000));
        // Puts his name back at the server, because later tests in this class expect "Dan Pixel"
        // and the server keeps its data between tests.
        assertEquals(200, AppRunner.post("dan@example.com", "update_member_settings", "first_name=Dan&last_name=Pixel"));
    }

    @Test
    public void memberLinkOpensTheirProfileOverMain() throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/ben_shots/photos")));
        AppRunner.idle(2500);
        assertEquals("ben_shots", last("get_profile_by_username").field("user_name"));
        // Profiles opened over Main are tagged with the member's user name.
        UserProfileFragment ben = (UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("ben_shots");
        assertTrue(AppRunner.hasRoom(ben.getView()));
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Ben Shots"));
        assertTrue(texts.toString(), texts.contains("Germany"));
        assertTrue(texts.toString(), texts.contains("800"));
        // Their lists are asked for by their id.
        assertEquals("1002", last("get_followers").field("id"));
        assertEquals("1002", last("get_following").field("id"));
        // Their achievements tab asks for theirs.
        AppRunner.tap(ben.mNavigBar.getTabAt(1).view);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_member_achievements_by_level").stream()
                .anyMatch(c -> "1002".equals(c.field("member_id"))), 20000));
    }

    /** Signs in as the member and opens the other member's profile by its link. */
    private UserProfileFragment openProfileAs(String email, String userName) throws Exception {
        // Signs in again, which replaces `main`. The wait ends only once the tagged profile exists
        // and its tab bar has its four tabs.
        main = AppRunner.startSignedIn(email);
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/" + userName + "/photos")));
        assertTrue(AppRunner.until(() -> ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(userName) != null
                && ((UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(userName)).mNavigBar.getTabCount() == 4, 20000));
        return (UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(userName);
    }

    /** Another member's profile, opened over Main by its link. */
    private UserProfileFragment profileByLink(String userName) throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/" + userName + "/photos")));
        // A fixed wait, not a polled one. If the profile is not shown by then, `findFragmentByTag`
        // gives null.
        AppRunner.idle(2500);
        return (UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(userName);
    }

    /** Another member's profile by its link, then its report button (the report sheet). */
    private UserProfileFragment reportSheetOf(String userName) throws Exception {
        UserProfileFragment profile = profileByLink(userName);
        // The report icon sits in the header card and is tapped only once it has room.
        View report = profile.memberStatusHighLightCv.findViewById(R.id.ivReport);
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(report), 20000));
        AppRunner.tap(report);
        AppRunner.idle(1500);
        return profile;
    }

    /** Her own profile's menu, then Settings (the host runs the manifest's Facebook provider). */
    private void openSettings() throws Exception {
        // Must run before Settings opens.
        AppRunner.startFacebookSdk();
        ((MainActivity) main).setPhotoSelected(ScreenType.PROFILE_SCREEN, true);
        // The menu icon shows once her profile has loaded.
        View menu = find(ProfileFragment.class).memberStatusHighLightCv.findViewById(R.id.ivMenu);
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(menu), 20000));
        AppRunner.tap(menu);
        AppRunner.idle(1000);
        // Settings is a row of the menu fragment that the profile menu opened.
        find(MoreFragment.class).getView().findViewById(R.id.settings).performClick();
        AppRunner.idle(1000);
    }

    @Test
    public void anotherMembersFollowingAndFollowersAreListedOnTheirProfile() throws Exception {
        // Dan follows Ben, and Ben follows Eve, each from the other's profile.
        for (String[] who : new String[][] {{"dan@example.com", "ben_shots"}, {"ben@example.com", "eve_focus"}}) {
            int follows = AppRunner.server.calls("follow").size();
            AppRunner.tap(openProfileAs(who[0], who[1]).memberStatusHighLightCv.findViewById(R.id.btnFollow));
            assertTrue(AppRunner.until(() -> AppRunner.server.calls("follow").size() > follows, 20000));
        }
        UserProfileFragment ben = openProfileAs("ana@example.com", "ben_shots");
        AppRunner.tap(ben.mNavigBar.getTabAt(2).view);
        // Following is tab 2. Exactly one row is expected, Eve, whom Ben followed above.
        RecyclerView following = ((FollowingFragment) ben.tabFragments[2]).mRecyclerView;
        assertTrue(AppRunner.until(() -> AppRunner.laidOut(following).getChildCount() == 1 && AppRunner.texts(main).contains("Eve Focus"), 20000));
        AppRunner.tap(ben.mNavigBar.getTabAt(3).view);
        // Followers is tab 3, with one row for Dan.
        RecyclerView followers = ((FollowersFragment) ben.tabFragments[3]).mRecyclerView;
        assertTrue(AppRunner.until(() -> AppRunner.laidOut(followers).getChildCount() == 1 && AppRunner.texts(main).contains("Dan Pixel"), 20000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followAndUnfollowAnotherMemberFromTheirProfile() throws Exception {
        UserProfileFragment profile = profileByLink("dan_pixel");
        TextView follow = profile.memberStatusHighLightCv.findViewById(R.id.btnFollow);
        assertEquals(main.getString(R.string.follow), follow.getText().toString());
        AppRunner.tap(follow);
        AppRunner.idle(1500);
        // The follow request names the target in the array field `om_id[]`, with Dan's member id
        // 1004.
        assertEquals("1004", last("follow").field("om_id[]"));
        assertEquals(main.getString(R.string.unfollow), follow.getText().toString());
        AppRunner.tap(follow);
        AppRunner.idle(1500);
        assertEquals("1004", last("unfollow").field("om_id[]"));
        assertEquals(main.getString(R.string.follow), follow.getText().toString());
        // Each of his tabs shows its page; his back icon (below his team's row) returns to Main.
        for (int i = 3; i >= 0; i--) {
            AppRunner.tap(profile.mNavigBar.getTabAt(i).view);
            assertEquals(i, profile.mViewPager.getCurrentItem());
        }
        // A tap on his profile's empty space (the line below his header's rows) runs nothing of Main under it: the photo of
        // Main's challenge card there opens no viewer.
        shadowOf(main).clearNextStartedActivities();
        AppRunner.tap(profile.mHeader);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // His header's report icon opens the report sheet.
        AppRunner.tap(profile.memberStatusHighLightCv.findViewById(R.id.ivReport));
        // `issueSheet` is set once the sheet is shown. It is dismissed here so the back icon
        // underneath can be tapped.
        assertTrue(AppRunner.until(() -> profile.issueSheet != null && profile.issueSheet.isAdded(), 20000));
        profile.issueSheet.dismiss();
        AppRunner.tap(profile.memberStatusHighLightCv.findViewById(R.id.ivBackPress));
        // Going back removes the fragment tagged with his user name.
        assertTrue(AppRunner.until(() -> ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("dan_pixel") == null, 20000));
    }

    @Test
    public void followShowsOnAnotherMembersProfileButNotOnTheOwn() throws Exception {
        // Ben's own profile: his menu, no Follow.
        main = AppRunner.startSignedIn("ben@example.com");
        main.findViewById(R.id.profile).performClick();
        View own = ((MainActivity) main).mProfileFragment.memberStatusHighLightCv;
        assertTrue(AppRunner.until(() -> "Ben Shots".equals(((TextView) own.findViewById(R.id.tvMemberName)).getText().toString()), 20000));
        // The header is laid out before `isShown` is read on its buttons.
        assertTrue(!AppRunner.laidOut(own).findViewById(R.id.btnFollow).isShown() && own.findViewById(R.id.ivMenu).isShown());
        // Dan's profile, opened by Ben: Follow, no menu.
        View dan = openProfileAs("ben@example.com", "dan_pixel").memberStatusHighLightCv;
        assertTrue(AppRunner.until(() -> "Dan Pixel".equals(((TextView) dan.findViewById(R.id.tvMemberName)).getText().toString()), 20000));
        assertTrue(AppRunner.laidOut(dan).findViewById(R.id.btnFollow).isShown() && !dan.findViewById(R.id.ivMenu).isShown());
    }

    @Test
    public void blockAnotherMemberFromTheReportSheetOfTheirProfile() throws Exception {
        UserProfileFragment profile = reportSheetOf("cleo_frames");
        // Opening the sheet first asks whether Cleo, id 1003, is already blocked.
        assertEquals("1003", last("is_member_blocked").field("member_id"));
        View sheet = profile.issueSheet.getDialog().getWindow().getDecorView();
        TextView title = sheet.findViewById(R.id.cvBlockOptItem).findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.issue_member_block_title), title.getText().toString());
        sheet.findViewById(R.id.cvBlockOptItem).performClick();
        AppRunner.idle(2500);
        assertEquals("1003", last("block_member").field("member_id"));
        // The confirmation shows, then the sheet closes.
        assertTrue(sheet.findViewById(R.id.cvReportUserConfirmation).isShown());
        // The confirmation stays for a while before the sheet closes, and 1600 ms of looper clock
        // covers that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(!profile.issueSheet.isAdded());
    }

    @Test
    public void reportAnotherMemberWithAReasonFromTheirProfile() throws Exception {
        UserProfileFragment profile = reportSheetOf("ben_shots");
        profile.issueSheet.getDialog().findViewById(R.id.cvReportOptItem).performClick();
        AppRunner.idle(1500);
        assertEquals("PROFILE", last("get_simple_report_reason_options").field("type"));
        // The reasons dialog is the newest child fragment of the profile.
        DialogFragment reasons = (DialogFragment) profile.getChildFragmentManager().getFragments().get(profile.getChildFragmentManager().getFragments().size() - 1);
        RecyclerView list = reasons.getDialog().findViewById(R.id.rvIssuesList);
        assertTrue(AppRunner.laidOut(list).getChildCount() > 1);
        TextView reason = list.getChildAt(0).findViewById(R.id.tvComplaint);
        assertEquals("Inappropriate profile photo", reason.getText().toString());
        list.getChildAt(0).performClick();
        AppRunner.idle(1500);
        StandInServer.Received report = last("report_simple_report");
        // The first row is sent as reason "1" against Ben, id 1002.
        assertEquals("1", report.field("reason"));
        assertEquals("1002", report.field("on_member_id"));
    }

    /** The report sheet opened for a member with no reported object sends the reason without an object id. */
    @Test
    public void reportWithoutAnObjectSendsNoObjectId() throws Exception {
        // The reasons sheet is built with a null object, so the report's `report_object_id` field
        // is absent and reads back as null.
        ReportIssueBottomSheet sheet = reasonsSheet();
        ((RecyclerView) sheet.getDialog().findViewById(R.id.rvIssuesList)).getChildAt(0).performClick();
        AppRunner.idle(1500);
        StandInServer.Received report = last("report_simple_report");
        assertEquals("1002", report.field("on_member_id"));
        assertEquals(null, report.field("report_object_id"));
    }

    /** The report sheet's requests, failing as they do offline. */
    private static GuruServiceApi offline() {
        // A dynamic proxy that implements every method of the API interface by throwing an
        // `UncheckedIOException` around a `ConnectException`. Any request through it fails the way
        // one does without a network.
        return (GuruServiceApi) Proxy.newProxyInstance(GuruServiceApi.class.getClassLoader(), new Class<?>[] {GuruServiceApi.class},
                (proxy, method, args) -> { throw new UncheckedIOException(new ConnectException("Failed to connect")); });
    }

    /** The report sheet opened offline shows no reasons. */
    @Test
    public void reportSheetOpenedOfflineShowsNoReasons() throws Exception {
        ReportIssueBottomSheet sheet = ReportIssueBottomSheet.newInstance(ReportIssueBottomSheet.ReportTypes.PROFILE, "1002", null);
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // Its requests fail from its attach (where they are given to it) on.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f == sheet) sheet.guruServiceApi = offline();
            }
        }, false);
        sheet.show(fragments, null);
        AppRunner.idle(1500);
        assertTrue(sheet.isAdded());
        // A null adapter shows that no reason list was ever built.
        assertEquals(null, ((RecyclerView) sheet.getDialog().findViewById(R.id.rvIssuesList)).getAdapter());
    }

    /** The report sheet for Ben, shown over Main with its reasons listed. */
    private ReportIssueBottomSheet reasonsSheet() throws Exception {
        // A profile report on Ben, 1002, with no object.
        ReportIssueBottomSheet sheet = ReportIssueBottomSheet.newInstance(ReportIssueBottomSheet.ReportTypes.PROFILE, "1002", null);
        sheet.show(((FragmentActivity) main).getSupportFragmentManager(), null);
        AppRunner.idle(1500);
        RecyclerView list = sheet.getDialog().findViewById(R.id.rvIssuesList);
        // The sheet's layout names no layout manager for its list.
        list.setLayoutManager(new LinearLayoutManager(main));
        // More than one reason row must be laid out before a test taps the first.
        assertTrue(AppRunner.laidOut(list).getChildCount() > 1);
        return sheet;
    }

    /** A reason tapped offline still shows the confirmation, then the sheet closes. */
    @Test
    public void reportSentOfflineStillClosesTheSheet() throws Exception {
        ReportIssueBottomSheet sheet = reasonsSheet();
        // The API is swapped only after the reasons have loaded, so only the report request fails.
        sheet.guruServiceApi = offline();
        ((RecyclerView) sheet.getDialog().findViewById(R.id.rvIssuesList)).getChildAt(0).performClick();
        AppRunner.idle(500);
        assertTrue(sheet.getDialog().findViewById(R.id.cvReportUserConfirmation).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // A short idle after the clock moves lets the dismissal's queued work finish.
        AppRunner.idle(100);
        assertTrue(!sheet.isAdded());
    }

    /** A reason tapped just before the phone turns is sent, and the turned screen goes on. */
    @Test
    public void reportSentJustBeforeTheScreenTurnsIsSent() throws Exception {
        ReportIssueBottomSheet sheet = reasonsSheet();
        int reports = AppRunner.server.calls("report_simple_report").size();
        ((RecyclerView) sheet.getDialog().findViewById(R.id.rvIssuesList)).getChildAt(0).performClick();
        // The activity is recreated right after the tap. The check is that the report request
        // still reaches the server.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("report_simple_report").size() > reports, 20000));
    }

    /** A reason tapped just before the screen is put away (its state saved): the sheet still closes. */
    @Test
    public void reportSentJustBeforeTheScreenIsPutAwayStillClosesTheSheet() throws Exception {
        ReportIssueBottomSheet sheet = reasonsSheet();
        ((RecyclerView) sheet.getDialog().findViewById(R.id.rvIssuesList)).getChildAt(0).performClick();
        // Once the state is saved, the fragment manager refuses ordinary transaction commits. The
        // close comes 1.6 s later, and the test asserts that the sheet is gone anyway.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, new android.os.Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(!sheet.isAdded());
    }

    @Test
    public void myTeamShowsOnMyProfileOnAPhoneWhoseModelNameIsNotAscii() throws Exception {
        // The app names the phone in its requests' headers; some phones' model names hold a letter outside ASCII.
        ShadowBuild.setModel("Galaxy Tab \u00c9dition");
        main = AppRunner.startSignedIn("dan@example.com");
        main.findViewById(R.id.profile).performClick();
        TextView team = ((MainActivity) main).mProfileFragment.memberStatusHighLightCv.findViewById(R.id.tvTeamName);
        // The team name can only arrive through requests that carry the header with the non-ASCII
        // model.
        assertTrue(AppRunner.until(() -> "Wide Angle".equals(team.getText().toString()), 20000));
    }

    @Test
    public void profileLoadsMyAchievementsByLevel() throws Exception {
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(2000);
        // Her achievements are asked for by her id, 1001.
        assertEquals("1001", last("get_member_achievements_by_level").field("member_id"));
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.achievements)));
        // The category's achievements show by name once its row is opened.
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Photography"), 20000));
        RecyclerView categories = main.findViewById(R.id.rvAchievements);
        // Child 1 is the category row whose achievements are then expected by name.
        categories.getChildAt(1).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).containsAll(List.of("Challenger", "Collector", "Crowd Pleaser")), 20000));
    }

    @Test
    public void myChallengesHistoryShowsEachChallengeOnceAfterLeavingTheAppAndComingBack() throws Exception {
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(2000);
        ProfileFragment profile = ((MainActivity) main).mProfileFragment;
        AppRunner.tap(profile.mNavigBar.getTabAt(ProfileTab.ACHIEVEMENTS.getIndex()).view);
        // As in the profile test, clock time plus `computeScroll` settle the pager on the
        // achievements page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        profile.mViewPager.computeScroll();
        // The achievements page's inner tab 1 holds the challenge history.
        AppRunner.tap(((TabLayout) main.findViewById(R.id.tabAchiev)).getTabAt(1).view);
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.rvChallengesAchiev) != null
                && ((RecyclerView) main.findViewById(R.id.rvChallengesAchiev)).getAdapter().getItemCount() > 0, 20000));
        RecyclerView history = main.findViewById(R.id.rvChallengesAchiev);
        int shown = history.getAdapter().getItemCount();
        int calls = AppRunner.server.calls("get_member_achievements_challenges_history").size();
        // Another app in front, then back to this one: the history is fetched anew.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_member_achievements_challenges_history").size() > calls, 20000));
        AppRunner.idle(1000);
        // After the refetch, the same item count shows the new list replaced the old one and did
        // not add to it.
        assertEquals(shown, history.getAdapter().getItemCount());
    }

    @Test
    public void achievementLinkOpensMyAchievementsWithItsCategoryOpen() throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://photoapp.example/profile/achievements/ACHIEVEMENTS/CLICK_ON_ACHIEVEMENT/challenges_joined")));
        // The app hands such links to its navigation 2.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // The link has to show Main's own profile, visible, on its achievements page.
        assertTrue(AppRunner.until(() -> ((MainActivity) main).mProfileFragment != null && ((MainActivity) main).mProfileFragment.isVisible()
                && ((MainActivity) main).mProfileFragment.mViewPager.getCurrentItem() == ProfileTab.ACHIEVEMENTS.getIndex(), 20000));
        assertEquals("1001", last("get_member_achievements_by_level").field("member_id"));
        // The category holding the linked achievement opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).containsAll(List.of("Challenger", "Collector", "Crowd Pleaser")), 20000));
    }

    @Test
    public void blockedMemberIsListedInSettingsAndUnblockedThere() throws Exception {
        // Ana blocks Cleo from Cleo's profile.
        UserProfileFragment cleo = reportSheetOf("cleo_frames");
        cleo.issueSheet.getDialog().findViewById(R.id.cvBlockOptItem).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("block_member").isEmpty(), 20000));
        // Her own profile's menu, Settings, the blocked members.
        openSettings();
        ((SettingsBinding) find(SettingsFragment.class).getView().getTag(R.id.dataBinding)).blockedUsersContainer.performClick();
        assertTrue(AppRunner.until(() -> find(BlockedMembersFragment.class) != null && AppRunner.texts(main).contains("Cleo Frames"), 20000));
        View blockedList = find(BlockedMembersFragment.class).getView();
        // On a phone her row is as high as its content, not the list.
        RecyclerView rows = AppRunner.laidOut(blockedList).findViewById(R.id.rvBlockedMembers);
        // Her row must be shorter than half of the list's height.
        assertTrue(rows.getChildAt(0).getHeight() < rows.getHeight() / 2);
        blockedList.findViewById(R.id.btnUnBlock).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("unblock_members").isEmpty(), 20000));
        // Unblocking sends Cleo's id, 1003, in the array field `member_ids[]`.
        assertEquals("1003", last("unblock_members").field("member_ids[]"));
        // The row is redrawn with its button spent.
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains(main.getString(R.string.unblocked_member_item_btn)), 20000));
    }

    /**
     * Returns the first fragment of the type in Main's top-level fragment manager, or null. Child
     * managers are not searched.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The device's gallery (the media store): one image file. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Shared between `holdOne`, which sets it, and `query`, which reads it, so `holdOne` must
         * run before any query.
         */
        static java.io.File image;

        /** The gallery now holds one new image named after name. */
        public static void holdOne(String name) throws Exception {
            image = java.io.File.createTempFile(name, ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
                // The image is a real 40×30 PNG, so code that decodes it can read it.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Robolectric.setupContentProvider(Gallery.class, "media");
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and order, and always returns one row. The projection is read
         * for its length, so it must not be null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Each column is filled by name. `_ID` gets 7, `DATA` gets the file's path and any
                // other column gets "Camera", so {_id, _data, bucket_display_name} becomes {7,
                // path, "Camera"}.
                row[i] = projection[i].equals(MediaStore.MediaColumns._ID) ? (Object) 7L
                        : projection[i].equals(MediaStore.MediaColumns.DATA) ? image.getAbsolutePath() : "Camera";
            }
            cursor.addRow(row);
            return cursor;
        }
        /**
         * Every URI is reported as a PNG, and the writes below change nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void photoPickedFromTheGalleryIsUploadedToMyProfile() throws Exception {
        // Uploads recorded before this test, used by the photo count further down.
        int uploads = AppRunner.server.calls("upload").size();
        // The gallery and the read permission have to be in place before the sheet's device option
        // opens the picker.
        onTheDevice(main, "sunset");
        // Profile tab, its photos page, the add button, then "from the device" on the sheet.
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(2000);
        AppRunner.tap(((TabLayout) main.findViewById(R.id.navig_tab)).getTabAt(ProfileTab.PHOTOS.getIndex()).view);
        AppRunner.idle(500);
        AppRunner.tap(main.findViewById(R.id.fab));
        AppRunner.idle(1500);
        // "From my photos" opens the upload screen on her photos; then the sheet again.
        List<Fragment> shown = ((MainActivity) main).getSupportFragmentManager().getFragments();
        AppRunner.tap(((DialogFragment) shown.get(shown.size() - 1)).getDialog().findViewById(R.id.llUploadPhotoFromGS));
        // `getNextStartedActivity` pops that upload screen, so the tap on "from the device" later
        // is the only start left.
        assertEquals(PhotoSource.WELNERIA, shadowOf(main).getNextStartedActivity().getSerializableExtra("uploadPhotoFromDevOrGS"));
        AppRunner.tap(main.findViewById(R.id.fab));
        AppRunner.idle(1500);
        pickAndUpload(main, ((MainActivity) main).getSupportFragmentManager().getFragments());
        // Upload restrictions are asked for with her member id as the scope.
        assertEquals("1001", last("get_upload_restrictions").field("scope_id"));
        // Back on Main, the photos page shows the uploaded photo beside the two it had (and any uploaded earlier).
        int had = 2 + uploads;
        MyPhotosGridFragment photos = (MyPhotosGridFragment) ((MainActivity) main).mProfileFragment.pageFragments[ProfileTab.PHOTOS.getIndex()];
        // Right after the upload, the grid still holds the old list; only the return below reloads
        // it with one more photo.
        assertEquals(had, photos.adapter.photos.size());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppRunner.until(() -> photos.adapter.photos.size() == had + 1, 20000));
    }

    /** The device's gallery holds one new image; the app may read it. */
    public static void onTheDevice(Activity main, String name) throws Exception {
        Gallery.holdOne(name);
        // `READ_MEDIA_IMAGES` is the permission the upload screen's gallery needs in order to list
        // the image.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** "From the device" on the upload sheet (the last of the shown fragments), then the gallery's photo picked and uploaded. */
    public static void pickAndUpload(Activity main, List<Fragment> shown) throws Exception {
        // Counted before the tap, so the final wait sees this upload's request.
        int uploads = AppRunner.server.calls("upload").size();
        AppRunner.tap(((DialogFragment) shown.get(shown.size() - 1)).getDialog().findViewById(R.id.llUploadPhotoFromDevice));
        // Waits up to 4 s for the activity that the tap started, and returns it.
        Activity upload = AppRunner.follow(main, 4000);
        RecyclerView gallery = (RecyclerView) ((FragmentActivity) upload).getSupportFragmentManager().findFragmentById(R.id.bsfPhotoGallery).getView();
        // One row, because the `Gallery` provider always returns a single image.
        assertTrue(AppRunner.until(() -> gallery.getChildCount() == 1, 20000));
        gallery.getChildAt(0).performClick();
        assertTrue(AppRunner.until(() -> upload.findViewById(R.id.cvSubmit).isEnabled(), 20000));
        upload.findViewById(R.id.cvSubmit).performClick();
        assertTrue(AppRunner.until(upload::isFinishing, 20000));
        // Robolectric does not hand a finished activity's result back by itself, so the upload
        // screen's result is given to Main here.
        shadowOf(main).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("upload").size() > uploads, 20000));
    }

    /** Profile menu, Settings, then a new avatar or cover picked from the gallery and uploaded. */
    private String changeFromSettings(java.util.function.Function<SettingsBinding, View> row) throws Exception {
        onTheDevice(main, "portrait");
        openSettings();
        SettingsFragment settings = find(SettingsFragment.class);
        // The caller's function picks the avatar or cover row from the settings binding.
        row.apply((SettingsBinding) settings.getView().getTag(R.id.dataBinding)).performClick();
        AppRunner.idle(1500);
        // The upload sheet opened from Settings is a child fragment of it, so its child manager's
        // list is passed.
        pickAndUpload(main, settings.getChildFragmentManager().getFragments());
        // Returns the token that the newest upload request sent.
        return last("upload").field("upload_token");
    }

    @Test
    public void avatarChangedFromSettingsIsSetOnTheServerAndShownOnMyProfile() throws Exception {
        changeFromSettings(b -> b.changePhotoContainer);
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("set_profile_photo").isEmpty(), 20000));
        // The photo id that the server was told to use as her avatar.
        String photo = last("set_profile_photo").field("i_id");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // After a return to Main, the session's avatar must equal that id.
        assertTrue(AppRunner.until(() -> photo.equals(com.welneria.app.AppManager.instance.userSession.getAvatar()), 20000));
    }

    @Test
    public void coverChangedFromSettingsIsSetOnTheServerAndKeptForMyProfile() throws Exception {
        changeFromSettings(b -> b.changeCoverContainer);
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("set_profile_cover").isEmpty(), 20000));
        String photo = last("set_profile_cover").field("i_id");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The cover id is kept in the session's preferences under "profile_cover".
        assertTrue(AppRunner.until(() -> photo.equals(com.welneria.app.AppManager.instance.userSession.preferences.getString("profile_cover", null)), 20000));
    }
}
