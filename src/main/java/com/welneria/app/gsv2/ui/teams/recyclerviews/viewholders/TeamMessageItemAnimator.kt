package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

/** A chat row that can flash to point the user at it (a replied-to message). */
interface TeamMessageItemAnimator {
    fun startHighlightedMessageAnimation()
}
