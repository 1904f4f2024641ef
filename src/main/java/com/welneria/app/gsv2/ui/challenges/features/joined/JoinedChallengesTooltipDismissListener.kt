/*
 * Tooltip dismiss listener that acts once the dismiss animation ends. It first reports the
 * keep-fun tooltip onboarding step as passed, then continues joining the stored challenge with its
 * photos.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import com.welneria.app.gsv2.ui.onboarding.views.tooltip.SimpleTooltip
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.photo.models.Photo

class JoinedChallengesTooltipDismissListener(private val fragment: JoinedChallengesFragment, private val challenge: OpenChallenge, private val photos: List<Photo>): SimpleTooltip.OnDismissAnimationListener {
    override fun onAnimationEnd() {
        fragment.viewModel.onBoardingPassed(
            OnBoarding(
                onBoardingStepType = OnBoardingDisplayType.TOOLTIP,
                onBoardingStep = OnBoardingStep.KEEP_FUN,
            )
        )
        // Joining continues only after the onboarding step has been reported.
        fragment.handleJoinChallenge(challenge, photos)
    }

    /**
     * Nothing needs to happen when the animation starts.
     */
    override fun onAnimationStart() {
    }
}
