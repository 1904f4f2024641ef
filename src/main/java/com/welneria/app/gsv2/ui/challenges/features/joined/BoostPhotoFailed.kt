/*
 * Reports a failed boost-photo result by setting the view model's loading status to a LoadingError
 * holding the failure's exception.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import app.result.Result

internal class BoostPhotoFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val boostPhotoResult: Result<List<UserChallenges>>,
) {
    /**
     * Callers must pass a Result.Failure, because any other result makes the cast throw.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(
                throwable = (boostPhotoResult as Result.Failure).exception,
            )
        )
    }
}
