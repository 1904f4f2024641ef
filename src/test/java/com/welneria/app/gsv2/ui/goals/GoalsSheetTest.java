/*
 * Robolectric tests drive the goals bottom sheet opened through MainActivity.showStore2, then read
 * the texts it shows and the requests recorded by AppRunner's server. Each test signs in as the
 * same member, idles two seconds so the server's answer is applied, and looks the sheet up in the
 * support fragment manager under GoalsBottomSheet's simple class name. The first test checks that
 * a status request was sent and that goal titles are listed; the second clicks the first shown
 * "Claim" and checks the claim request and the redrawn sheet. Request counts are compared against
 * a count taken earlier, since the server starts once for the whole class.
 */
package com.welneria.app.gsv2.ui.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets.GoalsBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The goals job: the goals sheet loads the member's daily goals from the server, lists them and claims a reward. */
@RunWith(RobolectricTestRunner.class)
public class GoalsSheetTest {

    /**
     * Runs once before any test of the class, so all tests share one server and one log of
     * received calls.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Depth-first, parent before children, so the list keeps the view tree's order, which the last
     * assertion relies on; hidden views are collected too, and empty texts are skipped.
     */
    static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void goalsSheetListsTheDailyGoals() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        // Counted before opening the sheet so only the request it triggers is needed to pass.
        int before = AppRunner.server.calls("goals_get_status").size();
        // The goals widget's tooltip opens the sheet through the main view.
        main.showStore2();
        AppRunner.idle(2000);
        assertTrue(AppRunner.server.calls("goals_get_status").size() > before);
        // The sheet was added under its class's simple name; if it never opened this is null and
        // the next lines fail.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(GoalsBottomSheet.class.getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(AppRunner.laidOut(sheet.getDialog().getWindow().getDecorView()), texts);
        assertTrue(texts.toString(), texts.contains("Join a challenge"));
        assertTrue(texts.toString(), texts.contains("Follow a photographer"));
    }

    /**
     * Unlike collect, returns only the first TextView that is shown and whose text equals exactly;
     * contentEquals compares character content, so a styled text still matches. With no match it
     * returns null and the click fails with a NullPointerException.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void claimingAnAccomplishedGoalIsSentToTheServer() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.showStore2();
        AppRunner.idle(2000);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(GoalsBottomSheet.class.getSimpleName());
        // Taken after the sheet loaded and before the click, so the new claim is the entry at
        // index before.
        int before = AppRunner.server.calls("goals_claim_reward").size();
        withText(sheet.getDialog().getWindow().getDecorView(), "Claim").performClick();
        AppRunner.idle(2000);
        List<StandInServer.Received> claims = AppRunner.server.calls("goals_claim_reward");
        assertEquals(before + 1, claims.size());
        // Each field holds a list of values; its first, "0", names the first goal in the sheet.
        assertEquals("0", claims.get(before).fields().get("goal_index").get(0));
        List<String> texts = new ArrayList<>();
        collect(AppRunner.laidOut(sheet.getDialog().getWindow().getDecorView()), texts);
        // The claimed goal leaves the active goals for the completed ones and the count of accomplished goals grows.
        assertTrue(texts.toString(), texts.contains("1/3"));
        // In traversal order "Completed" must sit right after "Join a challenge": if the title is
        // at index 4, "Completed" must be at 5.
        assertTrue(texts.toString(), !texts.contains("Claim") && texts.indexOf("Completed") == texts.indexOf("Join a challenge") + 1);
    }
}
