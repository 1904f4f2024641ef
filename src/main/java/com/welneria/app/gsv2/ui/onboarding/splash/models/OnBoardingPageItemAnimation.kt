/*
 * Out duration, in delay and in duration for one animated element.
 */
package com.welneria.app.gsv2.ui.onboarding.splash.models

data class OnBoardingPageItemAnimation(
    val outDuration: Long,
    val inDelay: Long,
    val inDuration: Long,
)
