package com.welneria.data.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChestResponse(
    @SerializedName("chest_attributes") val chestAttributes: ChestAttributesResponse? = null,
    @SerializedName("member_chest") val memberChest: MemberChestResponse? = null
)
