/*
 * Gson model for one entry of a challenge list, pairing a challenge with its top image.
 */
package com.welneria.data.features.achievements.json.responses.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeItemResponse(
    @SerializedName("challenge")
    val challenge: ChallengeResponse,
    @SerializedName("top_image")
    val topImage: ImageResponse
)
