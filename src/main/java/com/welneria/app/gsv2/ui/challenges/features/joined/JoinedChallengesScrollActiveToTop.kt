/*
 * Scrolls the active challenges list back to its first item, which requires the fragment's view to
 * exist.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R

fun JoinedChallengesFragment.scrollActiveChallengesToTop() {
    val recyclerView = view!!.findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
    recyclerView.scrollToPosition(0)
}
