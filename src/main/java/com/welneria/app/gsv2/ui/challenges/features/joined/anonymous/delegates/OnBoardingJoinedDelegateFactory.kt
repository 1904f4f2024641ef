/*
 * Picks the concrete onboarding delegate for a section. Expanded sections get
 * ExpandedOnBoardingJoinedDelegate, and every other section falls to NewOnBoardingJoinedDelegate.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates

import app.analytics2.MixpanelTracker
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.onboarding.models.OnBoardingSection

object OnBoardingJoinedDelegateFactory {
    fun createDelegate(
        onBoardingSection: OnBoardingSection,
        onBoardingProvider: OnBoardingProvider,
        callback: OnBoardingJoinedDelegateCallback,
        mixpanelAnalytics: MixpanelTracker
    ): OnBoardingJoinedDelegate {
        // The else branch covers any section that is not expanded, and only that branch receives
        // the Mixpanel tracker.
        return when (onBoardingSection) {
            is OnBoardingSection.ExpandedOnBoardingSection -> ExpandedOnBoardingJoinedDelegate(onBoardingSection, onBoardingProvider, callback)
            else -> NewOnBoardingJoinedDelegate(onBoardingSection, onBoardingProvider, callback, mixpanelAnalytics)
        }
    }
}
