/*
 * Turbo usage counter identified by id, holding used and limit plus a list of Long values in
 * usedExpired.
 */
package app.battle.state

class BattleRankingTurbo(
    override val used: Int,
    override val limit: Int,
    val id: String,
    val usedExpired: List<Long>,
) : BattleItemUsage(used = used, limit = limit) {

    /**
     * The usedExpired lists must hold the same values in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingTurbo) return false

        if (used != other.used) return false
        if (limit != other.limit) return false
        if (id != other.id) return false
        if (usedExpired != other.usedExpired) return false

        return true
    }

    /**
     * Folds the fields in declaration order. With used 1, limit 3, an id hash h and an empty
     * usedExpired, the result is 31 * (31 * (31 * 1 + 3) + h) + 1.
     */
    override fun hashCode(): Int {
        var result = used
        result = 31 * result + limit
        result = 31 * result + id.hashCode()
        result = 31 * result + usedExpired.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleRankingTurbo(used=$used, limit=$limit, id=$id, usedExpired=$usedExpired)"
    }
}
