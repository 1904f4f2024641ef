/*
 * Rx error handler for registering a payment with the server. It logs the failure message, then
 * passes the purchase, challenge id and extra data to RegisterPaymentJob.schedulePayment, so the
 * details needed to register again go to that job.
 */
package app.billing;

import io.reactivex.functions.Consumer;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

import app.background.RegisterPaymentJob;

public final class PaymentErrorHandler implements Consumer {
    public final BillingInteractor interactor;
    public final Purchase purchase;
    public final long challengeId;
    public final String extraData;

    public PaymentErrorHandler(BillingInteractor billingInteractor, Purchase purchase, long challengeId, String extraData) {
        this.interactor = billingInteractor;
        this.purchase = purchase;
        this.challengeId = challengeId;
        this.extraData = extraData;
    }

    @Override
    public final void accept(Object obj) {
        BillingInteractor billingInteractor = this.interactor;
        Purchase purchase = this.purchase;
        long challengeId = this.challengeId;
        String extraData = this.extraData;
        // The cast expects the stream to deliver a Throwable. If getMessage returns null, string
        // concatenation writes "null" into the log text.
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(billingInteractor);
        billingInteractor.logPurchaseEvent("BillingInteractor.registerPaymentOnServer, error: " + error.getMessage(), null);
        RegisterPaymentJob.schedulePayment(purchase, challengeId, extraData);
    }
}
