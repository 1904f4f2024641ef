/*
 * Gson payload holding a used count and a limit, both optional and null by default.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleRankingSwitchResponse(
    @SerializedName("used")
    val used: Int? = null,

    @SerializedName("limit")
    val limit: Int? = null
)
