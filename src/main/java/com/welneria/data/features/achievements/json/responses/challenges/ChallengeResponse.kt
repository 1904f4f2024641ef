/*
 * Gson model of a challenge, with each JSON key bound by @SerializedName; the image may be absent,
 * so it is nullable.
 */
package com.welneria.data.features.achievements.json.responses.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: ChallengeStatusResponse,
    @SerializedName("image")
    val image: ImageResponse?
)
