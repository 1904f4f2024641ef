/*
 * GotBattleResponse wrapping a list of BattleVotingPhoto entries for the voting screen.
 */
package app.battle.ui

import app.battle.state.BattleVotingPhoto

data class GotBattleVoting(val battleVotingPhotoList: List<BattleVotingPhoto>) : GotBattleResponse()
