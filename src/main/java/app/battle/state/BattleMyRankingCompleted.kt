/*
 * Bundles the player's own final ranking with the rewards and achievements earned, and compares
 * all three fields by value.
 */
package app.battle.state

import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.common.models.remote.Reward
import com.welneria.domain.features.battles.models.remote.BattleRanking

class BattleMyRankingCompleted(
    val ranking: BattleRanking,
    val rewards: List<Reward>,
    val achievements: List<Achievement>,
) {

    /**
     * Equality relies on the equals of BattleRanking, Reward and Achievement. Both lists must also
     * match element by element in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleMyRankingCompleted) return false

        if (ranking != other.ranking) return false
        if (rewards != other.rewards) return false
        if (achievements != other.achievements) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ranking.hashCode()
        result = 31 * result + rewards.hashCode()
        result = 31 * result + achievements.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleMyRankingCompleted(ranking=$ranking, rewards=$rewards, achievements=$achievements)"
    }
}
