/*
 * SKU details callback that posts the first returned item to the view model's skuDetailsLive, so
 * observers get it on the main thread.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welneria.app.mvp.billing.BillingViewModelImpl;

import java.util.List;

public final class ProductLiveDataListener implements SkuDetailsResponseListener {
    public final BillingViewModelImpl viewModel;

    public ProductLiveDataListener(BillingViewModelImpl billingViewModelImpl) {
        this.viewModel = billingViewModelImpl;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        // Null or empty results post nothing, and observers keep their previous value. postValue
        // is safe to call from the billing callback's thread.
        if (!(list == null || list.isEmpty())) {
            ((MutableLiveData) billingViewModelImpl.skuDetailsLive).postValue(list.get(0));
        }
    }
}
