/*
 * Runs the boost-unlock use case for a challenge and popup. A success result is handed, with the
 * callback, to onChallengesResult. An error result publishes a LoadingError with its exception and
 * never runs the callback. A result that is neither leaves the status unchanged.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.models.Popup
import kotlinx.coroutines.withContext
internal suspend fun JoinedChallengesViewModel.unlockBoost(
    challengeId: Long,
    popup: Popup,
    onSuccess: suspend () -> Unit
) {
    val unlockBoostResult = unlockBoostUseCase(challengeId, popup)
    if (unlockBoostResult is Result.Success) {
        onChallengesResult(unlockBoostResult, onSuccess)
    } else if (unlockBoostResult is Result.Error) {
        // Error state is published from the main dispatcher
        withContext(coroutinesDispatcherProvider.main) {
            _loadingStatusLiveData.setValue(LoadingStatus.LoadingError(unlockBoostResult.exception))
        }
    }
}
