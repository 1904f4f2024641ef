/*
 * Message carrying the battery count available when joining the next challenge from the empty
 * state.
 */
package app.battle.ui

class EmptyStateJoinNextChallengeEvent(
    val availableBatteries: Int,
) : BaseMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyStateJoinNextChallengeEvent) return false

        if (availableBatteries != other.availableBatteries) return false

        return true
    }

    /**
     * The count itself is the hash, so a count of 4 hashes to 4.
     */
    override fun hashCode(): Int {
        return availableBatteries
    }

    override fun toString(): String {
        return "EmptyStateJoinNextChallengeBtnClickEvent(availableBatteries=$availableBatteries)"
    }
}
