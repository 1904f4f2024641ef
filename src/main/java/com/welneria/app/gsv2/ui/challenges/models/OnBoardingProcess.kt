package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import core.app.ui.onboarding.util.OnBoardingSteps
class OnBoardingProcess(val onBoardingSection: OnBoardingSection) {
    /**
     * Counts steps already handed out, e.g. after two getStep() calls it is 2.
     */
    var nextOnBoardingPosition = 0
    var onPause = false

    // The step most recently handed out by getStep(), if any
    val currentStep: OnBoarding?
        get() {
            val steps = OnBoardingSteps.steps(onBoardingSection)
            // The position points one past the last returned step; before any getStep() call this
            // gives -1 and null.
            val index = nextOnBoardingPosition - 1
            return if (index >= 0 && index < steps.size)
                steps[index]
            else null
        }

    // Returns the next step and advances the position; null once all steps are used
    fun getStep(): OnBoarding? {
        val steps = OnBoardingSteps.steps(onBoardingSection)
        // At the end the position stops advancing, so repeated calls keep returning null.
        if (nextOnBoardingPosition >= steps.size)
            return null

        val onBoarding = steps[nextOnBoardingPosition]
        nextOnBoardingPosition += 1
        return onBoarding
    }
}
