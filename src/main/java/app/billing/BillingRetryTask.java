/*
 * Runnable that reloads the view model's store packages unless a purchase is marked as in
 * progress.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.welneria.app.mvp.billing.BillingViewModelImpl;

public final class BillingRetryTask implements Runnable {
    public final BillingViewModelImpl viewModel;

    public BillingRetryTask(BillingViewModelImpl billingViewModelImpl) {
        this.viewModel = billingViewModelImpl;
    }

    @Override
    public final void run() {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        // ProductLoadListener sets isPurchasing to true once product details arrive, and from then
        // on this task does nothing.
        if (!billingViewModelImpl.isPurchasing) {
            billingViewModelImpl.refreshStorePackages();
        }
    }
}
