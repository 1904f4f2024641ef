package com.welneria.app.gsv2.ui.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage;
import com.welneria.app.gsv2.ui.teams.models.TeamMessage;
import com.welneria.app.gsv2.ui.teams.repositories.DefaultTeamChatRepository;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My team, as the creator of a seeded team with one teammate (its own JVM: the team changes; by name the
 * chat, whose connection the first team page shown makes for the whole run, comes first, and the refused leave,
 * which changes nothing, runs before the test that ends outside the team).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyTeamTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
        // The chat's connection is made once per run, by the first team page shown, from this setting.
        System.setProperty("chat.url", AppRunner.server.startChat());
    }

    /** The row of the teammate shown under this name. */
    private static View row(Activity main, String name) {
        View view = TeamsTest.find(main.getWindow().getDecorView(), name);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** The newest dialog once it is another than the given one and shows in its window (a tap finds its views there). */
    private static Dialog next(Dialog before) throws Exception {
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != before, 20000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Dan's Main, its Teams tab, once his team's page shows his teammate, on its My team page (after a first visit the
     * team page opens on the chat; paged to without the smooth scroll, as no frame draws here).
     */
    private static Activity dansTeam() throws Exception {
        Activity main = AppRunner.startSignedIn("dan@example.com");
        main.findViewById(R.id.teams).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Cleo Frames"), 20000));
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(0, false);
        return main;
    }

    /** The match page's first open challenge to start a match on (the team has none), once its photo has loaded. */
    private static View firstAvailableMatch(Activity main) throws Exception {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(2, false);
        RecyclerView list = main.findViewById(R.id.rvAvailableMatches);
        assertTrue(AppRunner.until(() -> list.getAdapter() != null && AppRunner.laidOut(list).getChildCount() > 0, 20000));
        AppRunner.photoLoaded(list.getChildAt(0).findViewById(R.id.ivAvailableMatchCard));
        return list.getChildAt(0);
    }

    /** The Teams tab's running match list, once the page settled on the own team's tab. */
    private static RecyclerView runningMatch(Activity main) throws Exception {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(2, false);
        RecyclerView match = main.findViewById(R.id.rvMyTeamMatchStarted);
        assertTrue(AppRunner.until(() -> match.getAdapter() != null, 20000));
        // The page shows the other team's tab for a moment, then the own team's again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return match;
    }

    @Test
    public void aTeamMatchShowsBothTeamsAndTheirVotes() throws Exception {
        // Ben votes for Cleo's photo in Street Life, the challenge of her team's running match.
        assertEquals(200, AppRunner.post("ben@example.com", "submit_vote", "c_id=202&image_ids%5B%5D=p5"));
        Activity main = dansTeam();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabTeam)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.rvMyTeamMatchStarted);
        assertTrue(AppRunner.until(() -> list.getAdapter() != null, 20000));
        // The page shows the other team's tab for a moment, then the own team's again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Match in progress", "1 : 0 votes", "Wide Angle", "Night Owls", "Cleo Frames", "Street Life")));
        // Street Life closes in 12 hours.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("0d 1[12]h left")));
        assertEquals("2", AppRunner.server.calls("get_match").get(0).field("team_id"));
    }

    @Test
    public void aTeamsStartIsItsLeadersATeammateReadsJoinOnAnOpenChallengeSheHasNotJoined() throws Exception {
        // Dan's team left its running match: Cleo, a teammate, is offered the open challenges she hasn't joined, the first (Golden Hour) to join.
        assertEquals(200, AppRunner.post("dan@example.com", "leave_match", "team_id=2&challenge_id=202"));
        Activity main = AppRunner.startSignedIn("cleo_frames");
        AppRunner.tap(main.findViewById(R.id.teams));
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Dan Pixel"), 20000));
        View first = firstAvailableMatch(main);
        assertEquals("Golden Hour", ((TextView) first.findViewById(R.id.tvAvailableMatchTitle)).getText().toString());
        TextView join = first.findViewById(R.id.tvTeamsJoinViewChallenge);
        assertTrue(AppRunner.hasRoom(join));
        assertEquals("Join", join.getText().toString());
    }

    @Test
    public void aTeamsStartMatchSendsTheChallengeAndThePageWaitsForMembers() throws Exception {
        // Dan's team left its running match (leave_match as the app sends it; no control of the app's match page calls it).
        assertEquals(200, AppRunner.post("dan@example.com", "leave_match", "team_id=2&challenge_id=202"));
        Activity main = dansTeam();
        // Without a match, its leader is offered the open challenges to start one on, the first one's Start Match on screen once its photo loaded.
        TextView start = firstAvailableMatch(main).findViewById(R.id.tvTeamsJoinViewChallenge);
        assertEquals("Start Match", start.getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(start);
        AppRunner.tap(next(before).findViewById(R.id.tvStartMatch));
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("join_match").isEmpty(), 20000));
        assertEquals("2", AppRunner.server.calls("join_match").get(0).field("team_id"));
        assertEquals("201", AppRunner.server.calls("join_match").get(0).field("challenge_id"));
        // The page shows the match in place of the challenges, waiting for the team's minimum of members (two of three).
        RecyclerView match = main.findViewById(R.id.rvMyTeamMatchStarted);
        assertTrue(AppRunner.until(() -> match.getAdapter() != null && AppRunner.hasRoom(match), 20000));
        AppRunner.laidOut(match).scrollToPosition(2); // the row below the match's tabs
        AppRunner.laidOut(match);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("2/3 Members", "Waiting for minimum 3 members\nto join the challenge")));
        assertTrue(texts.toString(), !texts.contains("Start Match") && !main.findViewById(R.id.rvAvailableMatches).isShown());
    }

    @Test
    public void aTeamsPastMatchesShowOverTheTabsAndBackReturnsToTheTeamPage() throws Exception {
        Activity main = dansTeam();
        // "Past matches" on the My team tab opens the team's ended matches over Main's tabs, with room, its rows read.
        View link = main.findViewById(R.id.tvViewPastMatches);
        assertTrue(AppRunner.hasRoom(link));
        link.performClick();
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        RecyclerView list = pastMatches(fragments);
        assertTrue(AppRunner.hasRoom(fragments.findFragmentById(R.id.tabcontent).getView()));
        assertTrue(AppRunner.hasRoom(list));
        List<String> rows = com.welneria.app.gsv2.ui.challenges.ChallengesTabTest.listTexts(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Reflections", "Wide Angle", "Night Owls")));
        assertEquals("2", AppRunner.server.calls("get_matches_history").get(0).field("team_id"));
        // A row's View match, scrolled to, opens that match in place of the list; Back returns to the list.
        tapViewMatch(list);
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) instanceof com.welneria.app.gsv2.ui.teams.fragments.TeamMatchFragment, 20000));
        main.onBackPressed();
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) instanceof com.welneria.app.gsv2.ui.teams.fragments.PastMatchesFragment, 20000));
        // Back returns to the Teams tab, its My team page shown with room.
        main.onBackPressed();
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) == null, 20000));
        assertTrue(AppRunner.hasRoom(main.findViewById(R.id.vpTeam)));
        assertTrue(AppRunner.hasRoom(main.findViewById(R.id.nsvMyTeam)));
    }

    /** Past matches' list, once shown in place of the tabs with its rows. */
    private static RecyclerView pastMatches(androidx.fragment.app.FragmentManager fragments) throws Exception {
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) instanceof com.welneria.app.gsv2.ui.teams.fragments.PastMatchesFragment, 20000));
        RecyclerView list = fragments.findFragmentById(R.id.tabcontent).getView().findViewById(R.id.rvPastMatches);
        assertTrue(AppRunner.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000));
        return list;
    }

    /** The first row's (Reflections') View match, scrolled to, tapped. */
    private static void tapViewMatch(RecyclerView list) throws Exception {
        View viewMatch = AppRunner.laidOut(list).getChildAt(0).findViewById(R.id.tvViewMatch);
        list.scrollBy(0, viewMatch.getTop() - list.getHeight() / 2);
        AppRunner.tap(viewMatch);
    }

    @Test
    public void aPastMatchShowsItsResultAndItsChallengeAndItsBackArrowReturnsToTheList() throws Exception {
        // Ben votes for Dan's photo in Reflections, the challenge of his team's past match with Night Owls.
        assertEquals(200, AppRunner.post("ben@example.com", "submit_vote", "c_id=204&image_ids%5B%5D=p6"));
        Activity main = dansTeam();
        AppRunner.tap(main.findViewById(R.id.tvViewPastMatches));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        tapViewMatch(pastMatches(fragments));
        // Reflections' match, closed: the results header with the winner by votes and both teams' scores.
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Wide Angle\nwon the Reflections Match"), 20000));
        assertEquals("2", AppRunner.server.calls("get_match").get(AppRunner.server.calls("get_match").size() - 1).field("match_id"));
        View page = fragments.findFragmentById(R.id.tabcontent).getView();
        for (int id : new int[] {R.id.tvWinTitle, R.id.tvWinningTeamScore, R.id.tvLosingTeamName, R.id.tvLosingTeamScore}) assertTrue(AppRunner.hasRoom(page.findViewById(id)));
        assertEquals(List.of("+800", "Night Owls", "+0"), List.of(((TextView) page.findViewById(R.id.tvWinningTeamScore)).getText().toString(),
                ((TextView) page.findViewById(R.id.tvLosingTeamName)).getText().toString(), ((TextView) page.findViewById(R.id.tvLosingTeamScore)).getText().toString()));
        // Its back arrow returns to the list; the match again, its View challenge shows Reflections among Dan's completed challenges.
        AppRunner.tap(page.findViewById(R.id.ivMatchResBack));
        tapViewMatch(pastMatches(fragments));
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) instanceof com.welneria.app.gsv2.ui.teams.fragments.TeamMatchFragment
                && fragments.findFragmentById(R.id.tabcontent).getView().findViewById(R.id.tvWinTitle) != null, 20000));
        AppRunner.tap(fragments.findFragmentById(R.id.tabcontent).getView().findViewById(R.id.tvViewChallenge));
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) == null && main.findViewById(R.id.completedChallengesRecyclerView) != null
                && AppRunner.hasRoom(main.findViewById(R.id.completedChallengesRecyclerView))
                && com.welneria.app.gsv2.ui.challenges.ChallengesTabTest.listTexts(main.findViewById(R.id.completedChallengesRecyclerView)).contains("Reflections"), 20000));
    }

    @Test
    public void aRunningAndAPastMatchsRowsShowTheirControlsWithinAScreenOfTheirTopOnceTheirPhotoLoaded() throws Exception {
        Activity main = dansTeam();
        // Dan hasn't joined Street Life: the running match's row reads Join, whose tap takes the join path (its photos permission sheet first).
        TextView join = (TextView) withinAScreen(runningMatch(main), R.id.tvTeamsJoinViewChallenge);
        assertEquals("Join", join.getText().toString());
        AppRunner.tap(join);
        assertTrue(AppRunner.until(() -> ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.DevicePhotosPermissionBottomSheet && f.getView() != null && AppRunner.hasRoom(f.getView().findViewById(R.id.tvAllow))), 20000));
        // Past matches' first row's View match opens that match.
        Activity again = dansTeam();
        AppRunner.tap(again.findViewById(R.id.tvViewPastMatches));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager();
        AppRunner.tap(withinAScreen(pastMatches(fragments), R.id.tvViewMatch));
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) instanceof com.welneria.app.gsv2.ui.teams.fragments.TeamMatchFragment, 20000));
        // Once Dan has joined Street Life (on another device, with a key he bought), the row's View lands on his Street Life card in the joined list.
        assertEquals(200, AppRunner.post("dan@example.com", "register_payment", "productId=201&orderId=dan-keys"));
        assertEquals(200, AppRunner.post("dan@example.com", "key_unlock", "c_id=202"));
        Activity joined = dansTeam();
        TextView view = (TextView) withinAScreen(runningMatch(joined), R.id.tvTeamsJoinViewChallenge);
        assertEquals("View", view.getText().toString());
        AppRunner.tap(view);
        assertTrue(AppRunner.until(() -> {
            RecyclerView list = joined.findViewById(R.id.activeChallengesRecyclerView);
            return list != null && AppRunner.hasRoom(list) && java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).anyMatch(card ->
                    card.findViewById(R.id.rankTextView) != null && "Street Life".contentEquals(((TextView) card.findViewById(R.id.titleTextView)).getText())
                            && AppRunner.hasRoom(card.findViewById(R.id.titleTextView)));
        }, 20000));
    }

    /** The list's first row's control, once the row's photo has loaded, checked to lie within a screen of the row's top. */
    private static View withinAScreen(RecyclerView list, int control) throws Exception {
        assertTrue(AppRunner.until(() -> list.getAdapter() != null && AppRunner.laidOut(list).isShown() && list.getChildCount() > 0, 20000));
        AppRunner.photoLoaded(list.getChildAt(0).findViewById(R.id.ivTeamsChallengeContainer));
        View row = AppRunner.laidOut(list).getChildAt(0), view = row.findViewById(control);
        assertTrue(view.getBottom() + " in a row " + row.getHeight() + " high", view.getBottom() <= 1920);
        return view;
    }

    @Test
    public void boardsRankTheTeamsAndTheFullChestIsClaimed() throws Exception {
        Activity main = AppRunner.startSignedIn("dan@example.com");
        main.findViewById(R.id.teams).performClick();
        // Dan's 500 points fill the team chest (400): it is claimed on the chest's page.
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.btnClaimReward).hasOnClickListeners(), 20000));
        main.findViewById(R.id.btnClaimReward).performClick();
        android.content.Intent web = shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("/1004/team_chest/7/mobile"));

        // The league and the global board each rank Wide Angle first, with its members' 800 points (which the
        // team's own total shows as well).
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabTeam)).getTabAt(3).select();
        assertTrue(AppRunner.until(() -> java.util.Collections.frequency(AppRunner.texts(main), "800") == 3, 20000));
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("League", "Global", "1", "Wide Angle")));
        assertTrue(AppRunner.server.calls("get_team_league_data").size() > 0);
        assertEquals("0", AppRunner.server.calls("get_leaderboard").get(0).field("start"));
    }

    @Test
    public void anAdminMakesTheClosedTeamOpenOnItsEditPage() throws Exception {
        Activity main = dansTeam();
        // Wide Angle is closed: a lock follows its name.
        assertTrue(locked(main));
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        next(before).findViewById(R.id.tvEditTeam).performClick();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.radioPublic) != null, 20000));
        // The edit page shows with room over Main's tabs; Back returns to the Teams tab, whose team page gives its lists room.
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        assertTrue(AppRunner.hasRoom(fragments.findFragmentById(R.id.tabcontent).getView()));
        main.onBackPressed();
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) == null && main.findViewById(R.id.radioPublic) == null, 20000));
        assertTrue(AppRunner.hasRoom(main.findViewById(R.id.vpTeam)));
        assertTrue(AppRunner.laidOut(main.findViewById(R.id.nsvMyTeam)).getHeight() > 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        next(shown).findViewById(R.id.tvEditTeam).performClick();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.radioPublic) != null, 20000));
        // The country and language rows open their lists.
        Dialog page = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.llEditTeamCountryContainer));
        Dialog countries = next(page);
        assertTrue(AppRunner.until(() -> TeamsTest.find(AppRunner.laidOut(countries.getWindow().getDecorView()), "Portugal") != null, 20000));
        countries.dismiss();
        AppRunner.tap(main.findViewById(R.id.llEditTeamLanguageContainer));
        Dialog languages = next(countries);
        assertTrue(AppRunner.until(() -> TeamsTest.find(AppRunner.laidOut(languages.getWindow().getDecorView()), "English") != null, 20000));
        languages.dismiss();
        main.findViewById(R.id.radioPublic).performClick();
        AppRunner.tap(main.findViewById(R.id.tvUpdate));
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("update_team").isEmpty(), 20000));
        assertEquals("OPEN", AppRunner.server.calls("update_team").get(0).field("type"));
        // Back on the team's page, reloaded, the name shows no lock.
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.radioPublic) == null && TeamsTest.find(main.getWindow().getDecorView(), "Wide Angle") != null
                && !locked(main), 20000));
    }

    @Test
    public void anAdminsEditPageShowsAgainOnceTheScreenTurns() throws Exception {
        Activity main = dansTeam();
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        next(before).findViewById(R.id.tvEditTeam).performClick();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.radioPublic) != null, 20000));
        // The phone turns: Main and the edit page are made again (Main's start then closes the pages over its tabs).
        turn(main, t -> true);
    }

    /** Dan's edit page, then the picker its view opens; the phone turns with the picker open, and the picker closes. */
    private static void pickerClosesOnceTheScreenTurns(int opener, java.util.function.Predicate<Activity> open) throws Exception {
        Activity main = dansTeam();
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        next(before).findViewById(R.id.tvEditTeam).performClick();
        assertTrue(AppRunner.until(() -> main.findViewById(opener) != null, 20000));
        main.findViewById(opener).performClick();
        assertTrue(AppRunner.until(() -> open.test(main), 20000));
        turn(main, open.negate());
    }

    /** The phone turns: Main is made again, shows Dan's team, and passes the check; the new Main is returned. */
    private static Activity turn(Activity main, java.util.function.Predicate<Activity> check) throws Exception {
        main.recreate();
        AppRunner.idle(1000);
        Activity turned = com.welneria.app.AppManager.instance.currentActivity;
        assertTrue(AppRunner.until(() -> turned != main && TeamsTest.find(turned.getWindow().getDecorView(), "Wide Angle") != null
                && check.test(turned), 20000));
        return turned;
    }

    @Test
    public void anAdminsBadgePickerClosesOnceTheScreenTurns() throws Exception {
        pickerClosesOnceTheScreenTurns(R.id.ivEditTeamBadge, main -> main.findViewById(R.id.rvTeamBadges) != null);
    }

    @Test
    public void anAdminsCountryListClosesOnceTheScreenTurns() throws Exception {
        pickerClosesOnceTheScreenTurns(R.id.llEditTeamCountryContainer, main -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.rvSingleChoice) != null));
    }

    /** Whether the team's name on its page is followed by the lock. */
    private static boolean locked(Activity main) {
        return ((TextView) TeamsTest.find(main.getWindow().getDecorView(), "Wide Angle")).getCompoundDrawablesRelative()[2] != null;
    }

    @Test
    public void asksForANewAdminWhenTheOnlyAdminLeavesTeammatesBehind() throws Exception {
        Activity main = dansTeam();
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        Dialog settings = next(before);
        AppRunner.tap(settings.findViewById(R.id.tvLeaveTeam));
        // Cancel leaves the dialog.
        Dialog assign = next(settings);
        AppRunner.tap(assign.findViewById(R.id.tvCancel));
        assertTrue(AppRunner.until(() -> !assign.isShowing(), 5000));
        // Asked again, with the team's pages turned to the chat, Assign now turns them back to My team.
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        Dialog again = next(assign);
        AppRunner.tap(again.findViewById(R.id.tvLeaveTeam));
        Dialog assignAgain = next(again);
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.vpTeam);
        pages.setCurrentItem(1, false);
        AppRunner.tap(assignAgain.findViewById(R.id.tvAssignNow));
        assertTrue(AppRunner.until(() -> !assignAgain.isShowing() && pages.getCurrentItem() == 0, 5000));
        assertTrue(AppRunner.server.calls("leave_team").isEmpty());
    }

    @Test
    public void aTeamsScoreMarkOpensItsInfoAndTheSheetsCloseMarkClosesIt() throws Exception {
        Activity main = dansTeam();
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(((View) main.findViewById(R.id.tvViewPastMatches).getParent()).findViewById(R.id.ivInfoQuestionMark));
        Dialog info = next(before);
        assertEquals("About Team Score", ((TextView) info.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("My team", ((TextView) info.findViewById(R.id.tvMatchStartedInfo)).getText().toString());
        AppRunner.tap(info.findViewById(R.id.ivClose));
        assertTrue(AppRunner.until(() -> !info.isShowing(), 5000));
    }

    @Test
    public void aSuggestedMembersFilterListsItsOptionsAndThePickedOneFiltersTheSuggestions() throws Exception {
        Activity main = dansTeam();
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivFilterSuggestedMembers));
        View sheet = next(before).getWindow().getDecorView();
        assertTrue(TeamsTest.find(AppRunner.laidOut(sheet), "Facebook friends") != null);
        AppRunner.tap(TeamsTest.find(sheet, "From the team's country"));
        int asked = AppRunner.server.calls("get_team_suggested_members").size();
        AppRunner.tap(sheet.findViewById(R.id.btnApplyFilters));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_team_suggested_members").size() > asked, 20000));
        assertEquals("COUNTRY", AppRunner.server.calls("get_team_suggested_members").get(asked).field("option_types[0]"));
        // Of the members without a team, Ben is of the team's country (Germany), Ana is not.
        View suggested = main.findViewById(R.id.rvSuggestedMembers);
        assertTrue(AppRunner.until(() -> TeamsTest.find(suggested, "Ben Shots") != null && TeamsTest.find(suggested, "Ana Lens") == null, 20000));
    }

    /** The phone turns with the suggested members' filter open: Main is made again without the sheet, and the filter opens again. */
    @Test
    public void aSuggestedMembersFilterClosesOnceTheScreenTurnsAndOpensAgainFromTheTurnedPage() throws Exception {
        Activity main = dansTeam();
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivFilterSuggestedMembers));
        next(before);
        Activity turned = turn(main, t -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.btnApplyFilters) != null));
        // The turned Main opens on its first tab: back to the Teams tab's My team page, where the filter opens again.
        turned.findViewById(R.id.teams).performClick();
        ((androidx.viewpager.widget.ViewPager) turned.findViewById(R.id.vpTeam)).setCurrentItem(0, false);
        Dialog closed = ShadowDialog.getLatestDialog();
        AppRunner.tap(turned.findViewById(R.id.ivFilterSuggestedMembers));
        assertTrue(TeamsTest.find(AppRunner.laidOut(next(closed).getWindow().getDecorView()), "Facebook friends") != null);
    }

    @Test
    public void aMentionPickedInTheTeamChatPutsTheTeammatesName() throws Exception {
        Activity main = dansTeam();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(1, false);
        EditText text = main.findViewById(R.id.chatSendMessageView).findViewById(R.id.etMessage);
        AppRunner.tap(text);
        // "@cleo" typed at the cursor offers Cleo (user id 1003) to mention.
        text.setText("Hi @cle");
        text.setSelection(text.length());
        text.append("o");
        RecyclerView suggestions = main.findViewById(R.id.teammatesRecyclerView);
        assertTrue(AppRunner.until(() -> AppRunner.laidOut(suggestions).getChildCount() > 0, 20000));
        suggestions.getChildAt(0).findViewById(R.id.container).performClick();
        AppRunner.idle(100);
        assertEquals("Hi Cleo Frames ", text.getText().toString());
        // The run's chat connection is let go, so that the next test's chat page takes the room's messages.
        assertTrue(AppRunner.until(() -> DefaultTeamChatRepository.Companion.getInstance().canSendMessage(), 20000));
        DefaultTeamChatRepository.Companion.getInstance().disconnect();
    }

    @Test
    public void aMessageSentInTheTeamChatReachesTheRoomAndShows() throws Exception {
        Activity main = dansTeam();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(1, false);
        // The chat connects once its history has loaded; the send button sends only then.
        assertTrue(AppRunner.until(() -> DefaultTeamChatRepository.Companion.getInstance().canSendMessage(), 20000));
        View bar = main.findViewById(R.id.chatSendMessageView);
        EditText text = bar.findViewById(R.id.etMessage);
        AppRunner.tap(text);
        text.setText("Shoot at dusk?");
        AppRunner.tap(bar.findViewById(R.id.ivSend));
        // Shown as the room hands it back, and the input is cleared.
        View chat = main.findViewById(R.id.rvTeamChat);
        assertTrue(AppRunner.until(() -> TeamsTest.find(chat, "Shoot at dusk?") != null, 20000));
        assertEquals("", text.getText().toString());
    }

    /**
     * Dan's team chat once it listens (the run's connection is made again, so that this page's chat takes the
     * room's messages), after the room hands it a message of this type and text without additional data.
     */
    private static View chatAfter(String type, String text) throws Exception {
        DefaultTeamChatRepository.Companion.getInstance().disconnect();
        Activity main = dansTeam();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(1, false);
        assertTrue(AppRunner.until(() -> DefaultTeamChatRepository.Companion.getInstance().canSendMessage(), 20000));
        DefaultTeamChatRepository.Companion.getInstance().sendChatMessage(new TeamChatMessage(type + "-1", "chat-2",
                new TeamMessage(text, List.of(), null), "1004", "Dan Pixel", "dan_pixel", type, null, "", 0L, "", null, null, null));
        return main.findViewById(R.id.rvTeamChat);
    }

    @Test
    public void aTeamChatShowsAMessageOfATypeItDoesNotKnow() throws Exception {
        View chat = chatAfter("poll", "Theme for Friday?");
        assertTrue(AppRunner.until(() -> TeamsTest.find(chat, "Theme for Friday?") != null, 20000));
    }

    @Test
    public void aTeamChatShowsASystemMessageWithoutAdditionalData() throws Exception {
        View chat = chatAfter("system", "A new week of matches begins");
        assertTrue(AppRunner.until(() -> TeamsTest.find(chat, "A new week of matches begins") != null, 20000));
    }

    @Test
    public void aTeamChatsSharePhotoMarkOpensItsSheet() throws Exception {
        Activity main = dansTeam();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpTeam)).setCurrentItem(1, false);
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.chatSendMessageView).findViewById(R.id.sharePhotoImageView));
        assertTrue(next(before).findViewById(R.id.guruSearchView) != null);
    }

    @Test
    public void claimingTheFullChestOffersItsButtonAgainOnceTheTeamReloads() throws Exception {
        Activity main = AppRunner.startSignedIn("dan@example.com");
        main.findViewById(R.id.teams).performClick();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.btnClaimReward).hasOnClickListeners(), 20000));
        main.findViewById(R.id.btnClaimReward).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/1004/team_chest/7/mobile"));
        // Left unclaimed on its page, the chest still waits: once the team reloads, its button takes a tap again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.btnClaimReward).isEnabled(), 5000));
    }

    @Test
    public void creatorMakesATeammateAdminRemovesHerAndLeaves() throws Exception {
        Activity main = dansTeam();

        // Admin switch on, dialog closed: the role goes to the server and the team reloads.
        Dialog shown = ShadowDialog.getLatestDialog();
        // View profile opens the teammate's profile over Main's tabs.
        row(main, "Cleo Frames").performClick();
        Dialog profile = next(shown);
        AppRunner.tap(profile.findViewById(R.id.tvViewProfile));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) instanceof com.welneria.app.fragments.profile.UserProfileFragment, 20000));
        main.onBackPressed();
        assertTrue(AppRunner.until(() -> fragments.findFragmentById(R.id.tabcontent) == null, 20000));
        row(main, "Cleo Frames").performClick();
        Dialog options = next(profile);
        ((Switch) options.findViewById(R.id.switchAdmin)).setChecked(true);
        int loads = AppRunner.server.calls("get_team").size();
        AppRunner.tap(options.findViewById(R.id.tvClose));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_team").size() > loads, 20000));
        assertEquals("ADMIN", AppRunner.server.calls("update_member").get(0).field("type"));
        AppRunner.idle(500);
        row(main, "Cleo Frames").performClick();
        Dialog again = next(options);
        assertTrue(((Switch) again.findViewById(R.id.switchAdmin)).isChecked());

        // Removed after confirming.
        AppRunner.tap(again.findViewById(R.id.tvRemoveFromTeam));
        AppRunner.tap(next(again).findViewById(R.id.tvApproveRemove));
        assertTrue(AppRunner.until(() -> !AppRunner.texts(main).contains("Cleo Frames"), 20000));
        assertEquals("1003", AppRunner.server.calls("remove_member").get(0).field("member_id"));

        // Alone in the team, the creator leaves it from the settings sheet and sees the teams to join.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        Dialog settings = next(before);
        AppRunner.tap(settings.findViewById(R.id.tvLeaveTeam));
        AppRunner.tap(next(settings).findViewById(R.id.tvLeaveTeam));
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.svTeamsList) != null && AppRunner.hasRoom(main.findViewById(R.id.svTeamsList))
                && AppRunner.texts(main).contains("Night Owls"), 20000));
        assertEquals("2", AppRunner.server.calls("leave_team").get(0).field("team_id"));
    }
}
