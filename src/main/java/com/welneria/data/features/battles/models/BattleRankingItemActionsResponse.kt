package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.battles.models.remote.BattleRankingItemActions
import com.welneria.domain.features.battles.models.remote.BattleRankingItemFreeze
import com.welneria.domain.features.battles.models.remote.BattleRankingItemShield

@Keep
data class BattleRankingItemActionsResponse(
    @SerializedName("freeze") val freeze: BattleRankingItemFreezeResponse? = null,
    @SerializedName("shield") val shield: BattleRankingItemShieldResponse? = null,
) : BaseResponse()

/**
 * A missing sub-object becomes a zero-valued domain object: the shield gets 0L for both expire and
 * start time, and the freeze gets 0L expiry, the same as their mappers give for all-null fields.
 */
fun BattleRankingItemActionsResponse.toDomain(): BattleRankingItemActions = BattleRankingItemActions(
    shield = shield?.toDomain() ?: BattleRankingItemShield(0L, 0L),
    freeze = freeze?.toDomain() ?: BattleRankingItemFreeze(0L)
)
