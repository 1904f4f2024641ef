/*
 * Callback for a consume request on one purchase. It logs the step, then pushes a ConsumeResponse
 * carrying the response code and the held purchase into the interactor's purchaseUpdates subject.
 * PurchaseResultConsumer is the handler for that ConsumeResponse type.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

public final class ConsumeResponseHandler implements ConsumeResponseListener {
    public final BillingInteractor interactor;
    public final Purchase purchase;

    public ConsumeResponseHandler(BillingInteractor billingInteractor, Purchase purchase) {
        this.interactor = billingInteractor;
        this.purchase = purchase;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        BillingInteractor billingInteractor = this.interactor;
        Purchase purchase = this.purchase;
        billingInteractor.logPurchaseEvent("After consumeAsync, updating subject..", null);
        // The token string passed to this callback is dropped; only the code and the held purchase
        // travel on.
        billingInteractor.purchaseUpdates.onNext(new ConsumeResponse(billingResult.getResponseCode(), purchase));
    }
}
