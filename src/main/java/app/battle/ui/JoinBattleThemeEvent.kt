/*
 * Request to join a battle theme with a chosen list of photo ids, compared by value.
 */
package app.battle.ui

class JoinBattleThemeEvent(
    val battleThemeId: Long,
    val photoIds: List<String>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinBattleThemeEvent) return false

        if (battleThemeId != other.battleThemeId) return false
        if (photoIds != other.photoIds) return false

        return true
    }

    /**
     * With theme id 7 and no photos, the hash is 31 * 7 + 1 = 218. Changing the photo order
     * changes both equality and the hash.
     */
    override fun hashCode(): Int {
        var result = battleThemeId.hashCode()
        result = 31 * result + photoIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "JoinBattleThemeEvent(battleThemeId=$battleThemeId, photoIds=$photoIds)"
    }
}
