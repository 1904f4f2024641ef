/*
 * IntroImageResponse and LbImageResponse are identical Gson models, each pairing an image id with
 * a member id.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IntroImageResponse(
        @SerializedName("id") val id: String = "",
        @SerializedName("member_id") val memberId: String = ""
)

@Keep
data class LbImageResponse(
        @SerializedName("id") val id: String = "",
        @SerializedName("member_id") val memberId: String = ""
)
