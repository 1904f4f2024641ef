/*
 * Gson model that pairs the user's rank and score with a LeagueMemberResponse.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MyItemResponse(
        @SerializedName("rank") val rank:Int = 0,
        @SerializedName("score") val score:Int = 0,
        @SerializedName("member") val member:LeagueMemberResponse
)
