/*
 * Publishes a failed boost-missed result to the view model's loading status as a LoadingError
 * carrying the failure's exception.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import app.result.Result

internal class BoostMissedFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val boostMissedResult: Result<List<UserChallenges>>,
) {
    /**
     * Only a Result.Failure may be passed, because a Success fails the cast below.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(
                throwable = (boostMissedResult as Result.Failure).exception,
            ),
        )
    }
}
