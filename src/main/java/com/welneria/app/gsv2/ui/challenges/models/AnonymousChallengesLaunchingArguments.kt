/*
 * Holds the optional onboarding section used to launch anonymous challenges.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.app.ui.challenges.options.OnBoardingSection

data class AnonymousChallengesLaunchingArguments(val onBoardingSection: OnBoardingSection?)
