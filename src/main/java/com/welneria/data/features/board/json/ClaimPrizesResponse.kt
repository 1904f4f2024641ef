/*
 * Gson model of a claim result, with an optional lottie object and an optional prize list.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

@Keep
data class ClaimPrizesResponse(
    val lottie: LottieResponse?,
    val prizes: List<ClaimPrizeResponse>?
)
