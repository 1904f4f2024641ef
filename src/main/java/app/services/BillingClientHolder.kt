/*
 * One process-wide holder, made on first request from the application context, remembers the last
 * SKU it sent to billing so that a later billingTracker call can log it. Purchases start only
 * while MainActivity is the current activity.
 */
package app.services

import android.content.Context
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.managers.AnalyticsManager
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.local.PurchaseMode

/**
 * Buys a product named by a deep link through the main screen's billing view model, and reports
 * the purchase it started.
 */
class BillingClientHolder private constructor(val context: Context) {

    private var lastSku: String? = null

    fun paymentHandler(sku: String, product: Product?) {
        // Any other current activity, or none, drops the request without recording the SKU.
        val activity = AppManager.getInstance().currentActivity as? MainActivity ?: return
        lastSku = sku
        activity.billingViewModel.purchase(activity, sku, PurchaseMode.OLD_STORE, product, null)
    }

    fun billingTracker() {
        // Logs nothing until a purchase has started; after that, each call logs the same last SKU.
        lastSku?.let { AnalyticsManager.getInstance().logEvent("deep_link_purchase", mapOf("sku" to it)) }
    }

    companion object {
        private var instance: BillingClientHolder? = null

        @Synchronized
        fun getOrInstance(context: Context): BillingClientHolder =
            instance ?: BillingClientHolder(context.applicationContext).also { instance = it }
    }
}
