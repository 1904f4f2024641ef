/*
 * Delivers a successful join result to the view model's join-challenge stream, wrapping the
 * JoinChallenge data in a LiveDataEvent.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.utilities.LiveDataEvent
import app.result.Result

internal class JoinSuggestedChallengeSucceeded(
    private val viewModel: JoinedChallengesViewModel,
    private val joinResult: Result<JoinChallenge>,
) {

    /**
     * joinResult must be a Result.Success, because a Failure makes this cast throw.
     */
    operator fun invoke() {
        viewModel._joinChallengeLiveData.setValue(
            LiveDataEvent((joinResult as Result.Success<JoinChallenge>).data)
        )
    }
}
