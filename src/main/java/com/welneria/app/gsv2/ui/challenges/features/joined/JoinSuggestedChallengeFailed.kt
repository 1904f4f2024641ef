package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import app.result.Result

/**
 * Branch when the join result is [app.result.Result.Failure]: join failure is reported via loading status.
 */
internal class JoinSuggestedChallengeFailed(
    private val viewModel: JoinedChallengesViewModel,
    private val joinResult: Result<JoinChallenge>,
) {

    /**
     * Throws ClassCastException if joinResult is a Success, so check for Result.Failure before
     * invoking.
     */
    operator fun invoke() {
        viewModel._loadingStatusLiveData.setValue(
            LoadingStatus.LoadingError(throwable = (joinResult as Result.Failure).exception)
        )
    }
}
