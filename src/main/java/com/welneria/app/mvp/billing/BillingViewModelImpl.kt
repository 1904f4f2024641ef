/*
 * Loads store packages and exposes billing state to the UI through LiveData. refreshPurchases
 * reads the saved starter pack value and fetches shelves from the repository. updatePackages
 * indexes each shelf product by id and queues its id, then refreshStorePackages queries SKU
 * details and posts a retry task to the main looper two seconds later. Purchases are handed to the
 * interactor and run once billing is ready; their results arrive on an Rx stream that init
 * subscribes to and onCleared disposes. Several interface properties are aliases of differently
 * named fields, for example products returns purchaseStateLive.
 */
package com.welneria.app.mvp.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.Shelves
import com.welneria.domain.features.billing.models.local.PurchaseConfirmUpdate
import com.welneria.domain.features.billing.models.local.PurchaseMode
import app.analytics2.AnalyticsEvent
import com.welneria.app.gsv2.data.analytics.FirebaseLogHelper
import app.analytics2.MixpanelTracker
import app.autosubmit.SkuDetailsCallback
import app.billing.BillingInteractor
import app.billing.BillingViewModel
import app.billing.PurchaseResultConsumer
import app.billing.BillingConnectTask
import app.billing.BillingRetryTask
import app.billing.ProductLoadListener
import app.billing.ProductLiveDataListener
import app.billing.ProductListenerAdapter
import app.billing.PriceUpdateListener
import app.billing.SkuDetailsQueryTask2
import app.billing.map.ObtainBillingRepositoryUseCase
import app.data.source.AppPreferences
import app.events.ProductHolder
import app.firebase.FirebaseProvider
import app.logs.model.BaseLog
import app.logs.usecases.InsertLogsUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.Objects
import javax.inject.Inject

/**
 * Silences the lint warning about ignoring the return values of calls whose results are meant to
 * be checked.
 */
@SuppressLint("CheckResult")
class BillingViewModelImpl @Inject constructor(
    @JvmField val interactor: BillingInteractor,
    private val analytics: MixpanelTracker,
    private val prefs: AppPreferences,
    private val getStorePackagesUseCase: ObtainBillingRepositoryUseCase,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), BillingViewModel {

    /**
     * Created on the first refreshStorePackages call and reused after that, so every retry is
     * posted to the same main-looper handler.
     */
    private var mainHandler: Handler? = null

    /**
     * Set by purchase before the SKU query task is queued, so later stages of the purchase can
     * read the pending state.
     */
    @JvmField var isPurchasing = false
    @JvmField var purchaseTime = 0L
    @JvmField var pendingProduct: Product? = null

    @JvmField val productsLive = MutableLiveData<List<Product>>()
    @JvmField val featuredProductsLive = MutableLiveData<List<Product>>()
    @JvmField val purchaseStateLive = MutableLiveData<List<Product>>()
    private val ownedProductsLive = MutableLiveData<List<Product>>()
    @JvmField val errorLive = MutableLiveData<ProductHolder?>()
    private val unusedLiveData = MutableLiveData<Any>()
    @JvmField val purchaseConfirmLive = MutableLiveData<PurchaseConfirmUpdate>()
    @JvmField val skuDetailsLive = MutableLiveData<SkuDetails?>()

    /**
     * Never cleared here, so each updatePackages call appends its shelf ids and another "102" to
     * the ids left by earlier calls.
     */
    private val productIds = mutableListOf<String>()
    @JvmField val starterPackProducts = mutableListOf<Product>()
    @JvmField val keyProducts = mutableListOf<Product>()
    @JvmField val swapProducts = mutableListOf<Product>()
    @JvmField val autofillProducts = mutableListOf<Product>()

    @JvmField val allProducts = mutableListOf<Product>()
    /**
     * Keyed by product id, so a product with an id that is already present replaces the earlier
     * entry.
     */
    @JvmField val productsById = hashMapOf<String, Product>()

    @JvmField var purchaseMode: PurchaseMode = PurchaseMode.OLD_STORE

    @JvmField val refreshTask = BillingConnectTask(this)

    private var storeSubscription: Disposable? = null

    override fun connect() {

    }


    /**
     * Subscribes and observes on the main thread, and PurchaseResultConsumer gets this view model
     * for each purchase update. Errors go to Functions.ERROR_CONSUMER, completion does nothing,
     * and the subscription callback ignores its argument.
     */
    init {
        logPurchaseTracking("BillingViewModel.init, listening to subject..")
        storeSubscription = interactor.purchaseUpdates
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PurchaseResultConsumer(this),
                Functions.ERROR_CONSUMER,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    override val products: LiveData<List<Product>>
        get() = purchaseStateLive

    /**
     * Int?.toString() turns a null position into the string "null", which is then queried as a
     * product id.
     */
    override fun setSelectedPosition(selectedPosition: Int?) {
        val list = mutableListOf<String>()
        list.add(selectedPosition.toString())
        interactor.querySkuDetails(
            ProductLiveDataListener(this),
            list
        )
    }

    override fun purchase(
        activity: Activity,
        productId: String,
        purchaseMode: PurchaseMode,
        product: Product?,
        time: Long?
    ) {
        // A null time is stored as 0.
        this.purchaseTime = time ?: 0L
        pendingProduct = product
        this.purchaseMode = purchaseMode
        // The query task is passed to whenBillingReady, which receives it rather than having it
        // run on this line.
        interactor.whenBillingReady(SkuDetailsQueryTask2(interactor, purchaseMode, productId, activity))
    }


    override val isBillingReady: Boolean
        get() = ownedProductsLive.value?.isNotEmpty() ?: false

    override fun consumePurchase(billingType: String) {
        Objects.requireNonNull(interactor)
    }

    /**
     * Both ids go in one query, original first, and PriceUpdateListener also gets them separately
     * so it can tell the two results apart.
     */
    override fun confirmPurchase(orgProductId: String, newProductId: String) {
        val list = mutableListOf<String>()
        list.add(orgProductId)
        list.add(newProductId)
        interactor.querySkuDetails(
            PriceUpdateListener(this, orgProductId, newProductId),
            list
        )
    }


    /**
     * Only resets the state behind purchaseState to null.
     */
    override fun disconnect() {
        errorLive.value = null
    }



    override val purchaseConfirmUpdate: LiveData<PurchaseConfirmUpdate>
        get() = purchaseConfirmLive


    override val purchaseState: LiveData<ProductHolder?>
        get() = errorLive

    override val inAppProducts: LiveData<List<Product>>
        get() = featuredProductsLive


    /**
     * The callback is wrapped in an adapter so it can be passed to querySkuDetails with a one-id
     * list.
     */
    override fun loadSkuDetails(productId: String, prodListener: SkuDetailsCallback) {
        val productIds: MutableList<String> = ArrayList()
        productIds.add(productId)
        interactor.querySkuDetails(
            ProductListenerAdapter(prodListener),
            productIds,
        )
    }


    override val subscriptionProducts: LiveData<List<Product>>
        get() = productsLive

    override val skuDetails: LiveData<SkuDetails?>
        get() = skuDetailsLive


    override fun refreshPurchases() {


        // The block reads the stored starter pack value and fetches shelves for it; onSuccess
        // passes the shelves to updatePackages. The !! throws if getString returns null despite
        // the "" default.
        launchWithResult(onSuccess = {
            updatePackages(it)
        }, block = {
            val starterPackValue = AppManager.getInstance().userSession.prefs
                .getString("starter_pack_value", "")!!
            getStorePackagesUseCase.repository.getStorePackages(starterPackValue)
        })
    }

    /**
     * Disposing first stops PurchaseResultConsumer from receiving updates for a cleared view
     * model; the field is then nulled.
     */
    override fun onCleared() {
        storeSubscription?.let {
            it.dispose()
        }
        storeSubscription = null
        super.onCleared()
    }


    override fun queryPurchases() {
        // Posts the first loaded product, as the product load listener does.
        errorLive.value = ProductHolder(allProducts.firstOrNull())
    }

    /**
     * Queries every accumulated id through ProductLoadListener, then posts BillingRetryTask 2000
     * ms later. Each call posts another task, and nothing here removes tasks that are already
     * posted.
     */
    fun refreshStorePackages() {
        interactor.querySkuDetails(ProductLoadListener(this), productIds)
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler?.postDelayed(BillingRetryTask(this), 2000)
    }

    /**
     * Resets the stored starter pack value before indexing, so the next refreshPurchases reads ""
     * instead of the value used for this fetch.
     */
    private fun updatePackages(shelves: Shelves) {
        AppManager.getInstance().userSession.setStarterPackValue("")
        shelves.shelvePackages.getAllProducts().forEach {
            productsById[it.id] = it
            productIds.add(it.id)
        }
        // Added after the shelf ids, so it is queried even when the shelves are empty.
        productIds.add("102")
        refreshStorePackages()
    }

    /**
     * Sends a "purchase_tracking" Firebase event carrying the place and the user id. Any Throwable
     * is swallowed, so failures never reach callers such as init.
     */
    fun logPurchaseTracking(place: String) {
        val data = bundleOf(Pair("place", place))
        data.putString("user_id", prefs.userId)
        try {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseProvider.getFirebaseAnalytics()
            val logHelper: FirebaseLogHelper = AppManager.getInstance().buildEvent(
                "purchase_tracking",
                data
            )
            firebaseAnalytics.logEvent(logHelper.eventName, logHelper.bundle)
        } catch (e: Throwable) {
        }
    }

    fun sendReport(log: BaseLog) {
        // The log insert runs upstream on the IO dispatcher and is collected in viewModelScope, so
        // it is cancelled when the view model is cleared.
        insertLogsUseCase(log).flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    /**
     * Records a "store" impression with fixed zero balances: keys as the string "0", fills and
     * swaps as the Int 0.
     */
    fun sendAnalytics(uiAction: String, packageId: String) {
        val data = mutableMapOf<String, Any>()
        data["ui_action"] = uiAction
        data["ui_type"] = "impression"
        data["balance_keys"] = "0"
        data["balance_fills"] = 0
        data["balance_swaps"] = 0
        data["package_id"] = packageId
        analytics.trackEvent(AnalyticsEvent("store", data))
    }

    companion object {
        /**
         * Shared by all instances through the companion object; this class neither reads nor
         * writes it.
         */
        @JvmField var lastRefreshTime: Long = 0
    }
}
