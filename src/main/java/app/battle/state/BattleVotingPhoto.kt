/*
 * Describes one photo up for voting: its image id, the member id it belongs to, and an adult flag.
 */
package app.battle.state

class BattleVotingPhoto(
    val imageId: String,
    val memberId: String,
    val adult: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleVotingPhoto) return false

        if (imageId != other.imageId) return false
        if (memberId != other.memberId) return false
        if (adult != other.adult) return false

        return true
    }

    /**
     * The flag adds 1 when set and 0 otherwise, so two photos that differ only in adult get hashes
     * one apart.
     */
    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + memberId.hashCode()
        result = 31 * result + (if (adult) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BattleVotingPhoto(imageId=$imageId, memberId=$memberId, adult=$adult)"
    }
}
