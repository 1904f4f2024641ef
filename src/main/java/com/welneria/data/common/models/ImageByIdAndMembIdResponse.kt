/*
 * Gson-mapped response pairing an image id with a member id, both nullable and defaulting to null.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageByIdAndMembIdResponse(
    @SerializedName("id") val imageId: String? = null,
    @SerializedName("member_id") val memberId: String? = null
)
