/*
 * Sets the view model's loading status to a LoadingError with the exception from a failed fill
 * result.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import app.result.Result

internal class FillChallengesFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val fillResult: Result<Unit>,
) {
    /**
     * fillResult must be a Result.Failure, or the cast throws.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(
                throwable = (fillResult as Result.Failure).exception,
            )
        )
    }
}
