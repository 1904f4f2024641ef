/*
 * Last step of a successful payment registration. Given the store Package looked up for the
 * purchase, it fills in a missing product type and then reports the purchase. A first-time
 * purchase also logs a first_purchase Firebase event. Every call logs a Firebase purchase event
 * with a nested item bundle, passes the purchase to the interactor's trackAppsFlyerPurchase, logs
 * an Appboy purchase tagged with the challenge id, and asks Appboy to flush its data at once.
 */
package app.billing;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welneria.app.AppManager;
import com.welneria.domain.features.billing.models.Payment;
import com.welneria.domain.features.billing.models.Product;

import java.math.BigDecimal;
import java.util.Objects;

import com.welneria.app.gsv2.data.analytics.FirebaseLogHelper;
import app.injection.PermissionActivity;

public final class PurchaseAnalyticsConsumer implements Consumer {
    public final BillingInteractor interactor;
    public final Product product;
    public final Purchase purchase;
    public final Payment payment;
    public final long challengeId;

    public PurchaseAnalyticsConsumer(BillingInteractor billingInteractor, Product product, Purchase purchase, Payment payment, long challengeId) {
        this.interactor = billingInteractor;
        this.product = product;
        this.purchase = purchase;
        this.payment = payment;
        this.challengeId = challengeId;
    }

    @Override
    public final void accept(Object obj) {
        BillingInteractor billingInteractor = this.interactor;
        Product product = this.product;
        Purchase purchase = this.purchase;
        Payment payment = this.payment;
        long challengeId = this.challengeId;
        com.welneria.domain.features.billing.models.Package packageInfo = (com.welneria.domain.features.billing.models.Package) obj;
        Objects.requireNonNull(billingInteractor);
        // A type already set on the product is kept; only a null type is taken from the package.
        if (product.getType() == null) {
            product.setType(packageInfo.getType());
        }
        boolean isProductFirstTimePurchase = payment.isFirstTimePurchase();
        // Converts micros to major units as a float, so 4990000 micros gives 4.99. A float keeps
        // about seven significant digits, so very large amounts can round.
        float value = ((float) product.getPriceAmountMicros()) / 1000000.0f;
        if (isProductFirstTimePurchase) {
            Bundle bundle = new Bundle();
            bundle.putString("package_id", product.getId());
            bundle.putString("transaction_id", purchase.getOrderId());
            bundle.putFloat("value", value);
            bundle.putString("currency", product.getCurrency().getCurrencyCode());
            FirebaseAnalytics mFirebaseAnalytics = PermissionActivity.mFirebaseAnalytics;
            FirebaseLogHelper buildEvent = AppManager.instance.buildEvent("first_purchase", bundle);
            // These checks throw if PermissionActivity's static analytics instance was never set,
            // before the event is logged.
            Intrinsics.checkNotNullParameter(mFirebaseAnalytics, "firebaseAnalytics");
            Intrinsics.checkNotNullParameter(buildEvent, "firebaseLogHelper");
            mFirebaseAnalytics.logEvent(buildEvent.getEventName(), buildEvent.getBundle());
        }
        // The purchase event carries the same currency, order id and value as first_purchase.
        Bundle bundle2 = new Bundle();
        bundle2.putString("currency", product.getCurrency().getCurrencyCode());
        bundle2.putString("transaction_id", purchase.getOrderId());
        bundle2.putFloat("value", value);
        Bundle bundle3 = new Bundle();
        bundle3.putString("item_id", product.getId());
        bundle3.putString("item_name", product.getDetails());
        bundle3.putInt("quantity", 1);
        bundle3.putFloat("price", value);
        // Item details travel as a nested bundle under "items", with quantity fixed at 1 and price
        // equal to the whole value.
        bundle2.putBundle("items", bundle3);
        FirebaseAnalytics mFirebaseAnalytics2 = PermissionActivity.mFirebaseAnalytics;
        FirebaseLogHelper buildEvent2 = AppManager.instance.buildEvent("purchase", bundle2);
        Intrinsics.checkNotNullParameter(mFirebaseAnalytics2, "firebaseAnalytics");
        Intrinsics.checkNotNullParameter(buildEvent2, "firebaseLogHelper");
        mFirebaseAnalytics2.logEvent(buildEvent2.getEventName(), buildEvent2.getBundle());
        billingInteractor.trackAppsFlyerPurchase(purchase, product, payment.isFirstTimePurchase());
        com.appboy.AppboyProperties properties = new com.appboy.AppboyProperties();
        // The challenge id and payment method travel as Appboy properties alongside the first SKU;
        // the price comes from the server package, not from the store's micros.
        properties.addProperty("challenge_id", challengeId);
        properties.addProperty("method", "google_pay");
        com.appboy.Appboy.getInstance(AppManager.instance).logPurchase((String) purchase.getSkus().get(0), "USD", new BigDecimal(packageInfo.getPrice()), 1, properties);
        // Asks Appboy to send queued data now instead of waiting for its next batch.
        com.appboy.Appboy.getInstance(AppManager.instance).requestImmediateDataFlush();
    }
}
