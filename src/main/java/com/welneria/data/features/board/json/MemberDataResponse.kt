/*
 * Board member payload: bucketed member lists, board config, feature popup messages and the
 * "my_item" entry, each nullable.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * buckets has no SerializedName, so its JSON key is the property name itself.
 */
@Keep
data class MemberDataResponse(
    val buckets: MembersBucketsResponse?,
    @SerializedName("config")
    val boardConfig: BoardConfigResponse?,
    @SerializedName("feature_messages")
    val popupMessages: List<FeatureMessageResponse>?,
    @SerializedName("my_item")
    val myItem: LeagueMemberResponse?,
)
