/*
 * Checks two actions on the suggested cards in a signed-in member's joined list: joining one with
 * its suggested photos, and closing one. Each test signs in and waits for the list to show a
 * suggestion. It then acts on that card and polls with AppRunner.until until both the server's
 * recorded calls and the list's texts show the result. The static joinedCard helper is shared with
 * ChallengeKeyTest. It tells a joined card from a suggestion by the card's rank line.
 */
package com.welneria.app.gsv2.ui.challenges;

import static com.welneria.app.gsv2.ui.challenges.ChallengeJobsTest.card;
import static com.welneria.app.gsv2.ui.challenges.ChallengeJobsTest.lastDialog;
import static com.welneria.app.gsv2.ui.challenges.ChallengesTabTest.listTexts;
import static com.welneria.app.gsv2.ui.challenges.ChallengesTabTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** Joining from the joined tab's suggestions (these change the stand-in's state, so they run in their own JVM). */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJoinTest {
    private Activity main;

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server once for the class, before any sign-in; every assertion below reads
        // the calls it has recorded.
        AppRunner.startServer();
    }

    @Test
    public void joinOnAnOpenSuggestionSubmitsItsSuggestedPhotos() throws Exception {
        main = signedIn("ana@example.com", R.id.activeChallengesRecyclerView, "Night Sky");
        View list = main.findViewById(R.id.activeChallengesRecyclerView);
        ChallengesTabTest.click(card(list, "Night Sky"), "Join");
        // The join sheet opens asynchronously, so this waits until the newest dialog holds a shown
        // join button; clicking before that would hit a null or hidden view.
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && lastDialog().findViewById(R.id.joinButton) != null
                && lastDialog().findViewById(R.id.joinButton).isShown(), 20000));
        lastDialog().findViewById(R.id.joinButton).performClick();
        // Polls up to 20 s until three things hold together: a submit request reached the server,
        // the already joined card still shows its rank line, and the clicked suggestion has turned
        // into a joined card.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("submit_to_challenge").size() > 0
                && listTexts(card(list, "Golden Hour")).contains("Rank 1 · 0 votes") && joinedCard(list, "Night Sky"), 20000));
        StandInServer.Received submit = AppRunner.server.calls("submit_to_challenge").get(0);
        assertEquals("206", submit.field("chlg_id"));
        // The photos travel as repeated photos[] fields, and both suggested photos must be in the
        // one request.
        assertEquals(2, submit.fields().get("photos[]").size());
    }

    /** Whether the list shows the challenge as a joined card (with the member's rank). */
    static boolean joinedCard(View list, String title) {
        try {
            // card fails with an AssertionError when no card has the title; that case is turned
            // into false so the caller's poll keeps waiting instead of failing at once.
            return listTexts(card(list, title)).stream().anyMatch(t -> t.startsWith("Rank "));
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void closingASuggestionTakesItOffTheList() throws Exception {
        main = signedIn("ana@example.com", R.id.activeChallengesRecyclerView, "Night Sky");
        View list = main.findViewById(R.id.activeChallengesRecyclerView);
        card(list, "Street Life").findViewById(R.id.closeImageView).performClick();
        // Waits until the closed card's title leaves the list, then checks that the filter request
        // named a challenge in its c_id field.
        assertTrue(AppRunner.until(() -> !listTexts(list).contains("Street Life"), 20000));
        assertEquals("202", AppRunner.server.calls("filter_suggested_challenge").get(0).field("c_id"));
        // The other suggestion must still show, so closing removes only the card whose close icon
        // was pressed.
        assertTrue(listTexts(list).toString(), listTexts(list).contains("Night Sky"));
    }
}
