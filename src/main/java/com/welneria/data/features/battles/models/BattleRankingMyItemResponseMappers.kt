/*
 * Maps the caller's ranking payload to the completed-state domain object.
 */
@file:JvmName("BattleRankingMyItemResponseKt")

package com.welneria.data.features.battles.models

import com.welneria.data.common.models.toDomain
import app.battle.state.BattleMyRankingCompleted

fun BattleRankingMyItemResponse.toDomain(): BattleMyRankingCompleted {
    // A missing ranking is mapped from an empty BattleRankingResponse and so takes that mapper's
    // defaults, such as zero votes; missing lists become empty.
    return BattleMyRankingCompleted(
        battleRankingResponse?.toDomain() ?: BattleRankingResponse().toDomain(),
        rewards?.map { it.toDomain() } ?: emptyList(),
        achievements?.map { it.toDomain() } ?: emptyList(),
    )
}
