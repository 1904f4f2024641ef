/*
 * Carries a boost state from JSON and an optional timeout, which stays null when the key is
 * missing.
 */
package com.welneria.data.features.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BoostStateResponse

data class BoostResponse(
    @SerializedName("state")
    val state: BoostStateResponse,
    @SerializedName("timeout")
    val timeout: Long?
)
