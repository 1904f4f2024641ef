/*
 * Bundles challenge groups with onboarding items keyed by challenge type.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.onboarding.models.OnBoarding

/**
 * The onboarding map is optional and stays null unless a caller supplies one.
 */
data class UserChallengesWithOnBoarding(
    val challenges: List<UserChallenges>,
    val onBoarding: Map<UserChallengeType, List<OnBoarding>>? = null
)
