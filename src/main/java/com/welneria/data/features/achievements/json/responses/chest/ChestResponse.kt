/*
 * Pairs a chest's attributes with the member's chest record, both nested JSON objects parsed by
 * Gson.
 */
package com.welneria.data.features.achievements.json.responses.chest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChestResponse(
    @SerializedName("chest_attributes") val chestAttributes: ChestAttributesResponse,
    @SerializedName("member_chest") val memberChest: MemberChestResponse
)
