package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.onboarding.models.OnBoarding
import app.onboarding.model.OnBoardingStep

/**
 * ExposureMeterOnBoardingListener
 *
 * Listener of an exposure-meter on-boarding step: shows the next step while it
 * is not past GOALS_FILL_EXPOSURE_FILL, otherwise marks the on-boarding as passed.
 */
class ExposureMeterOnBoardingListener(
    private val onBoardingStep: OnBoardingStep,
    private val fragment: JoinedChallengesFragment,
    private val onBoarding: OnBoarding
) : OnBoardingProvider.Listener {

    override fun onOkCLicked() {
        val next = onBoardingStep.next()
        // Steps advance in enum order up to GOALS_FILL_EXPOSURE_FILL inclusive. After that step,
        // or when next() is null, the on-boarding is marked passed.
        if (next != null && next.ordinal <= OnBoardingStep.GOALS_FILL_EXPOSURE_FILL.ordinal) {
            fragment.showExposureMeterOnBoarding(next)
        } else {
            fragment.viewModel.onBoardingPassed(onBoarding)
        }
    }

    /**
     * Adds nothing beyond the interface's default.
     */
    override fun onDisplayed() {
        super.onDisplayed()
    }
}
