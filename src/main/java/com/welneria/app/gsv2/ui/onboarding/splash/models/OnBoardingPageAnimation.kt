/*
 * Frame range, playback speed and element timings for one splash page animation; the lottie title
 * and button timings are optional.
 */
package com.welneria.app.gsv2.ui.onboarding.splash.models

data class OnBoardingPageAnimation(
    val startFrame: Int,
    val endFrame: Int,
    val speed: Float,
    val titleContentAnimation: OnBoardingPageItemAnimation,
    val lottieTitleAnimation: OnBoardingPageItemLottieAnimation?,
    val buttonAnimation: OnBoardingPageItemAnimation?,
)
