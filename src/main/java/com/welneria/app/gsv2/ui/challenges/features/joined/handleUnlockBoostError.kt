/*
 * Posts a failed boost unlock as a loading-error status with its exception, on the same LiveData
 * that challenge-request failures use.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges

suspend fun JoinedChallengesViewModel.handleUnlockBoostError(unlockBoostResult: Result.Failure) {
    _loadingStatusLiveData.postValue(
        LoadingStatus.LoadingError(
            unlockBoostResult.exception
        )
    )
}
