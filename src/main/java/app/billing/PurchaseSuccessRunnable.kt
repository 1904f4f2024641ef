/*
 * Runnable that reacts to a successful purchase on the current MainActivity by hiding its splash
 * and, outside OLD_STORE mode, publishing a success confirmation.
 */
package app.billing

import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.mvp.billing.BillingViewModelImpl
import com.welneria.domain.features.billing.models.local.PurchaseConfirmUpdate
import com.welneria.domain.features.billing.models.local.PurchaseMode

class PurchaseSuccessRunnable(private val billingViewModel: BillingViewModelImpl) : Runnable {
    override fun run() {
        val currentActivity = AppManager.instance.currentActivity
        // Does nothing at all when the foreground activity is not MainActivity.
        if (currentActivity is MainActivity) {
            currentActivity.hideSplash()

            val mode = billingViewModel.purchaseMode
            if (mode != PurchaseMode.OLD_STORE) {
                // Assigning LiveData.value must happen on the main thread, so this runnable must
                // be posted there.
                billingViewModel.purchaseConfirmLive.value = PurchaseConfirmUpdate(
                    mode,
                    billingViewModel.pendingProduct, "success"
                )
            }
        }
    }
}
