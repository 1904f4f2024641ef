/*
 * Bundles a raw resource id, animation width and height, and a placeholder string.
 */
package com.welneria.app.gsv2.ui.onboarding.splash.models

data class OnBoardingPageItemLottieAnimation(
        val rawId: Int,
        val animWidth: Int,
        val animHeight: Int,
        val placeholder: String,
)
