/*
 * Scroll listener for the joined challenges list that does two jobs on each scroll callback. It
 * marks a completed challenge at a visible edge of the list as watched and redraws that row. It
 * also requests the next page of completed challenges once the list nears its end. A fragment flag
 * gates the paging, so only one request goes out until the flag is set again.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R

internal class JoinedChallengesScrollListener(
    private val view: RecyclerView,
    private val fragment: JoinedChallengesFragment
): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val linearLayoutManager = view.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as JoinedChallengesAdapter
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means nothing is laid out yet, so both edge lookups are skipped.
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            val firstVisibleChallenge = adapter.items[firstVisiblePosition]
            // getOrNull copes with a last position of NO_POSITION (-1) or one past the current
            // items.
            val lastVisibleChallenge = adapter.items.getOrNull(lastVisiblePosition)
            // The first visible item takes priority, and the last is checked only when the first
            // is not a completed challenge, so at most one item is marked per callback.
            if (firstVisibleChallenge.type == JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE) {
                fragment.viewModel.markCompletedChallengeAsWatched(firstVisibleChallenge.challenge) {
                    // The row is redrawn inside the view model's callback rather than right away.
                    adapter.notifyItemChanged(firstVisiblePosition)
                }
            } else if (lastVisibleChallenge?.type == JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE) {
                fragment.viewModel.markCompletedChallengeAsWatched(lastVisibleChallenge.challenge) {
                    adapter.notifyItemChanged(lastVisiblePosition)
                }
            }
        }

        with (linearLayoutManager) {
            val lastElementDistanceFromEnd = 3
            // Triggers when the last visible position is within 3 of the end: with 20 items,
            // position 17 gives 17 + 3 = 20 >= 20.
            if (findLastVisibleItemPosition() + lastElementDistanceFromEnd >= adapter.items.size && fragment.completedLoadMoreEnabled) {
                // Cleared before the request so that later scroll callbacks in the same gesture do
                // not ask for the same page again.
                fragment.completedLoadMoreEnabled = false
                val completedRecyclerviewAdapter =
                    fragment.view!!.findViewById<RecyclerView>(R.id.completedChallengesRecyclerView)
                        .adapter as JoinedChallengesAdapter
                // The next page starts after the completed challenges already shown
                val offset =
                    completedRecyclerviewAdapter.items.filter { it.type == JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE }.size
                fragment.viewModel.loadCompletedChallenges(start = offset)
            }
        }
    }
}
