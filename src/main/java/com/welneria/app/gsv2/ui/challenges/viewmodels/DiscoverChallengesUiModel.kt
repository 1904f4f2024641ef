package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.models.OpenChallenge
import shared.core.domain.challenges.discover.models.ChallengeFilterOption
import shared.core.domain.challenges.discover.models.OnBoarding

/**
 * Both the onboarding steps list and its entries may be null.
 */
data class DiscoverChallengesUiModel(
    val openChallenges: List<OpenChallenge>,
    val upcomingChallenges: List<OpenChallenge>,
    val appliedFilter: ChallengeFilterOption?,
    val discoverChallengesOnBoardingSteps: List<OnBoarding?>?
)
