/*
 * Callbacks for voting: errors from loading or posting, feedback on a posted vote, and each new
 * queue of photos.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import app.battle.ui.GotBattleVotesFeedback
import app.battle.state.BattleVotingPhoto

interface VotingControllerListener {
    fun onError(errorMessage: String)
    fun onVotingError()
    suspend fun onSubmitPhoto(votesFeedback: GotBattleVotesFeedback)
    fun onNewPhotos(votingItems: List<BattleVotingPhoto>)
}
