/*
 * Wraps the open anonymous challenges that the discover view model publishes.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.models.OpenChallenge

data class AnonymousDiscoverChallengesUiModel(
    val anonymousOpenChallenges: List<OpenChallenge>
)
