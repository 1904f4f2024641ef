/*
 * Publishes the held UI model and then a success status before running the callback, so callers
 * must be on the main thread for setValue.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import kotlin.jvm.internal.Ref

internal suspend fun JoinedChallengesViewModel.showChallengesSuccess(uiModel: Ref.ObjectRef<JoinedChallengesUiModel>, onSuccess: suspend () -> Unit) {
    _uiModelLiveData.setValue(uiModel.element)
    _loadingStatusLiveData.setValue(LoadingStatus.LoadingSuccess)

    onSuccess()
}
