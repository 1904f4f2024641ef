/*
 * Hands out one onboarding section's steps in order through a cursor that points at the next step.
 * getStep returns a step and advances, or returns null once the steps run out. skipStep advances
 * and drops the step, and rollbackStep moves back one but never below zero.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection

class OnBoardingProcess(val onBoardingSection: OnBoardingSection) {
    var nextOnBoardingPosition = 0
    var onPause = false

    fun getStep(): OnBoarding? {
        if (nextOnBoardingPosition >= onBoardingSection.steps.size)
            return null
        val step = onBoardingSection.steps[nextOnBoardingPosition]
        nextOnBoardingPosition++
        return step
    }

    fun skipStep() {
        getStep()
    }

    fun rollbackStep() {
        if (nextOnBoardingPosition > 0)
            nextOnBoardingPosition--
    }

    // The step most recently returned by getStep(), if any.
    fun getCurrentStep(): OnBoarding? {
        // After two getStep calls the cursor is 2, so this reads index 1; before any call the
        // position is -1 and the result is null.
        val position = nextOnBoardingPosition - 1
        return if (position in onBoardingSection.steps.indices) {
            onBoardingSection.steps[position]
        } else {
            null
        }
    }
}
