/*
 * Holds the name under which a page is reported to analytics.
 */
package com.welneria.app.gsv2.ui.onboarding.models

data class OnBoardingPageAnalytics(
    val uiName: String
)
