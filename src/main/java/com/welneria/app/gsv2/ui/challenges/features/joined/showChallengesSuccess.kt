/*
 * Publishes a loaded UI model, marks loading as successful, then runs the caller's follow-up.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus

suspend fun JoinedChallengesViewModel.showChallengesSuccess(
    uiModel: JoinedChallengesUiModel,
    onSuccess: suspend () -> Unit
) {
    _uiModelLiveData.postValue(uiModel)
    _loadingStatusLiveData.postValue(LoadingStatus.LoadingSuccess)
    // Posting is asynchronous, so this can run before observers see either posted value.
    onSuccess()
}
