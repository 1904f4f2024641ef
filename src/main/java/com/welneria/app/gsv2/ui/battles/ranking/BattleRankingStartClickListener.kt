/*
 * Click handler that requests voting photos from the view model first, then opens the voting
 * screen.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.view.View

class BattleRankingStartClickListener(private val fragment: BattleRankingFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.getVotingPhotos()
        fragment.openVoteScreen()
    }

}
