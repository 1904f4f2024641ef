/*
 * Three Long timings for an element's exit, delay before re-entry, and re-entry.
 */
package com.welneria.app.gsv2.ui.onboarding.models

data class OnBoardingPageItemAnimation(
    val outDuration: Long,
    val inDelay: Long,
    val inDuration: Long
)
