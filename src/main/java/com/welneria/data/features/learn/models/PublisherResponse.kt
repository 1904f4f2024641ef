/*
 * Gson model of a video publisher; JSON user_name fills userName, and only id is non-nullable.
 */
package com.welneria.data.features.learn.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublisherResponse(
    val id: String,
    val name: String?,
    val avatar: String?,
    @SerializedName("user_name")
    val userName: String?,
)
