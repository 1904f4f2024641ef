/*
 * Builds a BattleRankingShield, with missing counts as 0 and a missing type as an empty string.
 */
@file:JvmName("BattleRankingShieldResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleRankingShield

fun BattleRankingShieldResponse.toDomain(): BattleRankingShield {
    return BattleRankingShield(
        used ?: 0,
        limit ?: 0,
        type.orEmpty(),
    )
}
