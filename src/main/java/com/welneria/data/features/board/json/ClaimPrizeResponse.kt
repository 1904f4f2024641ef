/*
 * Gson model of one claimed prize, with its amount, lottie string and optional type.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

@Keep
data class ClaimPrizeResponse(
    val amount: Int = 0,
    val lottie: String = "",
    val type: String?,
)
