/*
 * Builds the store screen's state from billing products, member data and Appboy content cards, and
 * publishes it through storeStateLiveData. fetchProducts joins the three billing product streams
 * into one list of bucket states, with an optional special-offer entry at the front, and adds
 * fresh header info. The init block subscribes to content card updates and starts a challenges
 * observer that refreshes only the header. Every update copies the current state, so scroll, reset
 * and product updates all edit the same StoreState.
 */
package com.welneria.app.gsv2.ui.newStore

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.Card
import com.google.android.material.tabs.TabLayout
import com.welneria.app.R
import com.welneria.app.fragments.rStore.StoreViewModel
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView
import app.billing.BillingViewModel
import app.analytics2.MixpanelTracker
import app.data.source2.RemoteDataSource2
import app.logs.usecases.InsertLogsUseCase
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.local.PurchaseMode
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

class NewStoreViewModelImpl @Inject constructor(
        context: Context,
        mixpanelAnalytics: MixpanelTracker,
        private val userRepository: RemoteDataSource2,
        insertLogsUseCase: InsertLogsUseCase
) : StoreViewModel(mixpanelAnalytics, userRepository, insertLogsUseCase), NewStoreViewModel {

    override val loadingLiveData = MutableLiveData<LoadingStatus>()

    /**
     * Starts from a default StoreState. Updates use value?.copy, so after resetStoreState sets
     * null, later updates also produce null and nothing rebuilds a state.
     */
    private val storeStateLiveData = MutableLiveData<StoreState?>(StoreState())

    override fun getStoreStateLiveData() = storeStateLiveData

    private var contentCards: List<BannerImageCard>? = null

    /**
     * Each event replaces the whole list with the banner image cards whose "screen" extra is
     * "store". fetchProducts reads the list only when a product emission arrives, so cards that
     * come later appear on the next emission.
     */
    private val contentCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
        val cards = event.allCards.filterIsInstance(BannerImageCard::class.java)
        contentCards = cards.filter { it.isStoreTarget() }
    }

    /**
     * A getter, so each read builds new info from the current member and balances.
     * statusPercentPoint is truncated by toInt, so 72.9 becomes 72.
     */
    private val headerInfo get() = run {
        val member = userRepository.currentMember()
        HeaderView.HeaderInfo(
                member.avatarUrl, member.levelName, member.statusPercentPoint.toInt(),
                member.leagueId, getFillAmount(), getSwapAmount(), getKeyAmount(), member.id
        )
    }

    override fun fetchProducts(billingViewModel: BillingViewModel) {
        launch {
            val swaps = billingViewModel.inAppProducts.asFlow()
            val fills = billingViewModel.subscriptionProducts.asFlow()
            val keys = billingViewModel.products.asFlow()
            // zip pairs emissions by position, so the nth result waits for the nth emission of all
            // three streams. If inAppProducts emits twice and the others once, the second swap
            // list waits for new fill and key lists. The special offer is prepended only when the
            // card list is non-null and non-empty.
            swaps.zip(fills) { s, f ->
                s to f
            }.zip(keys) { (swap, fill), key ->
                listOfNotNull(
                        contentCards?.ifEmpty { null }?.let { ProductState.SpecialOfferState(it) }
                ) + listOf(
                        ProductState.ProductBucketState(
                                storePage = StorePages.FILL,
                                title = R.string.fills_title,
                                description = R.string.fills_desc,
                                icon = R.drawable.ic_header_fill,
                                products = formatProducts(fill),
                        ),
                        ProductState.ProductBucketState(
                                storePage = StorePages.SWAP,
                                title = R.string.swaps_title,
                                description = R.string.swaps_desc,
                                icon = R.drawable.ic_swaps_header,
                                products = formatProducts(swap),
                        ),
                        ProductState.ProductBucketState(
                                storePage = StorePages.BOOST,
                                title = R.string.keys_title,
                                description = R.string.keys_desc,
                                icon = R.drawable.ic_keys_header,
                                products = formatProducts(key),
                        )
                )
            }
                    .map {
                        // If the state was reset to null, this yields null, and null is posted.
                        storeStateLiveData.value?.copy(
                                storeBucketStates = it.toList(),
                                headerInfo = headerInfo
                        )
                    }.collect {
                        // postValue delivers on the main thread, and several quick posts may
                        // collapse into the last one.
                        storeStateLiveData.postValue(it)
                    }
        }
    }

    /**
     * Changes the given Product objects in place and returns them. The last index is marked best
     * offer and index POPULAR_INDEX popular: with 6 products, index 3 is popular and index 5 is
     * best offer. With 4 products, index 3 is both, and with fewer than 4 nothing is popular.
     */
    private fun formatProducts(products: List<Product>): List<Product> {
        return products.mapIndexed { index, product ->
            product.apply {
                description = product.description
                bestOffer = index == products.lastIndex
                popular = index == POPULAR_INDEX
            }
        }
    }

    /**
     * Tab positions follow the bucket order fills, swaps, keys; other positions give no action
     * name.
     */
    override fun getTabUiAction(tab: TabLayout.Tab): String? {
        return when(tab.position) {
            0 -> "new_store_top_nav_fills"
            1 -> "new_store_top_nav_swaps"
            2 -> "new_store_top_nav_keys"
            else -> null
        }
    }

    override fun purchase(
        activity: Activity,
        billingViewModel: BillingViewModel,
        product: Product,
        page: StorePages,
    ) {
        // The analytics event is sent only when the product has an id.
        product.id?.also {
            sendPackageAnalytics(it, page)
        }
        billingViewModel.purchase(activity, product.id!!, PurchaseMode.NEW_STORE, product)
    }

    /**
     * Pages other than SWAP, FILL and BOOST map to null, so no event is sent.
     */
    private fun sendPackageAnalytics(productId: String, type: StorePages) {
        when (type) {
            StorePages.SWAP -> "swaps_new_store_select_package"
            StorePages.FILL -> "fills_new_store_select_package"
            StorePages.BOOST -> "keys_new_store_select_package"
            else -> null
        }?.let { eventName: String ->
            sendAnalytics(eventName, productId)
        }
    }

    override fun scrollTo(page: StorePages) {
        // Uses the value setter, so this must run on the main thread. It keeps the buckets and
        // changes only the scroll target.
        storeStateLiveData.value = storeStateLiveData.value?.copy(tabScrollTo = page)
    }

    override fun resetScroll() {
        storeStateLiveData.value = storeStateLiveData.value?.copy(tabScrollTo = null)
    }

    override fun resetStoreState() {
        // After this, copy-based updates keep the state null.
        storeStateLiveData.value = null
    }

    private fun subscribeToProductsUpdates() {
        launch {
            // Each challenges emission rebuilds only headerInfo and keeps the current buckets.
            userRepository.observeChallenges().collect {
                storeStateLiveData.postValue(
                        storeStateLiveData.value?.copy(
                                headerInfo = headerInfo,
                        )
                )
            }
        }
    }

    private fun isEnoughProducts(list: List<Product>?) = list != null && list.size >= 6

    /**
     * Returns the list only when it has at least 6 entries; otherwise returns null.
     */
    private fun validateProducts(list: List<Product>?) = list?.takeIf { isEnoughProducts(it) }

    private fun Card.isStoreTarget(): Boolean {
        return this.extras["screen"] == "store"
    }

    companion object {
        private const val POPULAR_INDEX = 3
    }

    init {
        // Listen for content card updates
        Appboy.getInstance(context).apply {
            // Removing the subscriber before subscribing keeps this instance from being registered
            // twice.
            removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
            subscribeToContentCardsUpdates(contentCardsSubscriber)
            // The cards that come back reach contentCardsSubscriber and are used by later product
            // emissions.
            requestContentCardsRefresh(true)
        }
        subscribeToProductsUpdates()
    }
}
