/*
 * Groups an Int id, a width, a height and a placeholder string for one animation.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

data class OnBoardingPageItemLottieAnimation(
    val rawId: Int,
    val animWidth: Int,
    val animHeight: Int,
    val placeholder: String
)
