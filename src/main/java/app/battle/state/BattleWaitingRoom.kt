/*
 * Combines a waiting-room state with a BattlesTheme and compares them by value.
 */
package app.battle.state

import com.welneria.domain.features.battles.models.remote.BattlesTheme

class BattleWaitingRoom(
    val battleWaitingRoomState: BattleWaitingRoomState,
    val battlesTheme: BattlesTheme,
) {

    /**
     * Equality rests on the equals of BattleWaitingRoomState and BattlesTheme, so rooms match only
     * as far as those types compare by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleWaitingRoom) return false

        if (battleWaitingRoomState != other.battleWaitingRoomState) return false
        if (battlesTheme != other.battlesTheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = battleWaitingRoomState.hashCode()
        result = 31 * result + battlesTheme.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleWaitingRoom(battleWaitingRoomState=$battleWaitingRoomState, battlesTheme=$battlesTheme)"
    }
}
