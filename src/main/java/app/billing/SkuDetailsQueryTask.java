/*
 * Runnable that builds SKU details parameters from the held SKU list and type, then starts an
 * asynchronous query on the interactor's billing client. run returns at once, and the result
 * reaches the held listener later.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

public final class SkuDetailsQueryTask implements Runnable {
    public final BillingInteractor interactor;
    public final List skuList;
    public final String skuType;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingInteractor billingInteractor, List list, String str, SkuDetailsResponseListener skuDetailsResponseListener) {
        this.interactor = billingInteractor;
        this.skuList = list;
        this.skuType = str;
        this.listener = skuDetailsResponseListener;
    }

    @Override
    public final void run() {
        BillingInteractor billingInteractor = this.interactor;
        List skuList = this.skuList;
        String skuType = this.skuType;
        SkuDetailsResponseListener listener = this.listener;
        Objects.requireNonNull(billingInteractor);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        // The method reference creates a new listener that forwards to the held one. Evaluating it
        // throws NullPointerException if the held listener is null.
        billingInteractor.billingClient.querySkuDetailsAsync(params, listener::onSkuDetailsResponse);
    }
}
