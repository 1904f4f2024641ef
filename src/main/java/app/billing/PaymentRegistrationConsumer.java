/*
 * Success handler for registering a payment with the server. It logs the success, then looks up
 * the store package whose id is the purchase's first SKU parsed as an integer, and runs the result
 * through PackageMapper and SchedulerUtils.IoToMainTransformer. It hands each mapped package to
 * PurchaseAnalyticsConsumer together with the product, purchase, server Payment and challenge id.
 * Errors from the lookup go to NoOpErrorConsumer.
 */
package app.billing;

import kotlin.coroutines.EmptyCoroutineContext;
import io.reactivex.functions.Consumer;
import kotlinx.coroutines.rx2.RxSingleKt;
import com.android.billingclient.api.Purchase;
import com.welneria.app.util.scheduler.SchedulerUtils;
import com.welneria.domain.features.billing.models.Payment;
import com.welneria.domain.features.billing.models.Product;

import java.util.Objects;

import app.billing.map.GetPackageUseCase;
import app.billing.map.PackageMapper;

public final class PaymentRegistrationConsumer implements Consumer {
    public final BillingInteractor interactor;
    public final Purchase purchase;
    public final Product product;
    public final long challengeId;

    public PaymentRegistrationConsumer(BillingInteractor billingInteractor, Purchase purchase, Product product, long challengeId) {
        this.interactor = billingInteractor;
        this.purchase = purchase;
        this.product = product;
        this.challengeId = challengeId;
    }

    @Override
    public final void accept(Object obj) {
        BillingInteractor billingInteractor = this.interactor;
        Purchase purchase = this.purchase;
        Product product = this.product;
        long challengeId = this.challengeId;
        Payment payment = (Payment) obj;
        billingInteractor.logPurchaseEvent("BillingInteractor.registerPaymentOnServer, success", null);
        GetPackageUseCase getPackageUseCase = billingInteractor.productRepository;
        // The first SKU must be a decimal integer string: "105" gives package 105, while a
        // non-numeric SKU makes Integer.valueOf throw NumberFormatException here, before any
        // lookup starts.
        Number packageId = Integer.valueOf((String) purchase.getSkus().get(0));
        Objects.requireNonNull(getPackageUseCase);
        int intValue = packageId.intValue();
        // rxSingle wraps the suspending use-case call in a Single with an empty coroutine context.
        // Converting that Single to an Observable lets flatMap apply the mapper.
        io.reactivex.Observable source = RxSingleKt.<com.welneria.domain.features.billing.models.Package>rxSingle(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> getPackageUseCase.invoke(intValue, continuation)).toObservable();
        PackageMapper mapper = PackageMapper.INSTANCE;
        io.reactivex.Observable packages = source.flatMap(mapper);
        packages.compose(new SchedulerUtils.IoToMainTransformer<>()).subscribe(new PurchaseAnalyticsConsumer(billingInteractor, product, purchase, payment, challengeId), NoOpErrorConsumer.INSTANCE);
    }
}
