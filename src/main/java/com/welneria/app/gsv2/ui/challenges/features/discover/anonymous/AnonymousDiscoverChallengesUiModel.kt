/*
 * Holds the open challenges that the view model publishes for the anonymous discover list.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous

import com.welneria.domain.features.challenges.models.OpenChallenge

data class AnonymousDiscoverChallengesUiModel(
    val anonymousOpenChallenges: List<OpenChallenge>,
)
