/*
 * Holds the raw ranking turbo counters, id and expiry times as parsed from JSON, with every field
 * nullable.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the class so Gson can still fill its fields by reflection.
 */
@Keep
data class BattleRankingTurboResponse(
    @SerializedName("id")
    val id: String? = null,

    val type: String? = null,

    val used: Int? = null,

    val limit: Int? = null,

    @SerializedName("expires")
    val usedExpired: List<Long>? = null
)
