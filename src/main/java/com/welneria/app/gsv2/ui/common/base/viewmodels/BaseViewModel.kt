package com.welneria.app.gsv2.ui.common.base.viewmodels

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus

/**
 * What the stateful base fragments, dialogs and bottom sheets read from their view model: the
 * loading state of its latest request.
 */
interface BaseViewModel {

    val loadingLiveData: LiveData<LoadingStatus>
}
