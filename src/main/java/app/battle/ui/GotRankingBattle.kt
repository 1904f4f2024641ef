/*
 * Battle response holding the ranking list, the member's state, an optional completed own-ranking
 * entry and the votes left per voting session.
 */
package app.battle.ui

import com.welneria.domain.features.battles.models.local.BattleRankingUI
import app.battle.state.BattleState

data class GotRankingBattle(
    var memberStatusTypes: BattleState = BattleState.IN_BATTLE,
    val battleRanking: List<BattleRankingUI>,
    val battleMyRankingCompleted: BattleMyRankingCompletedUI? = null,
    val votesPerVotingSessionLeft:Int = 0
) : GotBattleResponse()
