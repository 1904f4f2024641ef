/*
 * Callback used by PurchaseResultConsumer when the purchased SKU matches none of the loaded
 * products. It builds a Product from the freshly loaded SkuDetails, stores it as the view model's
 * pendingProduct, and registers the payment for the held purchase at the view model's
 * purchaseTime.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.welneria.app.gsv2.utilities.extensions.ProductExtKt;
import com.welneria.app.mvp.billing.BillingViewModelImpl;
import com.welneria.domain.features.billing.models.Product;

import app.autosubmit.SkuDetailsCallback;

public final class ProductDetailsListener implements SkuDetailsCallback {
    public final BillingViewModelImpl viewModel;
    public final Purchase purchase;

    public ProductDetailsListener(BillingViewModelImpl billingViewModelImpl, Purchase purchase) {
        this.viewModel = billingViewModelImpl;
        this.purchase = purchase;
    }

    @Override
    public final void onSkuDetailsLoaded(SkuDetails skuDetails) {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        Purchase purchase = this.purchase;
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        Product createProduct = ProductExtKt.createProduct(skuDetails, null);
        // pendingProduct is stored before registering, so the failure updates that
        // PurchaseResultConsumer posts to purchaseConfirmLive carry this product.
        billingViewModelImpl.pendingProduct = createProduct;
        billingViewModelImpl.interactor.registerPayment(createProduct, purchase, billingViewModelImpl.purchaseTime);
    }
}
