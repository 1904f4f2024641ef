/*
 * BaseAction wrapping a single BattleWaitingRoom value in its data field.
 */
package app.battle.ui

import app.battle.state.BattleWaitingRoom

data class GotBattleWaitingRoomData(val data: BattleWaitingRoom) : BaseAction()
