/*
 * Trims the list's layout animation at its start. It clears the animation of each of the first
 * numberOfItems rows whose top lies below the visible bottom of the scroll view. End and repeat
 * events do nothing.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.view.animation.Animation

class BattleRankingLayoutAnimationListener(private val numberOfItems: Int, private val fragment: BattleRankingFragment)  : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        for (i in 0 until numberOfItems) {
            val view = fragment.binding.rvBattleRanking.layoutManager?.findViewByPosition(i)
            val viewTop = view?.top ?: 0
            // Example: with scrollY 0 and height 1200, a row at top 1500 gives 300 and is cleared,
            // while a row at exactly 1200 gives 0 and keeps animating.
            val distanceToBottom = viewTop - (fragment.binding.svBattleRanking.scrollY + fragment.binding.svBattleRanking.height)
            if (distanceToBottom > 0) {
                view?.clearAnimation()
            }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
