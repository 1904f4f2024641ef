/*
 * Runnable that prepares a single-product purchase: it records the purchase mode on the shared
 * interactor, queries in-app details for one SKU, and hands the result to BillingFlowLauncher
 * along with the activity.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.welneria.domain.features.billing.models.local.PurchaseMode;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsQueryTask2 implements Runnable {

    public final BillingInteractor interactor;
    public final PurchaseMode purchaseMode;
    public final String sku;
    public final Activity activity;

    public SkuDetailsQueryTask2(BillingInteractor interactor, PurchaseMode purchaseMode, String sku, Activity activity) {
        this.interactor = interactor;
        this.purchaseMode = purchaseMode;
        this.sku = sku;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Must be set before the flow starts, because onPurchasesUpdated reads this shared field
        // to decide on the confirmation toast.
        interactor.purchaseMode = purchaseMode;
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The query goes straight to the client, without the readiness check in whenBillingReady.
        interactor.billingClient.querySkuDetailsAsync(params.build(), new BillingFlowLauncher(this, activity));
    }
}
