/*
 * Battle response wrapping the result of freezing a battle member.
 */
package app.battle.ui

import app.battle.state.BattleActionResult

data class GotFreezeMemberResponse(val freezeBattleMemberState: BattleActionResult) : GotBattleResponse()
