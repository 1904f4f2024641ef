/*
 * Holds the completed-ranking payload, with an optional entry for the current user and an optional
 * ranking list, and maps it to the domain BattleRankingCompleted.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import app.battle.state.BattleRankingCompleted

@Keep
data class BattleRankingCompletedResponse(
    @SerializedName("me") val battleRankingMyItemResponse: BattleRankingMyItemResponse? = null,
    @SerializedName("ranking") val battleRankingsResponse: List<BattleRankingResponse>? = null,
) : BaseResponse()

/**
 * A missing list becomes empty, and a missing user entry is replaced by a default
 * BattleRankingMyItemResponse before mapping.
 */
fun BattleRankingCompletedResponse.toDomain(): BattleRankingCompleted = BattleRankingCompleted(
    battleRankingsResponse.orEmpty().map { it.toDomain() },
    (battleRankingMyItemResponse ?: BattleRankingMyItemResponse()).toDomain()
)
