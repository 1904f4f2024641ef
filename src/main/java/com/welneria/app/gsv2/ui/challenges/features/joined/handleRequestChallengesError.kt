/*
 * Turns a failed challenges request into a loading-error status that carries the failure's
 * exception.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallengesWithOnBoarding

suspend fun JoinedChallengesViewModel.handleRequestChallengesError(
    result: Result.Failure,
) {
    // postValue hands the value to the main thread, so any coroutine thread may call this.
    _loadingStatusLiveData.postValue(
        LoadingStatus.LoadingError(
            result.exception
        )
    )
}
