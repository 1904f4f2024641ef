/*
 * Picks the delegate class for an onboarding section, so the host creates delegates through one
 * call.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates

import app.analytics2.MixpanelTracker
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.onboarding.models.OnBoardingSection

object OnBoardingFirstJoinDelegateFactory {
    fun createDelegate(
        onBoardingSection: OnBoardingSection,
        onBoardingProvider: OnBoardingProvider,
        callback: FirstJoinDelegateCallback,
        mixpanelAnalytics: MixpanelTracker,
    ): OnBoardingFirstJoinDelegate {
        // Expanded sections get the expanded delegate, which takes no tracker; every other section
        // gets the new-onboarding delegate with Mixpanel tracking.
        return if (onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection) {
            ExpandedOnBoardingFirstJoinDelegate(
                onBoardingSection,
                onBoardingProvider,
                callback
            )
        } else {
            NewOnBoardingFirstJoinDelegate(
                onBoardingSection,
                onBoardingProvider,
                callback,
                mixpanelAnalytics
            )
        }

    }
}
