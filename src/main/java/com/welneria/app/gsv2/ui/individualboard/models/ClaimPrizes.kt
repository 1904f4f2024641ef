/*
 * Groups a Lottie with a prize list; both may be null.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class ClaimPrizes(
    val lottie: Lottie?,
    val prizes: List<ClaimPrize>?
)
