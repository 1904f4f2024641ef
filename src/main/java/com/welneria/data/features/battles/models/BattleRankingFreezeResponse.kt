/*
 * Carries freeze used and limit counts and maps them to BattleRankingFreeze, with each absent
 * count becoming 0.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.battle.state.BattleRankingFreeze

@Keep
data class BattleRankingFreezeResponse(
    @SerializedName("used") val used: Int?  = null,
    @SerializedName("limit") val limit: Int? = null
)

fun BattleRankingFreezeResponse.toDomain() = BattleRankingFreeze(used ?: 0, limit ?: 0)
