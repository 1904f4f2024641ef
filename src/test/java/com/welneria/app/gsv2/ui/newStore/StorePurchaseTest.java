/*
 * Robolectric tests of the store tab's purchase flow: BillingClientStandIn decides whether the
 * next tapped purchase is paid, and AppRunner's server records each register_payment request.
 * openStore signs in, switches to the store screen and waits until a product title and its price
 * show; payButton finds a product's pay button by its title, and dialogTitle reads the showing
 * dialog's title. The tests check that a paid tap registers product 221, adds five auto-fills and
 * confirms, that an unpaid tap registers nothing, and that a registration failed while the server
 * is in maintenance is retried by running RegisterPaymentJob by hand.
 */
package com.welneria.app.gsv2.ui.newStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import com.welneria.app.AppManager;
import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubs.billing.BillingClientStandIn;
import app.onboarding.nav.ScreenType;
import stubs.server.StandInServer;

/** The store job: the store tab shows the server's products at their listed prices; a tapped product is registered at the server only when paid,
 * and a registration the server failed is retried by the background job. */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static MainActivity openStore() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.STORE_SCREEN, true);
        // The price is checked only after the title shows, since both come from the same product
        // list.
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("5 auto-fills"), 20000));
        assertTrue(AppRunner.texts(main).contains("$1.99"));
        return main;
    }

    /** The pay button of the product shown under this title. */
    private static View payButton(View view, String title) {
        // Any view with id tvTitle is cast to TextView; the pay button is searched in the title's
        // parent, so title and bPay must share one parent.
        if (view.getId() == R.id.tvTitle && title.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).findViewById(R.id.bPay);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = payButton(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing, so the caller's polling simply tries again.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView title = dialog.findViewById(R.id.tvTitle);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void tappingAPaidProductRegistersItAndConfirms() throws Exception {
        MainActivity main = openStore();
        // Read before paying so the expected count is fills + 5; with 2 auto-fills it must reach
        // 7.
        int fills = AppManager.instance.userSession.getAutofills();
        // Must come before the click: only the purchase started after this call is paid, with
        // product id 221.
        BillingClientStandIn.payNextPurchaseForTest("221");
        payButton(main.getWindow().getDecorView(), "5 auto-fills").performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("register_payment").isEmpty(), 20000));
        assertEquals("221", AppRunner.server.calls("register_payment").get(0).field("productId"));
        assertTrue(AppRunner.until(() -> AppManager.instance.userSession.getAutofills() == fills + 5, 20000));
        // The confirmation follows two seconds after the purchase (the looper's clock moves only when told).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The expected title is the resource string formatted with the product's name.
        String confirm = main.getString(R.string.confirm_purchase_title, "5 auto-fills");
        assertTrue(AppRunner.until(() -> confirm.equals(dialogTitle()), 20000));
    }

    @Test
    public void anUnpaidTapRegistersNothing() throws Exception {
        MainActivity main = openStore();
        // No payment is set up before this tap, so this purchase is not paid.
        payButton(main.getWindow().getDecorView(), "5 swaps").performClick();
        // A paid tap after it: its registration comes after anything the unpaid one would have sent.
        BillingClientStandIn.payNextPurchaseForTest("221");
        payButton(main.getWindow().getDecorView(), "5 auto-fills").performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("register_payment").isEmpty(), 20000));
        // Every register_payment call must carry 221, so a registration from the unpaid "5 swaps"
        // tap would fail here.
        for (StandInServer.Received call : AppRunner.server.calls("register_payment")) {
            assertEquals("221", call.field("productId"));
        }
    }

    /** Runs the scheduled registration as android-job's platform service does. */
    private static Job.Result runRegistrationJob(MainActivity main) {
        // Takes the first request scheduled under the job's tag; the caller has already waited
        // until one exists, since next() throws on an empty set.
        JobRequest scheduled = JobManager.instance().getAllJobRequestsForTag("RegisterPaymentJob").iterator().next();
        JobProxy.Common common = new JobProxy.Common(main, new JobCat("RegisterPaymentJob"), scheduled.getJobId());
        // The pending request for the scheduled job id is run at once on this thread; the returned
        // Result shows whether the job asks to run again.
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    @Test
    public void aRegistrationTheServerFailedIsRetriedByTheJobUntilItIsAccepted() throws Exception {
        MainActivity main = openStore();
        int before = AppRunner.server.calls("register_payment").size();
        // From here the server fails registrations, so the tap's own attempt fails and the job
        // gets scheduled.
        AppRunner.server.setMaintenance(true);
        BillingClientStandIn.payNextPurchaseForTest("221");
        payButton(main.getWindow().getDecorView(), "5 auto-fills").performClick();
        // Waits until the failed registration has left a RegisterPaymentJob request behind.
        assertTrue(AppRunner.until(() -> !JobManager.instance().getAllJobRequestsForTag("RegisterPaymentJob").isEmpty(), 20000));
        // While the server still fails, the job asks to run again later.
        assertEquals(Job.Result.RESCHEDULE, runRegistrationJob(main));
        AppRunner.server.setMaintenance(false);
        assertEquals(Job.Result.SUCCESS, runRegistrationJob(main));
        List<StandInServer.Received> calls = AppRunner.server.calls("register_payment");
        // Three new calls: the tap's failed attempt, the rescheduled run and the accepted run;
        // with before = 2 the log holds 5.
        assertEquals(before + 3, calls.size());
        // The first and the third call carry the same orderId, so the retry registers the same
        // order again and not a new one.
        assertEquals(calls.get(before).field("orderId"), calls.get(before + 2).field("orderId"));
        assertEquals("221", calls.get(before + 2).field("productId"));
    }
}
