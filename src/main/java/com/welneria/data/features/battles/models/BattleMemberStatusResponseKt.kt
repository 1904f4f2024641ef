/*
 * Maps status to BattleState, giving NO_STATE when status is missing.
 */
@file:JvmName("BattleMemberStatusResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleState

fun BattleMemberStatusResponse.toDomain(): BattleState =
    status?.toDomain() ?: BattleState.NO_STATE
