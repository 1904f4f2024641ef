/*
 * Finds the domain status whose value equals this value, e.g. "battleStarted" gives its match; no
 * match yields ERROR.
 */
@file:JvmName("BattleWaitingRoomStatusTypesResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleStatus2 as BattleStatus

fun BattleWaitingRoomStatusTypesResponse.toDomain(): BattleStatus {
    return BattleStatus.values().find {
        it.value == this.value
    } ?: BattleStatus.ERROR
}
