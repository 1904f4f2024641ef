/*
 * Picks the delegate by section type. An ExpandedOnBoardingSection gets
 * ExpandedOnBoardingRankingsDelegate, which receives no analytics tracker; any other section gets
 * NewOnBoardingRankingsDelegate.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings.delegates

import app.analytics2.MixpanelTracker
import com.welneria.domain.features.onboarding.models.OnBoardingSection

object OnBoardingRankingsDelegateFactory {
    fun createDelegate(
        callback: OnBoardingRankingsDelegateCallback,
        onBoardingSection: OnBoardingSection,
        mixpanelAnalytics: MixpanelTracker
    ) = if (onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection)
        ExpandedOnBoardingRankingsDelegate(
            callback, onBoardingSection
        ) else NewOnBoardingRankingsDelegate(callback, onBoardingSection, mixpanelAnalytics)
}
