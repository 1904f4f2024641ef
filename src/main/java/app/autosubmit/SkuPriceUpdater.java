/*
 * Runnable that shows a loaded SKU price in an ExhibitionDialog and builds the dialog's exhibition
 * product from the SkuDetails. The shown price and the micro amount are copied onto that product.
 */
package app.autosubmit;

import com.android.billingclient.api.SkuDetails;
import com.welneria.app.gsv2.utilities.extensions.ProductExtKt;
import com.welneria.domain.features.billing.models.ProductType;

public final class SkuPriceUpdater implements Runnable {

    public final ExhibitionDialog holder;
    public final SkuDetails skuDetails;

    public SkuPriceUpdater(ExhibitionDialog holder, SkuDetails skuDetails) {
        this.holder = holder;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void run() {
        // A null price falls back to the label BUY, which is then stored on the product as its
        // price too.
        String price = this.skuDetails.getPrice() == null ? "BUY" : this.skuDetails.getPrice();
        this.holder.priceView.setText(price);
        this.skuDetails.getSku();
        (this.holder.product = ProductExtKt.createProduct(this.skuDetails, ProductType.EXHIBITION)).setPrice(price);
        this.holder.product.setPriceAmountMicros(this.skuDetails.getPriceAmountMicros());
    }
}
