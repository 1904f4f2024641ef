/*
 * Holds the single uiName string that tags one splash page for analytics.
 */
package com.welneria.app.gsv2.ui.onboarding.splash.models

data class OnBoardingPageAnalytics (
    val uiName: String,
)
