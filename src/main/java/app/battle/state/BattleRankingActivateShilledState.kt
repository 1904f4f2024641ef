/*
 * Wraps one ActivateShieldResult in a state holder whose equality, hash and text all come from
 * that enum constant.
 */
package app.battle.state

class BattleRankingActivateShilledState(
    val state: ActivateShieldResult,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleRankingActivateShilledState) return false

        if (state != other.state) return false

        return true
    }

    /**
     * An enum hash is identity-based, so it can differ between runs but stays stable within one.
     */
    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "BattleRankingActivateShilledState(state=$state)"
    }
}
