/*
 * Binds one category row: its title, badge image, an expand/minimize label and a collapsible
 * LevelExpandedView of achievements. Tapping the row reports the category to the adapter listener.
 * If the row was not selected at bind time, the tap also asks the host to scroll to this position.
 * Events from the expanded view are forwarded to the same listener, and loadMoreChallenges also
 * receives the row's state. Expansion follows only category.isSelected at bind time, so a row
 * opens or closes only after the host submits new state.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.achievements.models.Category
import com.welneria.app.R
import com.welneria.app.gsv2.ui.achievements.categories.CategoryState
import com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded.LevelExpandedListener
import com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded.LevelExpandedView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.Challenge

class CategoryViewHolder(
    itemView: View,
    private val listener: CategoriesAdapterListener?
) : StateViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
    val levLevel = itemView.findViewById<LevelExpandedView>(R.id.levLevel)
    private val tvExpandMinimize = itemView.findViewById<TextView>(R.id.tvExpandMinimize)
    private val ivBadge = itemView.findViewById<ImageView>(R.id.ivBadge)

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: CategoriesAdapterListener?
        ) = CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.category_item, parent, false),
            listener
        )
    }

    /**
     * Achievements are pushed into levLevel only on the expanded path. A minimized row keeps
     * whatever it held before, hidden.
     */
    private fun handleExpandedView(category: Category) {
        levLevel.setAchievements(category.achievements)
        val expadedState = itemView.context.resources.getString(R.string.achievements_expanded_state_btn)
        tvExpandMinimize.text = expadedState
        levLevel.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the collapsed row takes no space for the achievements view.
     */
    private fun handleMinimizedView(category: Category) {
        val minimizedState = itemView.context.resources.getString(R.string.achievements_minimized_state_btn)
        tvExpandMinimize.text = minimizedState
        levLevel.visibility = View.GONE
    }

    /**
     * Any state that is not a CategoryItem with a category leaves the holder showing its previous
     * content.
     */
    override fun bind(state: CategoryState) {
        (state as? CategoryState.CategoryItem)?.let {
            it.category?.let { category ->
                tvTitle.text = category.categoryInfo.name
                ivBadge.loadImage(url = category.categoryInfo.icon.pngUrl)
                // The listener is replaced on every bind and captures that bind's state.
                // bindingAdapterPosition is read at tap time, so it reflects the row's current
                // position.
                itemView.setOnClickListener {
                    listener?.let {
                        it.onCategoryClick(category)
                        if (!(state as CategoryState.CategoryItem).category.isSelected) {
                            it.onScrollToExpandedCategory(bindingAdapterPosition)
                        }
                    }
                }

                // A new listener object is made on each bind so that loadMoreChallenges carries
                // the state of the row now bound, not of a recycled one.
                levLevel.setListener(object : LevelExpandedListener {
                    override fun onAchievementClick(achievement: Achievement) {
                        listener?.onAchievementClick(achievement)
                    }

                    override fun onAchievementInfoClick(achievement: Achievement) {
                        listener?.onAchievementInfoClick(achievement)
                    }

                    override fun onDescriptionCloseClick(achievement: Achievement) {
                        listener?.onDescriptionCloseClick(achievement)
                    }

                    override fun onChallengeClick(challenge: Challenge) {
                        listener?.onChallengeClick(challenge)
                    }

                    override fun onImageLoadFailed(url: String) {
                        listener?.onImageLoadFailed(url)
                    }

                    override fun scrollToDescription(yPosition: Int) {
                        listener?.scrollToDescription(yPosition)
                    }

                    // Without a listener, the expanded view is told nothing is loading and, below,
                    // that no more challenges are needed.
                    override fun isChallengesLoading() = listener?.isChallengesLoading() ?: false

                    override fun loadMoreChallenges(achievement: Achievement, start: Int) {
                        listener?.loadMoreChallenges(state, achievement, start)
                    }

                    override fun needToLoadMoreChallenges() =
                        listener?.needToLoadMoreChallenges() ?: false

                })

                // For example, isSelected true shows the achievements with the expanded label,
                // while false hides them with the minimized label.
                if(category.isSelected) {
                    handleExpandedView(category)
                } else {
                    handleMinimizedView(category)
                }
            }
        }
    }
}
