package com.welneria.data.features.battles.models

import app.battle.state.BattleWaitingRoom

// Missing parts fall back to empty responses before mapping
fun BattleWaitingRoomResponse.toDomain() = BattleWaitingRoom(
    battleWaitingRoomState = (this.battleWaitingRoomStateResponse ?: BattleWaitingRoomStateResponse()).toDomain(),
    battlesTheme = (this.theme ?: BattlesThemeResponse()).toDomain()
)
