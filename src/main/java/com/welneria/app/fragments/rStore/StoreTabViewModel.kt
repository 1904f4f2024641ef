package com.welneria.app.fragments.rStore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.MixpanelTracker
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Keeps the user's key, swap and fill amounts in sync with the repository.
 * */

class StoreTabViewModel @Inject constructor(
    val mixpanelAnalytics: MixpanelTracker,
    private val userRepository: RemoteDataSource2) : ViewModel() {
    /**
     * All three stay 0 until the repository's first emission arrives.
     */
    var keyAmount: Int = 0
    var swapAmount: Int = 0
    var fillAmount: Int = 0

    init {
        // Launch a coroutine that only executes when the ViewModel is alive
        // and automatically cancels when the ViewModel is cleared
        viewModelScope.launch {
            // Each emission overwrites all three amounts. A product type missing from the list
            // resets to 0, and only the first entry of each type counts.
            userRepository.observeChallenges().collect { products ->
                fillAmount = products.firstOrNull { it.storeProduct == StoreProduct.FILL }?.productAmount ?: 0
                swapAmount = products.firstOrNull { it.storeProduct == StoreProduct.SWAP }?.productAmount ?: 0
                keyAmount = products.firstOrNull { it.storeProduct == StoreProduct.KEY }?.productAmount ?: 0
            }
        }
    }
}
