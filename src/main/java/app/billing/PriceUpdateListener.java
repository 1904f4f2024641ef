/*
 * Takes SKU details for two products, an original and a new one, and hands their formatted prices
 * to InAppMessageListener.Companion. The original product's price goes to setOriginalProductId and
 * the new product's price to setProductId. Afterwards it asks the Appboy in-app message manager to
 * display a message. Each item is compared against both ids, so when the two ids are equal one
 * item feeds both setters.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welneria.app.mvp.billing.BillingViewModelImpl;

import java.util.List;

import app.analytics.InAppMessageListener;
import app.logs.model.BillingErrorLog;

public final class PriceUpdateListener implements SkuDetailsResponseListener {
    public final BillingViewModelImpl viewModel;
    /**
     * Both ids are SKU strings compared with SkuDetails.getSku. The null checks below throw if
     * either is missing.
     */
    public final String orgProductId;
    public final String newProductId;

    public PriceUpdateListener(BillingViewModelImpl billingViewModelImpl, String orgProductId, String newProductId) {
        this.viewModel = billingViewModelImpl;
        this.orgProductId = orgProductId;
        this.newProductId = newProductId;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        String orgProductId = this.orgProductId;
        String newProductId = this.newProductId;
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        Intrinsics.checkNotNullParameter(orgProductId, "$orgProductId");
        Intrinsics.checkNotNullParameter(newProductId, "$newProductId");
        // Only a null list is reported, as a BillingErrorLog, and nothing is displayed. An empty
        // list skips the loop, sets no price and still requests the in-app message display.
        if (list == null) {
            billingViewModelImpl.sendReport(new BillingErrorLog(new IllegalStateException("No prices loaded")));
            return;
        }
        int size = list.size();
        int index = 0;
        while (index < size) {
            // Matching is by exact SKU string. If a SKU occurs twice in the list, the later item's
            // price wins because its setter is called again.
            if (Intrinsics.areEqual(orgProductId, ((SkuDetails) list.get(index)).getSku())) {
                String price = ((SkuDetails) list.get(index)).getPrice();
                Intrinsics.checkNotNullExpressionValue(price, "list[i].price");
                Intrinsics.checkNotNullParameter(price, "<set-?>");
                InAppMessageListener.Companion.setOriginalProductId(price);
            }
            if (Intrinsics.areEqual(newProductId, ((SkuDetails) list.get(index)).getSku())) {
                String price2 = ((SkuDetails) list.get(index)).getPrice();
                Intrinsics.checkNotNullExpressionValue(price2, "list[i].price");
                Intrinsics.checkNotNullParameter(price2, "<set-?>");
                InAppMessageListener.Companion.setProductId(price2);
            }
            index++;
        }
        com.appboy.ui.inappmessage.AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage();
    }
}
