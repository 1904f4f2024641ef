/*
 * Acts on each ConsumeResponse, the code-and-purchase pair that ConsumeResponseHandler pushes
 * after a consume request. A missing purchase or result 6 is reported as a failed purchase. Result
 * 0 counts as success: it resolves the Product for the purchased SKU, registers the payment,
 * broadcasts the SKU and schedules PurchaseSuccessRunnable. Results -1, 2 and 3 queue the view
 * model's refresh task for a retry. Any other code is reported and posted as a failure to
 * purchaseConfirmLive.
 */
package app.billing;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.welneria.app.AppManager;
import com.welneria.app.mvp.billing.BillingViewModelImpl;
import com.welneria.domain.features.billing.models.Product;
import com.welneria.domain.features.billing.models.local.PurchaseConfirmUpdate;
import com.welneria.domain.features.billing.models.local.PurchaseMode;

import java.util.ArrayList;
import java.util.Objects;

import app.background.RetryNetworkFailuresJob;
import app.events.StringHolder;
import app.logs.model.BillingErrorLog;

import org.greenrobot.eventbus.EventBus;

public final class PurchaseResultConsumer implements Consumer {
    public final BillingViewModelImpl viewModel;

    public PurchaseResultConsumer(BillingViewModelImpl billingViewModelImpl) {
        this.viewModel = billingViewModelImpl;
    }

    @Override
    public final void accept(Object obj) {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        ConsumeResponse consumeResponse = (ConsumeResponse) obj;
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        billingViewModelImpl.logPurchaseTracking("Got subject data: " + consumeResponse);
        // A null response is only logged by the line above.
        if (consumeResponse != null) {
            int intValue = consumeResponse.getResult();
            Purchase purchase = consumeResponse.getPurchase();
            // In this case only BATTLES mode posts a "fail" confirmation; other modes just log and
            // send the report.
            if (purchase == null || intValue == 6) {
                billingViewModelImpl.logPurchaseTracking("BillingViewModel.onConsumeFinished, purchase is null");
                billingViewModelImpl.sendReport(new BillingErrorLog(new IllegalStateException("Purchase didn't succeed")));
                if (billingViewModelImpl.purchaseMode == PurchaseMode.BATTLES) {
                    billingViewModelImpl.purchaseConfirmLive.postValue(new PurchaseConfirmUpdate(billingViewModelImpl.purchaseMode, billingViewModelImpl.pendingProduct, "fail"));
                    return;
                }
                return;
            }
            ArrayList<String> skus = purchase.getSkus();
            String str;
            // Falls back to "No Product Id" when the purchase has no SKUs, so analytics and the
            // lookups below still receive a string.
            if (skus == null || (str = CollectionsKt.getOrNull(skus, 0)) == null) {
                str = "No Product Id";
            }
            if (intValue != -1) {
                if (intValue == 0) {
                    billingViewModelImpl.sendAnalytics(AppManager.instance.abTestingManager.isNewStoreUsed() ? "payment_success_new_popup" : "payment_success", str);
                    // The product must be resolved unless pendingProduct already carries the
                    // purchased SKU as its id. With pendingProduct id "105" and SKU "105" it is
                    // reused; a null pendingProduct or id "110" starts the search.
                    boolean needToUpdateProduct = true;
                    Product pendingProduct = billingViewModelImpl.pendingProduct;
                    if (pendingProduct != null) {
                        Intrinsics.checkNotNull(pendingProduct);
                        if (Intrinsics.areEqual(pendingProduct.getId(), str)) {
                            needToUpdateProduct = false;
                        }
                    }
                    if (needToUpdateProduct) {
                        billingViewModelImpl.logPurchaseTracking("BillingViewModel.onConsumeFinished, needToUpdateProduct: true");
                        boolean found = false;
                        // The first id match in starterPackProducts, which ProductLoadListener
                        // fills with every priced product, becomes pendingProduct and is
                        // registered.
                        for (Product next : billingViewModelImpl.starterPackProducts) {
                            if (Intrinsics.areEqual(next.getId(), str)) {
                                billingViewModelImpl.pendingProduct = next;
                                billingViewModelImpl.interactor.registerPayment(next, purchase, billingViewModelImpl.purchaseTime);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            // When no loaded product matches, details are fetched for the SKU and
                            // ProductDetailsListener registers the payment once they arrive, so
                            // registration on this path finishes later.
                            billingViewModelImpl.loadSkuDetails(str, new ProductDetailsListener(billingViewModelImpl, purchase));
                        }
                    } else {
                        billingViewModelImpl.logPurchaseTracking("BillingViewModel.onConsumeFinished, needToUpdateProduct: false");
                        billingViewModelImpl.interactor.registerPayment(billingViewModelImpl.pendingProduct, purchase, billingViewModelImpl.purchaseTime);
                    }
                    // These steps run right after registration is started, without waiting for it
                    // or for the details lookup.
                    BillingViewModelImpl.lastRefreshTime = billingViewModelImpl.purchaseTime;
                    // Subscribers on the default EventBus receive the purchased SKU wrapped in a
                    // StringHolder.
                    EventBus.getDefault().post(new StringHolder(str));
                    // PurchaseSuccessRunnable runs on the main thread about 2000 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new PurchaseSuccessRunnable(billingViewModelImpl), 2000L);
                    return;
                } else if (!(intValue == 2 || intValue == 3 || intValue == 6)) {
                    billingViewModelImpl.sendAnalytics("payment_failed", str);
                    Objects.requireNonNull(billingViewModelImpl.interactor);
                    billingViewModelImpl.sendReport(new BillingErrorLog(new IllegalStateException("Error while consuming: " + intValue)));
                    billingViewModelImpl.purchaseConfirmLive.postValue(new PurchaseConfirmUpdate(billingViewModelImpl.purchaseMode, billingViewModelImpl.pendingProduct, "fail"));
                    return;
                }
            }
            // The remaining codes queue the refresh task for a later retry.
            Runnable refreshTask = billingViewModelImpl.refreshTask;
            // The view model's refreshTask is added to RetryNetworkFailuresJob's shared
            // pendingRunnables list before scheduleRetry is called, so it is already queued when
            // scheduling starts.
            RetryNetworkFailuresJob.pendingRunnables.add(refreshTask);
            RetryNetworkFailuresJob.scheduleRetry(null, null);
        }
    }
}
