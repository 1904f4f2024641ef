package com.welneria.app.gsv2.ui.challenges.indvboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The individual boards, the Boards page of Main's challenges tab. */
@RunWith(RobolectricTestRunner.class)
public class IndvBoardTest {

    /** The server setting is read when the application is built, so the stand-in starts first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }


    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Main's Boards page (a tab of the challenges tab) for the member with this email. */
    private static Activity openBoards(String email) throws Exception {
        Activity main = AppRunner.startSignedIn(email);
        View boards = find(main.getWindow().getDecorView(), "Main challenges boards");
        AppRunner.tap((View) boards.getParent());
        return main;
    }

    @Test
    public void leagueBoardShowsTheMembers() throws Exception {
        Activity main = openBoards("ana@example.com");
        // The weekly league of the members with points, the member's own row with rank and score.
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).containsAll(List.of("Ana Lens", "1,200")), 20000));
        assertTrue(AppRunner.server.calls("get_member_league_data").size() > 0);
        // On a phone each row is as high as its content: several rows show at once.
        androidx.recyclerview.widget.RecyclerView board = main.findViewById(R.id.rvTeamsBoard);
        assertTrue(board.getAdapter().getItemCount() > 3);
        assertTrue(AppRunner.laidOut(board).getChildCount() > 1 && board.getChildAt(0).getHeight() < board.getHeight());
        // The board's "?" shows the leagues' levels sheet.
        board.findViewById(R.id.ivBoardQuestionMark).performClick();
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvInfoTab) != null, 20000));
        // Back, and "?" again: the sheet shows its levels again, each level row only as high as its content.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppRunner.idle(500);
        AppRunner.laidOut(board).findViewById(R.id.ivBoardQuestionMark).performClick();
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvLeagueInfo) != null, 20000));
        androidx.recyclerview.widget.RecyclerView levels = AppRunner.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvLeagueInfo));
        assertTrue(levels.getChildCount() > 1 && levels.getChildAt(0).getHeight() < levels.getHeight());
        assertTrue(find(levels.getChildAt(0), "Exhibit") == null);
    }

    /** Main's Boards page, on its Events tab, for the member with this email. */
    private static Activity openEvents(String email) throws Exception {
        Activity main = openBoards(email);
        assertTrue(AppRunner.until(() -> find(main.getWindow().getDecorView(), "Events") != null, 20000));
        AppRunner.tap((View) find(main.getWindow().getDecorView(), "Events").getParent());
        return main;
    }

    @Test
    public void aMemberWithoutAPrizeSeesHisPlaceInsteadOfAClaim() throws Exception {
        Activity main = openEvents("dan@example.com");
        // Dan's 500 points place him 4th, among those the event gives nothing.
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.layoutMItem).isShown(), 20000));
        assertEquals("4", ((android.widget.TextView) main.findViewById(R.id.layoutMItem).findViewById(R.id.tvIndvEventRank)).getText().toString());
        assertFalse(main.findViewById(R.id.btnClaim).isShown());
    }

    @Test
    public void closedEventShowsItsBoardAndItsPrizeIsClaimed() throws Exception {
        Activity main = openEvents("ana@example.com");
        // The ended week's board by prize: Ana, with the most points, first; the prize waits for her.
        View claim = main.findViewById(R.id.btnClaim);
        assertTrue(AppRunner.until(() -> claim.isShown(), 20000));
        View list = main.findViewById(R.id.rvIndvEvents);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Points Week", "1st place", "Ana Lens", "2nd and 3rd place", "Eve Focus")));
        AppRunner.tap(claim);
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.clRewards).isShown(), 20000));
        assertEquals(1, AppRunner.server.calls("claim_lb_event").size());
        assertFalse(claim.isEnabled());
        // The present's animation (the stand-in's placeholder) loads and plays.
        com.airbnb.lottie.LottieAnimationView present = main.findViewById(R.id.lottiePresent);
        assertTrue(AppRunner.until(() -> present.getComposition() != null && AppRunner.hasRoom(present), 20000));
    }
}
