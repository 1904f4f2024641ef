/*
 * Holds the discover challenges screen state: open and upcoming challenges, the applied filter,
 * which may be null, and onboarding steps, where both the list and its entries may be null.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.challenges.models.OpenChallenge
data class DiscoverChallengesUiModel(
    val openChallenges: List<OpenChallenge>,
    val upcomingChallenges: List<OpenChallenge>,
    val appliedFilter: ChallengeFilterOption?,
    val discoverChallengesOnBoardingSteps: List<OnBoarding?>?
)
