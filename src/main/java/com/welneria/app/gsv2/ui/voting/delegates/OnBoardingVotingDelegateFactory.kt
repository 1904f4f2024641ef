/*
 * Picks the delegate for a section: ExpandedOnBoardingSection gets
 * ExpandedOnBoardingVotingDelegate, and every other section gets NewOnBoardingVotingDelegate. That
 * delegate ignores progress updates unless the section is PracticeVoting. Both branches receive
 * the same four arguments unchanged.
 */
package com.welneria.app.gsv2.ui.voting.delegates

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics2.MixpanelTracker

object OnBoardingVotingDelegateFactory {
    fun createDelegate(
        section: OnBoardingSection,
        mixpanelAnalytics: MixpanelTracker,
        onBoardingProvider: OnBoardingProvider,
        callback: OnBoardingVotingDelegateCallback
    ): OnBoardingVotingDelegate {
        return when(section){
            is OnBoardingSection.ExpandedOnBoardingSection -> {
                ExpandedOnBoardingVotingDelegate(section, mixpanelAnalytics, onBoardingProvider, callback)
            }

            else -> {
                NewOnBoardingVotingDelegate(section, mixpanelAnalytics, onBoardingProvider, callback)
            }
        }
    }
}
