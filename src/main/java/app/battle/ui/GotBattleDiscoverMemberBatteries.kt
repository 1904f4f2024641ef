/*
 * BaseEffect wrapping a single BattleBatteries value in its data field.
 */
package app.battle.ui

import app.battle.state.BattleBatteries

data class GotBattleDiscoverMemberBatteries(val data: BattleBatteries) : BaseEffect()
