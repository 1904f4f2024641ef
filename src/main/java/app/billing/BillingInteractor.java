/*
 * Connects the app to the Play Billing client and handles what follows a purchase. The client is
 * built in the constructor with this object as its purchase listener, and whenBillingReady holds
 * each billing task until the connection is set up. In onPurchasesUpdated, each purchase with a
 * non-empty token is consumed asynchronously, and a null or empty list is pushed to
 * purchaseUpdates instead. registerPayment sends a purchase to the backend, or schedules a
 * background job when offline, and raises the local item counters; purchase steps are also
 * reported to Firebase and AppsFlyer. purchaseMode is shared state that SkuDetailsQueryTask2 sets
 * before a purchase flow and onPurchasesUpdated reads.
 */
package app.billing;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxSingleKt;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welneria.app.AppManager;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.scheduler.SchedulerUtils;
import com.welneria.domain.features.billing.models.CreatePaymentRequest;
import com.welneria.domain.features.billing.models.Product;
import com.welneria.domain.features.billing.models.ProductType;
import com.welneria.domain.features.billing.models.local.PurchaseMode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.analytics2.AppsFlyerRequestLogger;
import com.welneria.app.gsv2.data.analytics.FirebaseLogHelper;
import app.background.RegisterPaymentJob;
import app.billing.map.CreatePaymentUseCase;
import app.billing.map.GetPackageUseCase;
import app.data.source.AppPreferences;
import app.injection.PermissionActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BillingInteractor implements PurchasesUpdatedListener {

    //Billing
    public final BillingClient billingClient;
    public final Application application;
    /**
     * Stream of consume outcomes; as a PublishSubject it delivers only events emitted after a
     * subscriber attaches, so observers must subscribe before a purchase completes.
     */
    public io.reactivex.subjects.PublishSubject<app.billing.ConsumeResponse> purchaseUpdates = io.reactivex.subjects.PublishSubject.create();
    //Repositories
    public CreatePaymentUseCase paymentRepository;
    public GetPackageUseCase productRepository;
    public AppPreferences session;
    //Store payment params
    public PurchaseMode purchaseMode;

    @Inject
    public BillingInteractor(
            CreatePaymentUseCase paymentRepo,
            GetPackageUseCase productRepo,
            AppPreferences session,
            Application application) {
        new ArrayList<>();
        this.application = application;
        this.paymentRepository = paymentRepo;
        this.productRepository = productRepo;
        this.session = session;
        // This instance is registered as the client's PurchasesUpdatedListener, so purchase
        // results from the client arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Starts connecting at construction with no task to run.
        whenBillingReady(null);
    }

    /**
     * Queries in-app product details once the client is connected; if setup does not return OK,
     * the task is dropped and the listener is never called.
     */
    public void querySkuDetails(SkuDetailsResponseListener listener, List<String> skuList) {
        SkuDetailsResponseListener skuListener = (billingResult, skuDetailsList) -> listener.onSkuDetailsResponse(billingResult, skuDetailsList);
        whenBillingReady(new SkuDetailsQueryTask(this, skuList, BillingClient.SkuType.INAPP, skuListener));
    }

    /**
     * Online, the request goes through the payment use case on an IO thread with results on the
     * main thread; offline, RegisterPaymentJob is scheduled with the purchase, challenge id and
     * price. In both branches the local counters are raised right away, without waiting for a
     * server reply.
     */
    public void registerPayment(Product product, Purchase purchase, long challengeId) {
        if (GuruUtil.isNetworkAvailable()) {
            logPurchaseEvent("BillingInteractor.registerPayment, networkIsAvailable: true", null);

            String type = product.getPrice();
            String developerPayload = null;

            // Only the first SKU of the purchase is sent, and the developer payload and the sixth
            // argument are passed as null.
            CreatePaymentRequest createPaymentRequest = new CreatePaymentRequest(
                    purchase.getOrderId(),
                    purchase.getPackageName(),
                    purchase.getSkus().get(0),
                    purchase.getPurchaseTime(),
                    developerPayload,
                    null,
                    purchase.getPurchaseToken(),
                    challengeId);

            // Bridges the suspending use case into an Rx Single, then an Observable so the
            // IO-to-main transformer can apply; success goes to PaymentRegistrationConsumer and
            // failure to PaymentErrorHandler.
            RxSingleKt.<com.welneria.domain.features.billing.models.Payment>rxSingle(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> paymentRepository.invoke(createPaymentRequest, continuation))
                    .toObservable().compose(new SchedulerUtils.IoToMainTransformer<>())
                    .subscribe(new PaymentRegistrationConsumer(this, purchase, product, challengeId),
                            new PaymentErrorHandler(this, purchase, challengeId, type)
                    );
        } else {
            logPurchaseEvent("BillingInteractor.registerPayment, networkIsAvailable: false", null);
            RegisterPaymentJob.schedulePayment(purchase, challengeId, product.getPrice());
        }

        // Credits are added from the product's amount by type; a starter pack adds the same amount
        // to swaps, keys and autofills, so with amount 3 each counter rises by 3. Other types
        // change no counter.
        if (product.getType() == ProductType.EXPOSURE_AUTOFILL) {
            AppManager.instance.userSession.setAutofills(AppManager.instance.userSession.getAutofills() + product.getAmount());
        } else if (product.getType() == ProductType.KEY) {
            AppManager.instance.userSession.setKeys(AppManager.instance.userSession.getKeys() + product.getAmount());
        } else if (product.getType() == ProductType.PHOTO_SWAP) {
            AppManager.instance.userSession.setSwaps(AppManager.instance.userSession.getSwaps() + product.getAmount());
        } else if (product.getType() == ProductType.STARTER_PACK) {
            AppManager.instance.userSession.setSwaps(AppManager.instance.userSession.getSwaps() + product.getAmount());
            AppManager.instance.userSession.setKeys(AppManager.instance.userSession.getKeys() + product.getAmount());
            AppManager.instance.userSession.setAutofills(AppManager.instance.userSession.getAutofills() + product.getAmount());
        }
    }

    /**
     * A first purchase is logged as first_purchase with af_price, then the method calls itself
     * with isFirstPurchase false, so an af_purchase event with af_revenue follows; later purchases
     * log only af_purchase.
     */
    public final void trackAppsFlyerPurchase(Purchase purchase, Product product, boolean isFirstPurchase) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Converts micro-units to currency units, e.g. 4990000 micros becomes 4.99.
        float price = product.getPriceAmountMicros() / 1000000F;
        map.put("af_content_id", product.getId());
        map.put("af_content_type", product.getType());
        map.put("af_currency", product.getCurrency().getCurrencyCode());
        map.put("af_receipt_id", purchase.getOrderId());
        String eventName = null;
        if (isFirstPurchase) {
            map.put("af_price", price);
            eventName = "first_purchase";
        } else {
            map.put("af_revenue", price);
            eventName = "af_purchase";
        }
        PermissionActivity.mAppsFlyerAnalytics.logEvent(AppManager.instance, eventName, map, new AppsFlyerRequestLogger());
        if (isFirstPurchase) {
            trackAppsFlyerPurchase(purchase, product, false);
        }
    }

    /**
     * Logs the given place to Firebase Analytics under the "purchase_tracking" event.
     */
    public final void logPurchaseEvent(String status, Integer responseCode) {
        Bundle bundle = new Bundle();
        bundle.putString("place", status);
        // The response code is added only when one is given.
        if (responseCode != null)
            bundle.putInt("responseCode", responseCode);
        bundle.putString("user_id", session.getUserId());
        // Any Throwable from building or sending the event is swallowed, so analytics failures
        // never reach billing callers.
        try {
            FirebaseLogHelper event = AppManager.instance.buildEvent("purchase_tracking", bundle);
            PermissionActivity.mFirebaseAnalytics.logEvent(event.getEventName(), event.getBundle());
        } catch (Throwable ignored) {

        }
    }

    /**
     * Runs the task now if the client is connected; otherwise starts a connection and runs it only
     * when setup returns OK. On any other setup result, or a later disconnect, the task is dropped
     * with no retry or callback, and a null task only opens the connection.
     */
    public final void whenBillingReady(Runnable task) {
        if (billingClient.isReady()) {
            if (task != null) {
                task.run();
            }
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (task != null) {
                            task.run();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Called by the billing client and by PurchaseRestoreTask. On success it posts
     * ActivityRefresher to the main looper after 2.5 seconds; whatever the result code, each
     * purchase with a non-empty token is consumed and its consume result goes to
     * ConsumeResponseHandler.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        logPurchaseEvent("onPurchasesUpdated", billingResult.getResponseCode());
        // 0 is the Play Billing OK response code.
        if (billingResult.getResponseCode() == 0) {
            if (purchaseMode == PurchaseMode.OLD_STORE) {
                Toast.makeText(AppManager.instance, "Purchase added to your account", Toast.LENGTH_SHORT).show();
            }
            new Handler(Looper.getMainLooper()).postDelayed(ActivityRefresher.INSTANCE, 2500);
        }
        try {
            logPurchaseEvent("Before consumeAsync", null);
            // A null or empty list is not consumed; observers instead receive a ConsumeResponse
            // carrying code 6 and no purchase.
            if (list != null && list.size() > 0) {
                for (Purchase purchase : list) {
                    // Purchases with an empty token are skipped and produce no event on
                    // purchaseUpdates.
                    if (!purchase.getPurchaseToken().isEmpty()) {
                        final ConsumeParams consumeParams =
                                ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.consumeAsync(consumeParams, new ConsumeResponseHandler(this, purchase));
                    }
                }
            } else {
                logPurchaseEvent("After consumeAsync, updating subject..", null);
                purchaseUpdates.onNext(new app.billing.ConsumeResponse(6, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
