/*
 * One row of individual event data: member identity and display fields, a non-null rank, goal type
 * with its parameter and achieved amount, and a lastIndex flag.
 */
package app.team.data.model.event

import app.board.model.BoardEventType

data class IndvEventsChild(
    val memberId: String?,
    val rank: Int,
    val avatarUrl: String?,
    val name: String?,
    val username: String?,
    val userStatus: String?,
    val goalType: BoardEventType?,
    val goalParam: String?,
    val achieveMount: String?,
    val lastIndex: Boolean,
)
