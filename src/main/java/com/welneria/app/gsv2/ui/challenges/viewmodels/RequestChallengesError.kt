/*
 * Publishes a failed result's exception as a loading error; callers must already be on the main
 * thread.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
internal fun JoinedChallengesViewModel.showRequestError(result: Result.Error) {
    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
}
