/*
 * Holds a battery balance: the count of batteries ready now, plus a list of charging ones. Two
 * balances are equal only when both fields match.
 */
package app.battle.state

import com.welneria.domain.features.battles.models.remote.BattleCoolDown

class BattleBatteries(
    val availableBatteries: Int,
    val chargingBatteries: List<BattleCoolDown>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleBatteries) return false

        if (availableBatteries != other.availableBatteries) return false
        if (chargingBatteries != other.chargingBatteries) return false

        return true
    }

    /**
     * Starts from the count and folds in the list hash. For 3 available and an empty list this
     * gives 31 * 3 + 1 = 94.
     */
    override fun hashCode(): Int {
        var result = availableBatteries
        result = 31 * result + chargingBatteries.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleBatteries(availableBatteries=$availableBatteries, chargingBatteries=$chargingBatteries)"
    }
}
