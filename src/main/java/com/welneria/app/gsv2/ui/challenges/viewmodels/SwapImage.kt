/*
 * Swaps one image of a challenge for another; on success the challenges are reloaded, and on
 * failure the exception is shown as a loading error.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.models.Popup
import kotlinx.coroutines.withContext

internal suspend fun JoinedChallengesViewModel.swapImage(
    challengeId: Long,
    prevImageId: String,
    newImageId: String,
    popup: Popup?,
    isSuggestedSwap: Boolean
) {
    when (val result = swapImageUseCase.invoke(challengeId, prevImageId, newImageId, popup, isSuggestedSwap)) {
        is Result.Success -> {
            requestChallenges()
        }

        is Result.Error -> {
            // LiveData values may only be set on the main thread, hence the switch; the success
            // branch stays on the caller's context.
            withContext(coroutinesDispatcherProvider.main) {
                _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
            }
        }
    }
}
