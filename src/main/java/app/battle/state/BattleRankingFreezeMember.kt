/*
 * Wraps one BattleActionResult, with equality, hash and text all taken from it.
 */
package app.battle.state

class BattleRankingFreezeMember(
    val state: BattleActionResult,
) {

    /**
     * Two holders are equal exactly when their wrapped results are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingFreezeMember) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "BattleRankingFreezeMember(state=$state)"
    }
}
