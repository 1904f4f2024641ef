/*
 * Callbacks for an onboarding flow: one when a section ends, with its challenge or null, and one
 * when processing can begin.
 */
package com.welneria.app.gsv2.ui.onboarding

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection

interface OnBoardingProcess {
    fun onBoardingSectionFinished(onBoardingSection: OnBoardingSection, challenge: OpenChallenge?)
    fun readyToProcessOnBoarding()
}
