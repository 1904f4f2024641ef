/*
 * Builds a BattleRankingSwitch, turning a missing used or limit into 0, so an empty payload reads
 * as 0 of 0.
 */
@file:JvmName("BattleRankingSwitchResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleRankingSwitch

fun BattleRankingSwitchResponse.toDomain(): BattleRankingSwitch {
    return BattleRankingSwitch(
        used ?: 0,
        limit ?: 0
    )
}
