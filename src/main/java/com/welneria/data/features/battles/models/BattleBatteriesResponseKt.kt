/*
 * Converts battery data to BattleBatteries, where a missing count becomes 0 and missing cooldowns
 * become an empty list.
 */
@file:JvmName("BattleBatteriesResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleBatteries

fun BattleBatteriesResponse.toDomain(): BattleBatteries =
    BattleBatteries(
        batteries ?: 0,
        batteriesCoolDown.orEmpty().map { it.toDomain() }
    )
