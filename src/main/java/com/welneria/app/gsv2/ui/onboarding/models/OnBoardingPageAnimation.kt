/*
 * Groups a frame range and speed with timings for each page element; the Lottie and button parts
 * may be null.
 */
package com.welneria.app.gsv2.ui.onboarding.models

data class OnBoardingPageAnimation(
    val startFrame: Int,
    val endFrame: Int,
    val speed: Float,
    val titleContentAnimation: OnBoardingPageItemAnimation,
    val lottieTitleAnimation: OnBoardingPageItemLottieAnimation?,
    val buttonAnimation: OnBoardingPageItemAnimation?
)
