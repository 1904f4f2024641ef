/*
 * Unwraps battery data to BattleBatteries, so a missing value yields zero batteries and no
 * cooldowns.
 */
@file:JvmName("BattleMemberBatteriesResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleBatteries

fun BattleMemberBatteriesResponse.toDomain(): BattleBatteries = let {
    (battleBatteriesResponse ?: BattleBatteriesResponse()).toDomain()
}
