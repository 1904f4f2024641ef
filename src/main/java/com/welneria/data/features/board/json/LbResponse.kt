package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An event's leaderboard: its prize tiers with their members, and the member's own row.
 */
@Keep
data class LbResponse(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("items") val items: List<ItemResponse>?,
        @SerializedName("me") val me: MyItemResponse?
)

/**
 * One prize tier of a leaderboard.
 */
@Keep
data class ItemResponse(
        @SerializedName("members") val members: List<IndvEventsMembResponse>?,
        @SerializedName("prize") val prize: PrizeResponse?
)
