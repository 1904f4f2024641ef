/*
 * Turns the store's SKU details into priced Product lists on the view model. For each returned
 * item it looks the SKU up in productsById, copies the currency, price text and micros onto that
 * Product, adds it to starterPackProducts and files it into at most one type list. SKU "102" with
 * no known product gets a new exhibition Product instead. The type lists are then sorted by
 * amount, the in-app message listener is activated, and the lists plus the first
 * starter-pack-typed product are posted through the view model's LiveData fields.
 */
package app.billing;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welneria.app.mvp.billing.BillingViewModelImpl;
import com.welneria.domain.features.billing.models.Product;
import com.welneria.domain.features.billing.models.ProductType;

import java.util.Currency;
import java.util.List;

import app.analytics.InAppMessageListener;
import app.events.ProductHolder;

public final class ProductLoadListener implements SkuDetailsResponseListener {
    public final BillingViewModelImpl viewModel;

    public ProductLoadListener(BillingViewModelImpl billingViewModelImpl) {
        this.viewModel = billingViewModelImpl;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        // Null or empty lists leave the view model untouched, including isPurchasing.
        if (!(list == null || list.isEmpty())) {
            // The flag is set before the loop; while it is true, BillingRetryTask skips refreshing
            // the store packages.
            billingViewModelImpl.isPurchasing = true;
            // size holds the last index, not the count. For 3 items it is 2, so the loop visits 0,
            // 1 and 2 and stops when nextIndex 3 exceeds 2.
            int size = list.size() - 1;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    SkuDetails skuDetails = (SkuDetails) list.get(index);
                    // Only SKUs already known in productsById are priced; every unknown SKU except
                    // "102" is dropped.
                    Product product = billingViewModelImpl.productsById.get(skuDetails.getSku());
                    if (product != null) {
                        product.setCurrency(Currency.getInstance(skuDetails.getPriceCurrencyCode()));
                        product.setPrice(skuDetails.getPrice());
                        product.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
                        // Every matched product goes into starterPackProducts whatever its type;
                        // PurchaseResultConsumer searches this list by id after a purchase.
                        billingViewModelImpl.starterPackProducts.add(product);
                        ProductType type = product.getType();
                        // Cases 1 to 4 are photo swap, autofill, key and starter pack; any other
                        // type, or none, joins no type list.
                        int typeCase = java.util.Arrays.asList(ProductType.PHOTO_SWAP, ProductType.EXPOSURE_AUTOFILL, ProductType.KEY, ProductType.STARTER_PACK).indexOf(type) + 1;
                        // indexOf gives -1 for a type outside the list, making typeCase 0, which
                        // no branch matches. For example, KEY sits at index 2, gives case 3 and
                        // lands in keyProducts.
                        if (typeCase != 1) {
                            if (typeCase != 2) {
                                if (typeCase != 3) {
                                    if (typeCase == 4) {
                                        billingViewModelImpl.allProducts.add(product);
                                    }
                                } else {
                                    billingViewModelImpl.keyProducts.add(product);
                                }
                            } else {
                                billingViewModelImpl.autofillProducts.add(product);
                            }
                        } else {
                            billingViewModelImpl.swapProducts.add(product);
                        }
                    } else if (Intrinsics.areEqual("102", skuDetails.getSku())) {
                        Product exhibitionProduct = new Product();
                        exhibitionProduct.setId(skuDetails.getSku());
                        exhibitionProduct.setCurrency(Currency.getInstance(skuDetails.getPriceCurrencyCode()));
                        exhibitionProduct.setPrice(skuDetails.getPrice());
                        exhibitionProduct.setTitle(skuDetails.getDescription());
                        exhibitionProduct.setType(ProductType.EXHIBITION);
                        exhibitionProduct.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
                        billingViewModelImpl.starterPackProducts.add(exhibitionProduct);
                    }
                    if (nextIndex > size) {
                        break;
                    }
                    index = nextIndex;
                }
            }
            // Sorts ascending by getAmount, so amounts 50, 10, 20 become 10, 20, 50.
            // Integer.compare avoids subtraction overflow, and Collections.sort is stable, so
            // equal amounts keep their load order.
            java.util.Collections.sort(billingViewModelImpl.swapProducts, (a, b) -> Integer.compare(a.getAmount(), b.getAmount()));
            java.util.Collections.sort(billingViewModelImpl.keyProducts, (a, b) -> Integer.compare(a.getAmount(), b.getAmount()));
            java.util.Collections.sort(billingViewModelImpl.autofillProducts, (a, b) -> Integer.compare(a.getAmount(), b.getAmount()));
            InAppMessageListener.Companion.setActive(true);
            com.appboy.ui.inappmessage.AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage();
            // postValue lets these updates be posted from the billing callback; observers receive
            // them on the main thread.
            billingViewModelImpl.featuredProductsLive.postValue(billingViewModelImpl.swapProducts);
            billingViewModelImpl.productsLive.postValue(billingViewModelImpl.keyProducts);
            billingViewModelImpl.purchaseStateLive.postValue(billingViewModelImpl.autofillProducts);
            // firstOrNull gives null when no STARTER_PACK product was loaded, so the ProductHolder
            // can wrap null.
            billingViewModelImpl.errorLive.postValue(new ProductHolder(CollectionsKt.firstOrNull(billingViewModelImpl.allProducts)));
        }
    }
}
