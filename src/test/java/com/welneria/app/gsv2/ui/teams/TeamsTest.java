package com.welneria.app.gsv2.ui.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import app.onboarding.nav.ScreenType;
import org.junit.BeforeClass;
import stubs.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The teams jobs, from Main's Teams tab of a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    /** The server setting is read when the application is built, so the stand-in starts first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }


    private Activity openTeams(String email) throws Exception {
        Activity main = AppRunner.startSignedIn(email);
        main.findViewById(R.id.teams).performClick();
        AppRunner.idle(1500);
        return main;
    }

    /** The shown text view whose text is the given one. */
    static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Teams intro Ana's first start shows, with the bar marking Teams, over Main's content dimmed. */
    private static Dialog intro(Activity main) {
        Dialog intro = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.llTeamsIntroContainer) != null).findFirst().get();
        assertEquals(ScreenType.TEAMS_SCREEN, ((MainActivity) main).mBottomBar.getCurrentItem());
        Rect dim = AppRunner.shownRect(main.findViewById(R.id.flDialogDimStyle)), content = AppRunner.shownRect(main.findViewById(R.id.viewPagerMain));
        assertTrue(dim + " over " + content, dim != null && dim.contains(content));
        return intro;
    }

    @Test
    public void theTeamsIntroAtAFirstStartEntersTeamsOnItsTap() throws Exception {
        Activity main = AppRunner.startSignedIn("ana@example.com");
        Dialog intro = intro(main);
        View teams = main.findViewById(R.id.flTeamsContainer);
        assertTrue(!AppRunner.hasRoom(teams));
        AppRunner.tap(intro.findViewById(R.id.llTeamsIntroContainer));
        assertTrue(AppRunner.hasRoom(teams));
    }

    /**
     * A tap on Main outside the intro reaches the intro's (touch-modal) window out of its bounds: the window laid out as
     * the window manager lays a wrap_content one (at most the screen, placed by its gravity and offset), the touch at the
     * middle of Main's content. It cancels to the default tab, undimmed.
     */
    @Test
    public void aTapOutsideTheTeamsIntroReturnsToTheDefaultTab() throws Exception {
        Activity main = AppRunner.startSignedIn("ana@example.com");
        Dialog intro = intro(main);
        View panel = intro.getWindow().getDecorView();
        WindowManager.LayoutParams lp = intro.getWindow().getAttributes();
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        Rect at = new Rect(), content = AppRunner.shownRect(main.findViewById(R.id.viewPagerMain));
        Gravity.apply(lp.gravity, panel.getMeasuredWidth(), panel.getMeasuredHeight(), new Rect(0, 0, 1080, 1920), lp.x, lp.y, at);
        panel.layout(0, 0, at.width(), at.height());
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, content.centerX() - at.left, content.centerY() - at.top, 0);
            panel.dispatchTouchEvent(event);
            event.recycle();
        }
        AppRunner.idle(500);
        assertEquals(ScreenType.Companion.defaultScreen(), ((MainActivity) main).mBottomBar.getCurrentItem());
        assertTrue(!intro.isShowing() && !main.findViewById(R.id.flDialogDimStyle).isShown());
    }

    @Test
    public void browseTeamsAndJoinOne() throws Exception {
        Activity main = openTeams("ben@example.com");
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Night Owls") && texts.contains("Wide Angle"));
        // The teams list and the suggested teams show with room in Main's window.
        assertTrue(AppRunner.hasRoom(main.findViewById(R.id.svTeamsList)));
        assertTrue(AppRunner.hasRoom(main.findViewById(R.id.rvSuggestedTeam)));
        // The suggested teams' strip shows its cards.
        assertTrue(((ViewGroup) AppRunner.laidOut(main.findViewById(R.id.rvSuggestedTeam))).getChildCount() > 0);
        // A suggested card's close mark hides that team from the suggestions.
        AppRunner.tap(((ViewGroup) main.findViewById(R.id.rvSuggestedTeam)).getChildAt(0).findViewById(R.id.ivClose));
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("hide_team_suggest").isEmpty(), 20000));
        // The intro video's close mark closes it.
        View intro = main.findViewById(R.id.cvTeamsListIntroHeaderVideo);
        AppRunner.tap(((View) intro.getParent()).findViewById(R.id.ivClose));
        assertEquals(View.GONE, intro.getVisibility());
        // Each team shows its total: Wide Angle's members (Cleo and Dan, 300 and 500 points, with any who joined since).
        View wideAngle = (View) find(main.getWindow().getDecorView(), "Wide Angle").getParent();
        String total = ((TextView) wideAngle.findViewById(R.id.tvTeamTotalPoints)).getText().toString();
        assertTrue(total, Integer.parseInt(total.replace(",", "")) >= 800);
        // The Teams tab shows the header; a tap on the level slides the path in over the whole of the tab's content.
        assertTrue(AppRunner.hasRoom(main.findViewById(R.id.levelTextView)));
        main.findViewById(R.id.levelTextView).performClick();
        View teamsContent = main.findViewById(R.id.flTeamsContainer);
        View path = ((View) teamsContent.getParent()).findViewById(R.id.pathContainer);
        assertTrue(AppRunner.until(() -> path.getX() == 0, 20000));
        android.graphics.Rect shown = AppRunner.shownRect(path), tab = AppRunner.shownRect(teamsContent);
        assertTrue(shown + " over " + tab, shown != null && tab != null && shown.contains(tab));

        ((View) find(main.getWindow().getDecorView(), "Night Owls").getParent()).performClick();
        AppRunner.idle(1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("We shoot after dark.", ((TextView) sheet.findViewById(R.id.tvJoinTeamDescription)).getText().toString());
        sheet.findViewById(R.id.btnJoinTeam).performClick();
        AppRunner.idle(2000);
        List<StandInServer.Received> joins = AppRunner.server.calls("join_team");
        assertEquals("1", joins.get(joins.size() - 1).field("team_id"));
        // The Teams tab now shows the member's team with its members.
        texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("We shoot after dark.") && texts.contains("01/50"));
        assertTrue(texts.toString(), texts.contains("Ben Shots"));
    }

    /** A name typed into the teams list's search asks the server and leaves only its matches listed. */
    @Test
    public void typedNameSearchesTheTeams() throws Exception {
        Activity main = openTeams("ben@example.com");
        ((android.widget.EditText) main.findViewById(R.id.etTeamName)).setText("wide");
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("search_teams").stream()
                .anyMatch(c -> "wide".equals(c.field("name"))), 20000));
        View teams = main.findViewById(R.id.rvTeams);
        assertTrue(AppRunner.until(() -> find(teams, "Wide Angle") != null && find(teams, "Night Owls") == null, 20000));
        // Clear empties the search, and all the teams are listed again.
        AppRunner.tap(main.findViewById(R.id.tvClearSearch));
        assertEquals("", ((android.widget.EditText) main.findViewById(R.id.etTeamName)).getText().toString());
        assertTrue(AppRunner.until(() -> find(teams, "Night Owls") != null, 20000));
    }

    @Test
    public void createTeamRefusesATakenName() throws Exception {
        Activity main = openTeams("ana@example.com");
        android.widget.EditText name = main.findViewById(R.id.etCreateTeamName);
        TextView warning = main.findViewById(R.id.tvCreateTeamNameValidation);
        name.setText("night owls");
        AppRunner.idle(1000);
        assertEquals("night owls", AppRunner.server.calls("is_team_name_free").get(0).field("name"));
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(main.getString(R.string.teams_create_team_name_taken), warning.getText().toString());
        name.setText("Sunrise Crew");
        AppRunner.idle(1000);
        assertEquals(View.GONE, warning.getVisibility());
    }

    @Test
    public void memberInvitedFromMyTeamSeesTheInvitationAndJoins() throws Exception {
        // Ana is invited by three teams (Ben joins Night Owls and Eve starts one for a moment): past two invitations her
        // list offers "View more", which opens them all.
        AppRunner.post("ben@example.com", "join_team", "team_id=1");
        AppRunner.post("eve@example.com", "create_team", "name=Blue%20Hour&icon_id=b1");
        for (String member : List.of("ben", "eve", "dan")) AppRunner.post(member + "@example.com", "invite_member", "member_id=1001");
        AppRunner.post("ben@example.com", "leave_team", "");
        AppRunner.post("eve@example.com", "leave_team", "");
        androidx.fragment.app.FragmentActivity ana = (androidx.fragment.app.FragmentActivity) openTeams("ana@example.com");
        assertTrue(AppRunner.until(() -> ana.findViewById(R.id.tvViewMoreInv).isShown(), 20000));
        AppRunner.tap(ana.findViewById(R.id.tvViewMoreInv));
        assertTrue(AppRunner.until(() -> ana.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.welneria.app.gsv2.ui.teams.fragments.TeamInvitesFragment), 20000));
        // The phone turns with the invitations open: Main is made again, back on her Teams tab.
        ana.recreate();
        AppRunner.idle(1000);
        Activity turned = com.welneria.app.AppManager.instance.currentActivity;
        assertTrue(AppRunner.until(() -> turned != ana && turned.findViewById(R.id.tvViewMoreInv) != null && turned.findViewById(R.id.tvViewMoreInv).isShown(), 20000));

        int invites = AppRunner.server.calls("invite_member").size();
        Activity main = openTeams("dan@example.com");
        // Eve among the team's suggested members (a challenge event in another list may bear her name too).
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.rvSuggestedMembers) != null && find(main.findViewById(R.id.rvSuggestedMembers), "Eve Focus") != null, 20000));
        ((View) find(main.findViewById(R.id.rvSuggestedMembers), "Eve Focus").getParent().getParent()).findViewById(R.id.btnInviteMember).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("invite_member").size() > invites, 20000));
        assertEquals("1005", AppRunner.server.calls("invite_member").get(invites).field("member_id"));

        // The invited member, who once had a team, finds the invitation on the Teams tab and joins from it; Main
        // asks the server for new invitations once the Teams tab showed her no team.
        app.ui.fullimage.PreferencesStore.INSTANCE.getEditor().putInt(com.welneria.app.gsv2.ui.teams.fragments.JoinedTeamBaseFragment.MY_TEAM_ID, 9).commit();
        Activity eve = openTeams("eve@example.com");
        assertTrue(AppRunner.until(() -> find(eve.getWindow().getDecorView(), "Invited by Dan Pixel") != null, 20000));
        String session = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).getString("session_id", null);
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("is_new_invitation").stream().anyMatch(c -> session.equals(c.token())), 20000));
        ((View) find(eve.getWindow().getDecorView(), "Invited by Dan Pixel").getParent().getParent()).findViewById(R.id.btnTeamInviteJoin).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(eve).contains("Landscapes and cityscapes."), 20000));
        List<StandInServer.Received> joins = AppRunner.server.calls("join_team");
        assertEquals("2", joins.get(joins.size() - 1).field("team_id"));
    }
}
