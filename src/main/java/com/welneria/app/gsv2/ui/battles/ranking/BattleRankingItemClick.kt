/*
 * Function object that forwards a clicked ranking row to the fragment's onItemClick, which hands
 * it to the view model.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import com.welneria.domain.features.battles.models.local.BattleRankingUI

class BattleRankingItemClick(private val fragment: BattleRankingFragment): (BattleRankingUI) -> Unit {
    override fun invoke(it: BattleRankingUI) {
        fragment.onItemClick(it)
    }

}
