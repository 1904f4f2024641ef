/*
 * Describes one page transition: a frame range and playback speed, plus item timings for the title
 * and content, an optional Lottie title and an optional button.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

data class OnBoardingPageAnimation(
    val startFrame: Int,
    val endFrame: Int,
    val speed: Float, // negative for previous
    val titleContentAnimation: OnBoardingPageItemAnimation,
    val lottieTitleAnimation: OnBoardingPageItemLottieAnimation? = null,
    val buttonAnimation: OnBoardingPageItemAnimation? = null,
)
