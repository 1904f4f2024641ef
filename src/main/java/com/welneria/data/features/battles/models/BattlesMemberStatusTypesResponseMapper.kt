/*
 * Finds the BattleState whose value equals this value; when none matches, the result is NO_STATE.
 */
@file:JvmName("BattlesMemberStatusTypesResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleState

fun BattlesMemberStatusTypesResponse.toDomain(): BattleState {
    return BattleState.values().find {
        it.value == this.value
    } ?: BattleState.NO_STATE
}
