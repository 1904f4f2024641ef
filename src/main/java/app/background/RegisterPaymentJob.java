/*
 * Stores a completed billing purchase in job extras and registers it with the server once the
 * device has a network connection, retrying until the server reports success.
 */
package app.background;

import com.android.billingclient.api.Purchase;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.welneria.app.AppManager;

import java.util.concurrent.TimeUnit;

@Deprecated
public class RegisterPaymentJob extends Job {

    /**
     * Only the first SKU is kept, and null string fields are left out so onRunJob falls back to
     * empty strings; the challenge id and purchase time are always stored.
     */
    public static void schedulePayment(Purchase purchase, long challengeId, String priceId) {
        PersistableBundleCompat extrasBundle = new PersistableBundleCompat();

        if (purchase.getOrderId() != null) {
            extrasBundle.putString("orderId", purchase.getOrderId());
        }
        if (purchase.getPackageName() != null) {
            extrasBundle.putString("packageName", purchase.getPackageName());
        }
        if (!purchase.getSkus().isEmpty()) {
            extrasBundle.putString("productId", purchase.getSkus().get(0));
        }
        extrasBundle.putLong("purchaseTime", purchase.getPurchaseTime());
        if (purchase.getPurchaseToken() != null) {
            extrasBundle.putString("purchaseToken", purchase.getPurchaseToken());
        }
        extrasBundle.putLong("c_id", challengeId);
        if (priceId != null) {
            extrasBundle.putString("priceForProductId", priceId);
        }

        // Runs between 1 ms and 1000 days after scheduling, only when connected, with exponential
        // backoff starting at 3 seconds between retries.
        new JobRequest.Builder("RegisterPaymentJob")
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(1L, TimeUnit.DAYS.toMillis(1000))
                .setExtras(extrasBundle)
                .setBackoffCriteria(3_000L, JobRequest.BackoffPolicy.EXPONENTIAL)
                .build()
                .schedule();
    }

    @Override
    public Result onRunJob(Params params) {
        PersistableBundleCompat extras = params.getExtras();
        String orderId = extras.getString("orderId", "");
        String packageName = extras.getString("packageName", "");
        String sku = extras.getString("productId", "");
        long time = extras.getLong("purchaseTime", 0);
        String token = extras.getString("purchaseToken", "");
        long c_id = extras.getLong("c_id", 0);
        @Deprecated
        String priceId = extras.getString("priceForProductId", "");

        // A thrown exception and an unsuccessful HTTP response both return RESCHEDULE, so the job
        // retries with the backoff above; only a successful response ends it.
        try {
            if (AppManager.instance.serverApi
                    .registerPayment(orderId, packageName, sku, time,
                                     null,
                                     null,
                                     token,
                                     c_id)
                    .execute().isSuccessful()) {
                return Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result.RESCHEDULE;
    }
}
