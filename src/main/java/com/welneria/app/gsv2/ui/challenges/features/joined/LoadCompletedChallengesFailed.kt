/*
 * Maps a failed load of completed challenges to a LoadingError on the view model's loading status,
 * carrying the failure's exception.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import app.result.Result

internal class LoadCompletedChallengesFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val result: Result<List<UserChallenges>>,
) {

    /**
     * Expects a Result.Failure, because passing a Success makes the cast throw.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(throwable = (result as Result.Failure).exception)
        )
    }
}
