/*
 * Runnable that reloads the in-app purchases the billing client still holds and passes them to
 * BillingInteractor.onPurchasesUpdated, so they go through the same consume path as new purchases.
 */
package app.billing;

import timber.log.Timber;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

public class PurchaseRestoreTask implements Runnable {

    public final BillingInteractor interactor;

    public PurchaseRestoreTask(BillingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        Purchase.PurchasesResult result = interactor.billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // Any non-OK result code ends the restore after a debug log, and no purchase is handed on.
        if (interactor.billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Timber.d("Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
            return;
        }
        Timber.d("Query inventory was successful.");
        interactor.onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
    }
}
