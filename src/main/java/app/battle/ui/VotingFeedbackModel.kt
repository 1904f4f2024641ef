/*
 * Pairs a voting feedback kind with the Long time at which it was submitted.
 */
package app.battle.ui

data class VotingFeedbackModel(val feedback: VotingFeedback, val submitAt: Long)
