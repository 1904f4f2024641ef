/*
 * Holds the photos offered for voting. Two votings are equal only if their image lists match in
 * the same order.
 */
package app.battle.state

class BattleVoting(
    val images: List<BattleVotingPhoto>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleVoting) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun toString(): String {
        return "BattleVoting(images=$images)"
    }
}
