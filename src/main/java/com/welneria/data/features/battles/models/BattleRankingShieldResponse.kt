/*
 * Gson payload with a shield type plus its used count and limit, all optional and null by default.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleRankingShieldResponse(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("used")
    val used: Int? = null,

    @SerializedName("limit")
    val limit: Int? = null
)
