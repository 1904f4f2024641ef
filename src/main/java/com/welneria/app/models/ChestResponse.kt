/*
 * Gson model pairing a chest's attributes with the member's chest record, read from the
 * chest_attributes and member_chest keys.
 */
package com.welneria.app.models

import com.google.gson.annotations.SerializedName

data class ChestResponse(
        @SerializedName("chest_attributes")
        val chestAttributes: ChestAttributes,
        @SerializedName("member_chest")
        val memberChest: MemberChest,
)
