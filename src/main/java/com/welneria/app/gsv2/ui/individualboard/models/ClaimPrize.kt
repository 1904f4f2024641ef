/*
 * One prize entry; only type has no default and may be null.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class ClaimPrize(
    val amount: Int = 0,
    val lottie: String = "",
    val type: String?,
)
