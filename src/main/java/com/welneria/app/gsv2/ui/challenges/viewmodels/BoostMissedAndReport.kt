/*
 * Asks the repository to boost a missed challenge and passes a successful result on to
 * onChallengesResult, while an error becomes a loading-error status instead.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import kotlinx.coroutines.withContext
private suspend fun JoinedChallengesViewModel.boostMissedAndReport(challengeId: Long) {
    val boostMissedResponse = challengesRepository.boostMissed(challengeId)

    when (boostMissedResponse) {
        is Result.Success -> {
            onChallengesResult(boostMissedResponse)
        }
        is Result.Error -> {
            // Report error
            withContext(coroutinesDispatcherProvider.main) {
                _loadingStatusLiveData.value = LoadingStatus.LoadingError(boostMissedResponse.exception)
            }
        }
    }
}
