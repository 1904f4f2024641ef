/*
 * Submits a suggested challenge with its photos, then either reloads the challenges and reports
 * the submitted value, or reports the failure, on the main dispatcher.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.withContext

internal suspend fun JoinedChallengesViewModel.submitSuggestedChallenge (
    challenge: OpenChallenge,
    photos: List<Photo>,
    onSuccess: (String) -> Unit
) {
    when (val result = submitChallengeUseCase.invoke(challenge, photos)) {
        is Result.Success -> {
            // The reload runs before the switch to main, on the caller's dispatcher, and receives
            // onSuccess; it is never called directly here.
            requestChallenges(onSuccess = onSuccess)
            withContext(coroutinesDispatcherProvider.main) {
                onSubmitSucceeded(result.value)
            }
        }

        is Result.Error -> {
            withContext(coroutinesDispatcherProvider.main) {
                onSubmitFailed(result)
            }
        }
    }
}
