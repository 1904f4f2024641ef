/*
 * Gson model of one cooldown, read from JSON key expire into chargingTimeLeft.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleCoolDownResponse(
    @SerializedName("expire")
    val chargingTimeLeft: Long? = null,
)
