/*
 * Adapts the billing library's list-based SKU details callback to a SkuDetailsCallback that
 * receives one item, forwarding only the first entry.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.autosubmit.SkuDetailsCallback;

import java.util.List;

public final class ProductListenerAdapter implements SkuDetailsResponseListener {
    public final SkuDetailsCallback prodListener;

    public ProductListenerAdapter(SkuDetailsCallback skuDetailsCallback) {
        this.prodListener = skuDetailsCallback;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        SkuDetailsCallback prodListener = this.prodListener;
        Intrinsics.checkNotNullParameter(prodListener, "$prodListener");
        // A null or empty list invokes nothing, so the wrapped callback may never run. Items past
        // the first are ignored.
        if (!(list == null || list.isEmpty())) {
            prodListener.onSkuDetailsLoaded((SkuDetails) list.get(0));
        }
    }
}
