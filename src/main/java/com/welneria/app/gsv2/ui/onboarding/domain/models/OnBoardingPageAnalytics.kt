/*
 * Holds the analytics UI name given to each onboarding page, for example "get_votes".
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

data class OnBoardingPageAnalytics(
    val uiName: String,
)
