/*
 * Splits league members into three nullable lists under the JSON keys drop, promote and stay.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each list stays null when its key is absent.
 */
@Keep
data class MembersBucketsResponse(
    @SerializedName("drop")
    val drop: List<LeagueMemberResponse>?,
    @SerializedName("promote")
    val promote: List<LeagueMemberResponse>?,
    @SerializedName("stay")
    val stay: List<LeagueMemberResponse>?,
)
