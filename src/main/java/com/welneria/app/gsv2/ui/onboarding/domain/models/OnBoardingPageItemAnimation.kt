package com.welneria.app.gsv2.ui.onboarding.domain.models

/**
 * Timing values for one page item's out and in transitions. The in phase waits inDelay before
 * running.
 */
data class OnBoardingPageItemAnimation(
    val outDuration: Long,
    val inDelay: Long,
    val inDuration: Long,
) {
    /** The pages' form: delay is the out phase, fromDelay the wait before the in phase, animationTime its length. */
    constructor(delay: Int, fromDelay: Int, animationTime: Int) : this(delay.toLong(), fromDelay.toLong(), animationTime.toLong())
}
