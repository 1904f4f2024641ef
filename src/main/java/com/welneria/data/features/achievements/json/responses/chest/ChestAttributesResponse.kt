/*
 * Holds a chest's attributes as Gson parses them from a JSON object.
 */
package com.welneria.data.features.achievements.json.responses.chest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key icon fills imgUrl; the other keys map one-to-one onto properties.
 */
@Keep
data class ChestAttributesResponse(
    @SerializedName("chest_id") val chestId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("icon") val imgUrl: String,
    @SerializedName("animation") val animation: String
)
