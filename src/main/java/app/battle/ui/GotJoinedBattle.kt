/*
 * Battle response carrying the data of the joined battle.
 */
package app.battle.ui

import com.welneria.domain.features.battles.models.remote.BattleJoined

data class GotJoinedBattle(val battleJoined: BattleJoined) : GotBattleResponse()
