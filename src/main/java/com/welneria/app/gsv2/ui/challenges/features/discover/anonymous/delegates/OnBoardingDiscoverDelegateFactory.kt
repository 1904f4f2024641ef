/*
 * Builds the onboarding discover delegate for a section, passing the callback, section and tracker
 * through unchanged.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates

import app.analytics2.MixpanelTracker
import com.welneria.domain.features.onboarding.models.OnBoardingSection

object OnBoardingDiscoverDelegateFactory {

    fun createDelegate(callback: OnBoardingDiscoverDelegateCallback,
                       onBoardingSection: OnBoardingSection,
                       mixpanelAnalytics: MixpanelTracker): OnBoardingDiscoverDelegate {
        // The smart cast hands the expanded subtype to the expanded delegate; every other section
        // goes to the new delegate.
        return if (onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection) {
            ExpandedOnBoardingDiscoverDelegate(callback, onBoardingSection, mixpanelAnalytics)
        } else
            NewOnBoardingDiscoverDelegate(callback, onBoardingSection, mixpanelAnalytics)
    }
}
