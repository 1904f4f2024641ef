/*
 * Passes a failed share's exception straight to the caller's error callback.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import app.result.Result

suspend fun JoinedChallengesViewModel.handleShareCompletedChallengeError(
    result: Result.Failure,
    onError: suspend (Throwable) -> Unit
) {
    onError(result.exception)
}
