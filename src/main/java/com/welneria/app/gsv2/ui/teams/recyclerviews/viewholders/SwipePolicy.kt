package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

/**
 * A chat row tells the swipe-to-reply callback whether it may be swiped.
 */
interface SwipePolicy {
    fun canBeSwiped(): Boolean
}
