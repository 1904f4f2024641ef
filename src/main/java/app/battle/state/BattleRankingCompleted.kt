/*
 * Pairs the full list of battle rankings with the player's own completed result.
 */
package app.battle.state

import com.welneria.domain.features.battles.models.remote.BattleRanking

class BattleRankingCompleted(
    val battleRanking: List<BattleRanking>,
    val myRankingCompleted: BattleMyRankingCompleted,
) {

    /**
     * Two instances are equal only when the ranking lists match in order and the nested
     * BattleMyRankingCompleted values pass their own field-by-field check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingCompleted) return false

        if (battleRanking != other.battleRanking) return false
        if (myRankingCompleted != other.myRankingCompleted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = battleRanking.hashCode()
        result = 31 * result + myRankingCompleted.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleRankingCompleted(battleRanking=$battleRanking, myRankingCompleted=$myRankingCompleted)"
    }
}
