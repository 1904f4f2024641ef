/*
 * Function object that returns the fragment it was built with on every call.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import androidx.fragment.app.Fragment

private class BattleRankingFragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke() = thisViewModels
}
