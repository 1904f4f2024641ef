/*
 * Maps the waiting room reply to domain state: a missing status becomes ERROR before mapping, and
 * missing participants become 0.
 */
@file:JvmName("BattleWaitingRoomStateResponseKt")

package com.welneria.data.features.battles.models

import app.battle.state.BattleWaitingRoomState

fun BattleWaitingRoomStateResponse.toDomain(): BattleWaitingRoomState {
    return BattleWaitingRoomState(
        status = (this.battleWaitingRoomStatus
            ?: BattleWaitingRoomStatusTypesResponse.ERROR).toDomain(),
        participants = this.battleWaitingParticipants ?: 0
    )
}
