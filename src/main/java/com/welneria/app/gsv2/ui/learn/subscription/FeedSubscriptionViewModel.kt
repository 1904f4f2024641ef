/*
 * The contract the fragment depends on, a read-only state stream and an upgrade-tap callback.
 */
package com.welneria.app.gsv2.ui.learn.subscription

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface FeedSubscriptionViewModel: BaseViewModel {
    val uiState: LiveData<FeedSubscriptionUIState>
    fun onUpgradeClicked()
}
