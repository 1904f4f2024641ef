/*
 * Runnable that takes the view model's billing interactor and passes it, through whenBillingReady,
 * a PurchaseRestoreTask built on that same interactor.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.welneria.app.mvp.billing.BillingViewModelImpl;

public final class BillingConnectTask implements Runnable {
    public final BillingViewModelImpl viewModel;

    public BillingConnectTask(BillingViewModelImpl billingViewModelImpl) {
        this.viewModel = billingViewModelImpl;
    }

    @Override
    public final void run() {
        BillingViewModelImpl billingViewModelImpl = this.viewModel;
        // Throws straight away if the task was built without a view model, before the interactor
        // is read.
        Intrinsics.checkNotNullParameter(billingViewModelImpl, "this$0");
        BillingInteractor interactor = billingViewModelImpl.interactor;
        interactor.whenBillingReady(new PurchaseRestoreTask(interactor));
    }
}
