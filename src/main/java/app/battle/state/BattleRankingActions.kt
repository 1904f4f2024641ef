/*
 * Groups the usage counters for each battle item a ranking entry can spend: one switch counter,
 * one freeze counter, and lists of turbo and shield counters.
 */
package app.battle.state

class BattleRankingActions(
    val switchUsage: BattleRankingSwitch,
    val turbos: List<BattleRankingTurbo>,
    val freeze: BattleRankingFreeze,
    val shield: List<BattleRankingShield>,
) {

    /**
     * Two instances match only when both lists hold equal items in the same order. Reordering the
     * turbos or shields makes them unequal even with the same contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingActions) return false

        if (switchUsage != other.switchUsage) return false
        if (turbos != other.turbos) return false
        if (freeze != other.freeze) return false
        if (shield != other.shield) return false

        return true
    }

    override fun hashCode(): Int {
        var result = switchUsage.hashCode()
        result = 31 * result + turbos.hashCode()
        result = 31 * result + freeze.hashCode()
        result = 31 * result + shield.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleRankingActions(switch=$switchUsage, turbos=$turbos, freeze=$freeze, shield=$shield)"
    }
}
