/*
 * Reports a failed image swap by setting the view model's loading status to a LoadingError with
 * the failure's exception.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import app.result.Result

internal class SwapImageFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val swapResult: Result<Unit>,
) {
    /**
     * swapResult must be a Result.Failure, or the cast throws.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(
                throwable = (swapResult as Result.Failure).exception,
            )
        )
    }
}
