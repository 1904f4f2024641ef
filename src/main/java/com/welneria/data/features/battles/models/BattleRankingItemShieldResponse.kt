/*
 * Holds a shield's expire and start_time values and maps them, in that order, to
 * BattleRankingItemShield, with each absent value becoming 0L.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.battles.models.remote.BattleRankingItemShield

@Keep
data class BattleRankingItemShieldResponse(
    @SerializedName("expire") val expire: Long? = null,
    @SerializedName("start_time") val startTime: Long? = null
)

fun BattleRankingItemShieldResponse.toDomain() = BattleRankingItemShield(expire ?: 0L, startTime ?: 0L)
