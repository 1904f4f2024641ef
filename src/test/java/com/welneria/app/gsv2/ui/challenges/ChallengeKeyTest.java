/*
 * Follows a locked challenge from buying a key in the store to joining it. The member opens the
 * store tab and waits for the shelves request. BillingClientStandIn is primed to pay the next
 * purchase, and the purchase is started through the billing view model. Signing in again reloads
 * the member, and Join on the locked card first shows a dialog whose button unlocks it. Only after
 * that does the join sheet appear. Both the unlock and the submit requests recorded by the server
 * are checked at the end.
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

import com.welneria.app.MainActivity;
import com.welneria.domain.features.billing.models.local.PurchaseMode;

import stubs.billing.BillingClientStandIn;
import app.onboarding.nav.ScreenType;


import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A locked challenge unlocked with a key the member bought, then joined. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeKeyTest {
    private Activity main;

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void aLockedChallengeIsUnlockedWithABoughtKeyThenJoined() throws Exception {
        main = signedIn("ana@example.com", R.id.activeChallengesRecyclerView, "Street Life");
        ((MainActivity) main).setPhotoSelected(ScreenType.STORE_SCREEN, true);
        // The purchase starts only once the store has asked for its shelves, so the store screen
        // is loaded before billing is used.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_shelves").size() > 0, 20000));
        // Must run before purchase so that the billing client answers this coming purchase as
        // paid.
        BillingClientStandIn.payNextPurchaseForTest("201");
        ((MainActivity) main).billingViewModel.purchase(main, "201", PurchaseMode.NEW_STORE, null, null);
        // A registered payment is the sign that the bought key has reached the server before the
        // member signs in again.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("register_payment").size() > 0, 20000));
        // Back later: the profile brings the member's keys.
        main = signedIn("ana@example.com", R.id.activeChallengesRecyclerView, "Street Life");
        View list = main.findViewById(R.id.activeChallengesRecyclerView);
        ChallengesTabTest.click(card(list, "Street Life"), "Join");
        // The first dialog after Join is the one holding the plain button that spends the key; the
        // join sheet only shows once that button is pressed.
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && lastDialog().findViewById(R.id.button) != null, 20000));
        lastDialog().findViewById(R.id.button).performClick();
        assertTrue(AppRunner.until(() -> lastDialog().findViewById(R.id.joinButton) != null && lastDialog().findViewById(R.id.joinButton).isShown(), 20000));
        lastDialog().findViewById(R.id.joinButton).performClick();
        // joinedCard turns a missing card into false, so this polls until the Street Life card
        // carries a rank line.
        assertTrue(AppRunner.until(() -> ChallengeJoinTest.joinedCard(list, "Street Life"), 20000));
        assertEquals("202", AppRunner.server.calls("key_unlock").get(0).field("c_id"));
        // The unlock and the submit must name the same challenge id.
        assertEquals("202", AppRunner.server.calls("submit_to_challenge").get(0).field("chlg_id"));
    }
}
