/*
 * Plain data class with no base type that bundles a BattleRanking, its reward and achievement
 * lists, and an integer rank.
 */
package app.battle.ui

import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.common.models.remote.Reward
import com.welneria.domain.features.battles.models.remote.BattleRanking

data class BattleMyRankingCompletedUI(val ranking: BattleRanking, val rewards: List<Reward>, val achievements: List<Achievement>, val rank: Int)
