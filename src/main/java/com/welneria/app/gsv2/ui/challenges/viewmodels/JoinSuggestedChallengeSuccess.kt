/*
 * Publishes the challenge from a successful join, wrapped in a LiveDataEvent.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.app.gsv2.utilities.LiveDataEvent
import com.welneria.app.models.OpenChallenge
private fun JoinedChallengesViewModel.joinSuggestedChallengeSucceeded(joinResult: Result<OpenChallenge>) {
    // joinResult must be a Success, or the cast throws.
    _joinChallengeLiveData.value = LiveDataEvent((joinResult as Result.Success).data)
}
