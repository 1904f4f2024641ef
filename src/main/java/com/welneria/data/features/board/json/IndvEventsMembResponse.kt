/*
 * Pairs an optional member with its rank and score from JSON; both numbers default to 0 when built
 * in Kotlin without them.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IndvEventsMembResponse(
        @SerializedName("member")
        val member: LeagueMemberResponse?,
        @SerializedName("rank")
        val rank: Int = 0,
        @SerializedName("score")
        val score: Int = 0
)
