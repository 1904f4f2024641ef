/*
 * GotBattleResponse with the voted image id, VotingFeedback, submit time and the number of votes
 * left.
 */
package app.battle.ui

data class GotBattleVotesFeedback(val votedImageId: String, val feedback: VotingFeedback, val submitAt: Long, val votesLeft: Int) : GotBattleResponse()
