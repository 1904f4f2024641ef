/*
 * Holds a waiting-room status together with a participant count.
 */
package app.battle.state

data class BattleWaitingRoomState(
    val status: BattleStatus2,
    val participants: Int
)
