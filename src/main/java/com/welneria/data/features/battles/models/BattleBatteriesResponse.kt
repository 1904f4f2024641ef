/*
 * Gson model of battery count and cooldowns; null defaults give the no-argument form used as a
 * fallback.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleBatteriesResponse (
    @SerializedName("batteries")
    val batteries: Int? = null,
    @SerializedName("cooldowns")
    val batteriesCoolDown: List<BattleCoolDownResponse>? = null
)
