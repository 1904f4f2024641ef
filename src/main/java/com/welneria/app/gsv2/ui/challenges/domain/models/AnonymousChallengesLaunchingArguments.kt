/*
 * Wraps one nullable OnBoardingSection in a data class, so equality compares that section.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.domain.features.onboarding.models.OnBoardingSection

data class AnonymousChallengesLaunchingArguments(
    val onBoardingSection: OnBoardingSection?
)
