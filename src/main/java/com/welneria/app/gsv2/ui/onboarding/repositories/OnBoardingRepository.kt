/*
 * Contract for onboarding progress: ordered sections moved through current, next and previous,
 * per-step passed flags, and skip operations. In DefaultOnBoardingRepository, getCurrentSection,
 * getNextSection and getPreviousSection all may write the stored section, so none of them is a
 * plain read.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSectionInfo
import com.welneria.app.models.OpenChallenge
import com.welneria.app.gsv2.ui.onboarding.models.OnBoarding
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSection
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingStep
import com.welneria.app.gsv2.ui.challenges.models.UserMode

interface OnBoardingRepository {

    fun getCurrentSection(): OnBoardingSectionInfo

    fun getNextSection(onBoardingSectionInfo: OnBoardingSectionInfo): OnBoardingSection

    fun getOnBoarding(userChallengeType: UserChallengeType, challenges: List<OpenChallenge>): List<OnBoarding>

    fun getPreviousSection(): OnBoardingSection

    fun hasPassedSection(onBoardingSection: OnBoardingSection): Boolean

    fun hasPassedStep(onBoardingStep: OnBoardingStep): Boolean

    fun initialOnBoardingPassed()

    fun passedOnBoarding(onBoarding: OnBoarding)

    fun showInitialOnBoarding(): Boolean

    fun skipDefaultOnBoarding()

    /**
     * Ends the section flow. In DefaultOnBoardingRepository, joined and open steps are marked
     * passed only for LOGGED_IN users whose onboarding was already finished.
     */
    fun skipOnBoarding(userMode: UserMode)

    /**
     * Skips both the section flow and the joined and open steps, whatever the user mode.
     */
    fun skipOnBoarding()
}
