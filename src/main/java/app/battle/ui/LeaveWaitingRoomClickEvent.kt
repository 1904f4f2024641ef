/*
 * BaseMessage with the current waiting participant count and the maximum participant count.
 */
package app.battle.ui

data class LeaveWaitingRoomClickEvent(val waitingParticipants: Int, val maxParticipants: Int) : BaseMessage()
