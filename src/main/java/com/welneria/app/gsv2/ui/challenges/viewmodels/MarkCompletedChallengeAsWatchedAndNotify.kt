/*
 * Marks a completed challenge as watched through the repository and, only on success, calls
 * onSuccess on the main dispatcher, while a failure changes nothing.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.models.OpenChallenge
import kotlinx.coroutines.withContext
private suspend fun JoinedChallengesViewModel.markCompletedChallengeAsWatchedAndNotify(challenge: OpenChallenge,
																					   onSuccess: (OpenChallenge) -> Unit) {
    val markResult = challengesRepository.markCompletedChallengeAsWatched(challenge)

    when (markResult) {
        is Result.Success -> {
            withContext(coroutinesDispatcherProvider.main) {
                // The callback receives the challenge passed in, not the result's payload.
                onSuccess(challenge)
            }
        }
        is Result.Error -> {
            // Errors are ignored
        }
    }
}
