/*
 * Surfaces a failed filter-sort update as a LoadingError, with its exception, on the view model's
 * loading status.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import app.result.Result

internal class FilterSortUpdatedFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val result: Result<Unit>,
) {
    /**
     * Only valid for a Result.Failure, because any other result makes the cast throw.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(
                throwable = (result as Result.Failure).exception,
            )
        )
    }
}
