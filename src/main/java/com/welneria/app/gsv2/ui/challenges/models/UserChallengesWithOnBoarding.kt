/*
 * Bundles challenge groups with optional on-boarding steps per UserChallengeType; the map defaults
 * to null.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.domain.features.onboarding.models.OnBoarding

data class UserChallengesWithOnBoarding(
    val challenges: List<UserChallenges>,
    val onBoarding: Map<UserChallengeType, List<OnBoarding>>? = null
)
