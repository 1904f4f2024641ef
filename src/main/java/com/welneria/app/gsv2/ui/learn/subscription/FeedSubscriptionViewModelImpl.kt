/*
 * A Hilt-provided implementation of the screen contract that passes the log use case to its base
 * class and exposes a state stream that starts with a value.
 */
package com.welneria.app.gsv2.ui.learn.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import app.logs.usecases.InsertLogsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeedSubscriptionViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModelImpl(insertLogsUseCase), FeedSubscriptionViewModel {
    /**
     * The declared type is MutableLiveData, while the interface exposes only LiveData. Starting
     * with EndOfFeed means a new observer gets that state at once.
     */
    override val uiState =
        MutableLiveData(FeedSubscriptionUIState(FeedSubscriptionType.EndOfFeed))

    override fun onUpgradeClicked() {}
}
