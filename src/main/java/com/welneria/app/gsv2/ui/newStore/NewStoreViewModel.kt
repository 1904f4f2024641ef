/*
 * Lists what the store screen asks of its view model. It exposes a nullable store state as
 * LiveData, starts purchases using the activity's billing view model, requests and clears tab
 * scrolls, sends tab analytics and fetches products.
 */
package com.welneria.app.gsv2.ui.newStore

import android.app.Activity
import androidx.lifecycle.LiveData
import com.google.android.material.tabs.TabLayout
import app.billing.BillingViewModel
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.domain.features.billing.models.Product

interface NewStoreViewModel: BaseViewModel {
    fun purchase(activity: Activity, billingViewModel: BillingViewModel, product: Product, storePage: StorePages)
    fun getStoreStateLiveData() : LiveData<StoreState?>
    fun resetStoreState()
    fun resetScroll()
    fun sendAnalytics(tab: TabLayout.Tab)
    fun scrollTo(page: StorePages)
    fun fetchProducts(billingViewModel: BillingViewModel)
}
