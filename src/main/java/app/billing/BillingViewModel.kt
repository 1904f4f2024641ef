/*
 * Defines the billing contract for screens: observable product lists, purchase confirmation,
 * purchase state and SKU details, plus commands to connect, query, buy, confirm, consume and
 * disconnect. Implementations push results through the LiveData fields rather than return values,
 * so callers observe them.
 */
package app.billing

import android.app.Activity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.SkuDetails
import app.autosubmit.SkuDetailsCallback
import app.events.ProductHolder
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.local.PurchaseConfirmUpdate
import com.welneria.domain.features.billing.models.local.PurchaseMode

interface BillingViewModel : BaseViewModel {
    val products: LiveData<List<Product>>
    val inAppProducts: LiveData<List<Product>>
    val subscriptionProducts: LiveData<List<Product>>

    val purchaseConfirmUpdate: LiveData<PurchaseConfirmUpdate>
    val purchaseState: LiveData<ProductHolder?>
    val skuDetails: LiveData<SkuDetails?>

    val isBillingReady: Boolean

    fun setSelectedPosition(selectedPosition:Int?)

    fun connect()
    fun refreshPurchases()

    fun loadSkuDetails(skuId: String, callback: SkuDetailsCallback)

    /**
     * Only activity and skuId are required; purchaseType defaults to OLD_STORE, and product and
     * remaining default to null.
     */
    fun purchase(
        activity: Activity,
        skuId: String,
        purchaseType: PurchaseMode = PurchaseMode.OLD_STORE,
        product: Product? = null,
        remaining: Long? = null,
    )

    fun confirmPurchase(skuId: String, purchaseToken: String)
    fun consumePurchase(purchaseToken: String)
    fun queryPurchases()
    fun disconnect()
}
