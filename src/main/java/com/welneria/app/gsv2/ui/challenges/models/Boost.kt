/*
 * Gson-mapped boost status: its state plus a timeout that the JSON may omit.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.types.BoostState

data class Boost(
    @SerializedName("state") val state: BoostState,
    @SerializedName("timeout") val timeout: Long?
)
