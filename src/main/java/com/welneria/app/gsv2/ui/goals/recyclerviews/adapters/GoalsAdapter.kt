/*
 * An adapter over a list of mixed items that uses one layout for every row; onBindViewHolder picks
 * a bind by the item's type. Because holders are recycled across item types, each bind sets the
 * parts it shows, and the upcoming and completed binds hide the goal-only parts again. Assigning
 * items redraws the whole list. Clicks go to the listener, and isClaiming, asked per position on
 * each bind, disables a claim button while that claim is pending. Each holder also gives the
 * onboarding tooltip its anchor and highlight views.
 */
package com.welneria.app.gsv2.ui.goals.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.model.OnBoardingStep
import com.welneria.app.R
import com.welneria.app.gsv2.ui.goals.models.domain.ActiveGoal
import com.welneria.app.gsv2.ui.goals.models.domain.CompletedGoal
import com.welneria.app.gsv2.ui.goals.models.domain.UpcomingGoal
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.extensions.loadImage

/**
 * Rows of the goals sheet: each active goal with its progress and a button that claims its reward
 * once the goal is done or otherwise leads to where it is done, then the next goal to unlock and
 * the completed goals.
 */
class GoalsAdapter(
    private val listener: Listener,
    private val isClaiming: (position: Int) -> Boolean,
) : RecyclerView.Adapter<GoalsAdapter.GoalViewHolder>() {

    interface Listener {
        fun onClaimClicked(goal: ActiveGoal)
        fun onGoClicked(goal: ActiveGoal)
    }

    /**
     * Items are typed Any?, so a null or any other type matches no branch in onBindViewHolder, and
     * that holder keeps whatever it showed before.
     */
    var items: List<Any?> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * There is a single view type, so any holder can be rebound with any kind of item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder =
        GoalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.goal_item, parent, false))

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        when (val item = items[position]) {
            is ActiveGoal -> holder.bindActive(item, isClaiming(position))
            is UpcomingGoal -> holder.bindUpcoming(item)
            is CompletedGoal -> holder.bindCompleted(item)
        }
    }

    inner class GoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnBoardingViewProvider {
        private val image: ImageView = itemView.findViewById(R.id.ivGoal)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val progress: ProgressBar = itemView.findViewById(R.id.progress)
        private val reward: TextView = itemView.findViewById(R.id.reward)
        private val badge: View = itemView.findViewById(R.id.badge)
        private val actionButton: Button = itemView.findViewById(R.id.actionButton)

        fun bindActive(goal: ActiveGoal, claiming: Boolean) {
            image.loadImage(goal.imageUrl)
            title.text = goal.title
            description.text = goal.subtitle
            progress.visibility = View.VISIBLE
            // max is set before progress so the new completed count isn't clamped to an older,
            // smaller max left by a recycled row.
            progress.max = goal.progress.total
            progress.progress = goal.progress.completed
            reward.visibility = View.VISIBLE
            reward.text = itemView.context.getString(R.string.goals_reward, goal.reward.amount, goal.reward.text)
            badge.visibility = if (goal.new) View.VISIBLE else View.GONE
            actionButton.visibility = View.VISIBLE
            if (goal.enableClaimBtn) {
                actionButton.setText(R.string.goals_claim)
                // While this position's claim is pending, the button still reads Claim but can't
                // be pressed again.
                actionButton.isEnabled = !claiming
                actionButton.setOnClickListener { listener.onClaimClicked(goal) }
            } else {
                actionButton.setText(R.string.goals_go)
                // Go is disabled when the goal has no link URL, since the sheet ignores such
                // clicks anyway.
                actionButton.isEnabled = goal.deepLink?.url != null
                actionButton.setOnClickListener { listener.onGoClicked(goal) }
            }
        }

        fun bindUpcoming(goal: UpcomingGoal) {
            image.loadImage(goal.imageUrl)
            title.text = goal.caption
            // A missing time shows as 0 h 0 min. Hours and minutes come from whole divisions: 7384
            // s gives 7384 / 3600 = 2 h, and 7384 % 3600 = 184 s, so 184 / 60 = 3 min; the
            // remaining 4 s are dropped.
            val seconds = goal.secondsToUnlock ?: 0
            description.text = itemView.context.getString(
                R.string.goals_unlocks_in, seconds / 3600, seconds % 3600 / 60
            )
            hideGoalParts()
        }

        fun bindCompleted(goal: CompletedGoal) {
            image.loadImage(goal.imageUrl)
            title.text = goal.caption
            description.setText(R.string.goals_completed)
            hideGoalParts()
        }

        /**
         * Clearing the click listener stops a recycled row from calling back with the goal it
         * showed earlier.
         */
        private fun hideGoalParts() {
            progress.visibility = View.GONE
            reward.visibility = View.GONE
            badge.visibility = View.GONE
            actionButton.visibility = View.GONE
            actionButton.setOnClickListener(null)
        }

        /**
         * The tooltip anchors on the action button and highlights the whole row; no scrollable
         * parent is given.
         */
        override fun provideAnchorView(onBoardingStep: OnBoardingStep): View = actionButton

        override fun provideHighlightView(onBoardingStep: OnBoardingStep): View? = itemView

        override fun provideScrollableParent(onBoardingStep: OnBoardingStep): ViewGroup? = null
    }
}
