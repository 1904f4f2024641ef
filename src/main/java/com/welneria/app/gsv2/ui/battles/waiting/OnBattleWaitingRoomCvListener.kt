/*
 * Callbacks from the waiting-room views: a time-out reason string, or a leave request.
 */
package com.welneria.app.gsv2.ui.battles.waiting

import app.battle.state.BattleWaitingRoom

interface OnBattleWaitingRoomCvListener {
    fun battleTimeOutEvent(mixpanelUiAction: String)
    fun leaveBattleThemeEvent(battleWaitingRoom: BattleWaitingRoom)
}
