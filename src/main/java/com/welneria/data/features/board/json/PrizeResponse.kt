/*
 * Gson model for a titled group of prizes. If the JSON has no prizes key, prizes stays null.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PrizeResponse(
        @SerializedName("title") val title:String = "",
        @SerializedName("prizes") val prizes:List<PrizeXResponse>?
)
