/*
 * Pairs a step with its presentation type; the secondary constructor takes the step first.
 */
package com.welneria.app.gsv2.ui.onboarding.models

data class OnBoarding(
    val onBoardingStepType: OnBoardingStepType,
    val onBoardingStep: OnBoardingStep
) {
    constructor(step: OnBoardingStep, type: OnBoardingStepType) : this(type, step)
}
