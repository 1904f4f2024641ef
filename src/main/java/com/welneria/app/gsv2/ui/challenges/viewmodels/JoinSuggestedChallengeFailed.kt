/*
 * Publishes a failed join's exception as a loading-error status.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
private fun JoinedChallengesViewModel.joinSuggestedChallengeFailed(joinResult: Result<*>) {
    // joinResult must be an Error, or the cast throws.
    _loadingStatusLiveData.value = LoadingStatus.LoadingError((joinResult as Result.Error).exception)
}
