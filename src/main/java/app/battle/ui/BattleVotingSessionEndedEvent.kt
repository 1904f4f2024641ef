/*
 * Summary of a closed voting session: the close reason, the battle id, the total votes, separate
 * success, fail and error counts, and the exposure meter status.
 */
package app.battle.ui

data class BattleVotingSessionEndedEvent(
    val uiAction: SessionCloseReason,
    val battleId: String,
    val totalVotes: Int,
    val successInVotingSession: Int,
    val failInVotingSession: Int,
    val errorInVotingSession: Int,
    val exposureMeterStatus: Float,
) : BaseMessage()
