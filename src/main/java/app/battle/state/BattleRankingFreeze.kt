/*
 * Freeze usage counter that records how many freezes were used and the limit.
 */
package app.battle.state

class BattleRankingFreeze(
    override val used: Int,
    override val limit: Int,
) : BattleItemUsage(used = used, limit = limit) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingFreeze) return false

        if (used != other.used) return false
        if (limit != other.limit) return false

        return true
    }

    /**
     * Uses the same formula as BattleRankingSwitch, so a freeze and a switch with used 2 and limit
     * 5 both hash to 31 * 2 + 5 = 67. The type check in equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = used
        result = 31 * result + limit
        return result
    }

    override fun toString(): String {
        return "BattleRankingFreeze(used=$used, limit=$limit)"
    }
}
