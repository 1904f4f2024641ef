/*
 * Switch usage counter with value equality over used and limit.
 */
package app.battle.state

class BattleRankingSwitch(
    override val used: Int,
    override val limit: Int,
) : BattleItemUsage(used = used, limit = limit) {

    /**
     * The is-check keeps a switch from ever equaling a BattleRankingFreeze with the same numbers,
     * even though both extend BattleItemUsage and compare the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingSwitch) return false

        if (used != other.used) return false
        if (limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = used
        result = 31 * result + limit
        return result
    }

    override fun toString(): String {
        return "BattleRankingSwitch(used=$used, limit=$limit)"
    }
}
