/*
 * Wraps the sound list together with its version number, on top of the shared base response
 * fields.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * Both fields may be absent and then stay null.
 */
@Keep
data class BattleSoundsResponse(
        @SerializedName("list")
        val listOfSounds: BattleSoundsListResponse? = null,

        @SerializedName("version")
        val version: Int? = null
) : BaseResponse()
