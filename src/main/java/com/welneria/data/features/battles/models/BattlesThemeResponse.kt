/*
 * Holds a battle theme as parsed from JSON, with @SerializedName mapping snake_case keys such as
 * max_photo_submits onto the property names.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.ImageByIdAndMembIdResponse

@Keep
data class BattlesThemeResponse(
    val id: Long? = null,
    @SerializedName("image")
    val imageByIdAndMembIdResponse: ImageByIdAndMembIdResponse? = null,
    val title: String? = null,
    val duration: Int? = null,
    @SerializedName("welcome_message")
    val welcomeMessage: String? = null,
    @SerializedName("max_participants")
    val maxParticipants: Int? = null,
    @SerializedName("max_photo_submits")
    val maxPhotosToSubmit: Int? = null
)
