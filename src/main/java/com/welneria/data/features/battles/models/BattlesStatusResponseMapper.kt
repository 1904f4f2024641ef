/*
 * Maps the nested member status to BattleState, using a default BattleMemberStatusResponse when it
 * is missing.
 */
@file:JvmName("BattlesStatusResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleState

fun BattlesStatusResponse.toDomain(): BattleState {
    return (this.battleMemberStatus ?: BattleMemberStatusResponse()).toDomain()
}
