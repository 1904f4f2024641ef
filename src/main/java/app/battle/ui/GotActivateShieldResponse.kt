/*
 * Response carrying the ActivateShieldResult of a shield activation attempt, compared by that
 * single enum value.
 */
package app.battle.ui

import app.battle.state.ActivateShieldResult

class GotActivateShieldResponse(
    val activateShilledState: ActivateShieldResult,
) : GotBattleResponse() {

    /**
     * Two responses holding the same result constant are equal, so two separately created
     * MISSING_RESOURCE responses compare as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GotActivateShieldResponse) return false

        if (activateShilledState != other.activateShilledState) return false

        return true
    }

    override fun hashCode(): Int {
        return activateShilledState.hashCode()
    }

    override fun toString(): String {
        return "GotActivateShieldResponse(activateShilledState=$activateShilledState)"
    }
}
