/*
 * Wraps a freeze's expire value and maps it to BattleRankingItemFreeze, turning an absent value
 * into 0L.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.battles.models.remote.BattleRankingItemFreeze

@Keep
data class BattleRankingItemFreezeResponse(@SerializedName("expire") val expire: Long? = null)

fun BattleRankingItemFreezeResponse.toDomain() = BattleRankingItemFreeze(expire ?: 0L)
