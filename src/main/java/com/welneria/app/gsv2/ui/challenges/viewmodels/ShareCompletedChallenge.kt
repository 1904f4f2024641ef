/*
 * Fetches a share URL for a finished challenge and passes either the URL or the failure to the
 * matching callback.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.models.OpenChallenge
import kotlinx.coroutines.withContext

internal suspend fun JoinedChallengesViewModel.shareCompletedChallenge(
    challenge: OpenChallenge,
    onSuccess: suspend (String) -> Unit,
    onError: suspend (Exception) -> Unit,
) {
    when (val result = shareRepository.getShareUrlForEndOfChallenge(challenge)) {
        is Result.Success -> {
            // Both callbacks run on the main dispatcher, so they can touch UI state, while the
            // fetch runs on the caller's context.
            withContext(coroutinesDispatcherProvider.main) {
                onSuccess(result.value)
            }
        }

        is Result.Error -> {
            withContext(coroutinesDispatcherProvider.main) {
                onError(result.exception)
            }
        }
    }
}
