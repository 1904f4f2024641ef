/*
 * Battle response wrapping the ranking actions for a battle.
 */
package app.battle.ui

import app.battle.state.BattleRankingActions

data class GotRankingActions(val battleRankingActions: BattleRankingActions) : GotBattleResponse()
