/*
 * Contract for loading voting photos and reporting a choice between two shown photos.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import app.battle.state.BattleVotingPhoto

interface VotingControllerInterface {
    suspend fun onVotingItemSelected(selectedItem: BattleVotingPhoto, otherItem: BattleVotingPhoto)
    suspend fun getVotingPhotos()
}
