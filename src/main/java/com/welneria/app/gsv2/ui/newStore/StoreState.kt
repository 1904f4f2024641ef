/*
 * Snapshot of the store screen: bucket states, an optional page to scroll to, and header data.
 */
package com.welneria.app.gsv2.ui.newStore

import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView

data class StoreState(
    val storeBucketStates: List<ProductState> = listOf(),
    val tabScrollTo: StorePages? = null,
    val headerInfo: HeaderView.HeaderInfo? = null
)
