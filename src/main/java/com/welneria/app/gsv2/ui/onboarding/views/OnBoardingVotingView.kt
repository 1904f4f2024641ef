/*
 * Shows practice-voting progress as a text and a progress bar, and counts votes toward a goal.
 * Every assignment to onBoardingVoting redraws both widgets. onVoting advances the count by
 * assigning a copy, so the setter is the only path to the screen. Nothing is drawn until the first
 * assignment.
 */
package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welneria.app.R

/**
 * The practice-voting counter: how many photos are voted out of the goal. Reaching the goal is
 * reported once to the listener.
 */
class OnBoardingVotingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onGoalCompleted()
    }

    data class OnBoardingVoting(val goal: Int, val votesCount: Int)

    private var listener: Listener? = null

    var onBoardingVoting: OnBoardingVoting? = null
        set(value) {
            field = value
            // Assigning null keeps the last drawn numbers on screen.
            value?.let { showProgress(it) }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_on_boarding_voting, this, true)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Counts one more vote when voted is true.
     */
    fun onVoting(voted: Boolean) {
        val voting = onBoardingVoting ?: return
        // Votes are ignored once the goal is reached, so the goal is reported once. A goal of 0 or
        // less is never reported.
        if (!voted || voting.votesCount >= voting.goal) return
        onBoardingVoting = voting.copy(votesCount = voting.votesCount + 1)
        // E.g. goal 5 with 4 votes: the copy draws 5/5, then 4+1 >= 5 calls onGoalCompleted after
        // the redraw.
        if (voting.votesCount + 1 >= voting.goal) listener?.onGoalCompleted()
    }

    private fun showProgress(voting: OnBoardingVoting) {
        findViewById<TextView>(R.id.tvVotesCount).text =
            context.getString(R.string.on_boarding_votes_count, voting.votesCount, voting.goal)
        findViewById<ProgressBar>(R.id.pbVotes).apply {
            max = voting.goal
            progress = voting.votesCount
        }
    }
}
