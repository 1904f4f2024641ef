/*
 * Hands a successful share's string data to the caller's success callback.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import app.result.Result

suspend fun JoinedChallengesViewModel.handleShareCompletedChallengeSuccess(
    result: Result.Success<String>,
    onSuccess: suspend (String) -> Unit

) {
    onSuccess(result.data)
}
