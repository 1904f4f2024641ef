package com.welneria.app.gsv2.ui.onboarding.domain.models

/**
 * Timing values for one page item's out and in transitions. The in phase waits inDelay before
 * running.
 */
data class OnBoardingPageItemAnimation(
    val outDuration: Long,
    val inDelay: Long,
    val inDuration: Long,
)
