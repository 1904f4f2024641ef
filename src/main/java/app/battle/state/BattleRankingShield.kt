/*
 * Shield usage counter that also carries a type string, which the freeze and switch counters lack.
 */
package app.battle.state

class BattleRankingShield(
    override val used: Int,
    override val limit: Int,
    val type: String,
) : BattleItemUsage(used = used, limit = limit) {

    /**
     * Only the fields declared here are compared, since the BattleItemUsage base adds nothing. The
     * type must match exactly, case included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingShield) return false

        if (used != other.used) return false
        if (limit != other.limit) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = used
        result = 31 * result + limit
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleRankingShield(used=$used, limit=$limit, type=$type)"
    }
}
