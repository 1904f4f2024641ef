/*
 * Reads fill, key and swap balances straight from the repository on each call and attaches them to
 * store analytics events sent through the Mixpanel tracker. Tab selections are mapped by position
 * to a UI action name, and a position with no mapping sends nothing. getTabUiAction is open, so
 * subclasses can change that mapping.
 */
package com.welneria.app.fragments.rStore

import com.google.android.material.tabs.TabLayout
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import app.logs.usecases.InsertLogsUseCase
import javax.inject.Inject

open class StoreViewModel @Inject constructor(
    private val mixpanelAnalytics: MixpanelTracker,
    private val userRepository: RemoteDataSource2,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase) {
    fun getFillAmount(): Int{
        return userRepository.countItems(StoreProduct.FILL)
    }
    fun getKeyAmount(): Int{
        return userRepository.countItems(StoreProduct.KEY)
    }
    fun getSwapAmount(): Int{
        return userRepository.countItems(StoreProduct.SWAP)
    }


    /**
     * Positions 0, 1 and 2 map to swaps, fills and keys; any other position gives null.
     */
    open fun getTabUiAction(tab: TabLayout.Tab) = when (tab.position) {
            0 -> "store_top_nav_swaps"
            1 -> "store_top_nav_fills"
            2 -> "store_top_nav_keys"
            else -> null
        }

    fun sendAnalytics(tab: TabLayout.Tab){
        // The one-argument call resolves to the overload without a default parameter, so no
        // package id is sent.
        getTabUiAction(tab)?.let { action ->
            sendAnalytics(action)
        }
    }

    /**
     * The three balances are fetched when the event is built, so each event carries the counts at
     * send time. productId is passed on as packageId.
     */
    fun sendAnalytics(uiAction: String, productId: String? = null) {
        mixpanelAnalytics.trackEvent(AnalyticsEvent.createStoreEvent(
            uiAction = uiAction,
            balanceKeys = getKeyAmount(),
            balanceFills = getFillAmount(),
            balanceSwaps = getSwapAmount(),
            packageId = productId
        ))
    }

    fun sendAnalytics(uiAction: String) {
        mixpanelAnalytics.trackEvent(AnalyticsEvent.createStoreEvent(
            uiAction = uiAction,
            balanceKeys = getKeyAmount(),
            balanceFills = getFillAmount(),
            balanceSwaps = getSwapAmount()
        ))
    }
}
