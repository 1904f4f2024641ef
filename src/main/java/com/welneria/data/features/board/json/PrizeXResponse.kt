/*
 * Gson model of one prize, which pairs a type string with an integer amount.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PrizeXResponse(
        @SerializedName("type") val type: String = "",
        @SerializedName("amount") val amount:Int = 0
)
