/*
 * Gson model of an image reference, holding its id and member_id as strings.
 */
package com.welneria.data.features.achievements.json.responses.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("member_id")
    val memberId: String
)
