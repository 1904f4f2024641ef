/*
 * Receives the result of a SKU details query and, when at least one item came back, uses the
 * billing client held by the query task's interactor to start the purchase flow for the first item
 * in the held activity.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

public final class BillingFlowLauncher implements SkuDetailsResponseListener {
    public final SkuDetailsQueryTask2 queryTask;
    public final Activity activity;

    public BillingFlowLauncher(SkuDetailsQueryTask2 skuDetailsQueryTask2, Activity activity) {
        this.queryTask = skuDetailsQueryTask2;
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        SkuDetailsQueryTask2 skuDetailsQueryTask2 = this.queryTask;
        Activity activity = this.activity;
        Objects.requireNonNull(skuDetailsQueryTask2);
        // A null or empty list launches nothing and reports nothing, so no purchase screen
        // appears. Any items after the first are ignored.
        if (!(list == null || list.isEmpty())) {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            skuDetailsQueryTask2.interactor.billingClient.launchBillingFlow(activity, build);
        }
    }
}
