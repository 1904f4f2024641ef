/*
 * Builds GotJoinedBattle, converting an empty BattleMyActiveResponse when no battle arrived.
 */
@file:JvmName("BattleJoinedResponseKt")

package com.welneria.data.features.battles.models

import app.battle.ui.GotJoinedBattle

fun BattleJoinedResponse.toDomain(): GotJoinedBattle = GotJoinedBattle(
    (battleJoined ?: BattleMyActiveResponse()).toDomain()
)
