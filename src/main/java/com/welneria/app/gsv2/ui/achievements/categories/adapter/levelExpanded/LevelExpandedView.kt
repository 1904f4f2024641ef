/*
 * Shows a category's achievements as a three-column grid and places a full-width description row
 * beneath the grid row of an achievement whose description is open. setAchievements turns the list
 * into UI models, and the span lookup widens description rows to the full width. The inner
 * listener given to the adapter relays every cell and description event to the
 * LevelExpandedListener set by the holding row. addMoreChallenges finds an open description by
 * unique key and hands it another page of challenges.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.Challenge
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

/**
 * A category's achievements in a grid of SPAN_COUNT columns. The achievement whose description is
 * open gets a full-width description row after the grid row that holds it.
 */
class LevelExpandedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Called by the adapter's cells and description rows; the inner listener below implements it
     * and relays each call to LevelExpandedListener.
     */
    interface LevelAchievementListener {
        fun onAchievementClick(achievement: Achievement)
        fun onDescriptionClick(model: UiModel.AchievementDescriptionUiModel)
        fun onCloseClick(achievement: Achievement)
        fun onChallengeClick(challenge: Challenge)
        fun onImageLoadFailed(url: String)
        fun isChallengesLoading(): Boolean
        fun needToLoadMoreChallenges(): Boolean
        fun loadMoreChallenges(achievement: Achievement, start: Int)
    }

    companion object {
        private const val SPAN_COUNT = 3
    }

    /**
     * Set by the holding row through setListener; until then every event is dropped.
     */
    private var listener: LevelExpandedListener? = null

    // Kept as a field: the adapter holds it only weakly.
    private val achievementListener = object : LevelAchievementListener {
        override fun onAchievementClick(achievement: Achievement) {
            listener?.onAchievementClick(achievement)
        }

        override fun onDescriptionClick(model: UiModel.AchievementDescriptionUiModel) {
            // A description row with a null achievement reports nothing; otherwise the click
            // becomes onAchievementInfoClick.
            model.achievement?.let { listener?.onAchievementInfoClick(it) }
        }

        override fun onCloseClick(achievement: Achievement) {
            listener?.onDescriptionCloseClick(achievement)
        }

        override fun onChallengeClick(challenge: Challenge) {
            listener?.onChallengeClick(challenge)
        }

        override fun onImageLoadFailed(url: String) {
            listener?.onImageLoadFailed(url)
        }

        override fun isChallengesLoading() = listener?.isChallengesLoading() ?: false

        override fun needToLoadMoreChallenges() = listener?.needToLoadMoreChallenges() ?: false

        override fun loadMoreChallenges(achievement: Achievement, start: Int) {
            listener?.loadMoreChallenges(achievement, start)
        }
    }

    private val levelAdapter = LevelAchievementAdapter(achievementListener)

    init {
        // Scrolling goes to the enclosing list, since this grid sits inside one of that list's
        // rows.
        isNestedScrollingEnabled = false
        layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Description rows take all three spans so they fill a whole line; achievement
                // cells, and any position outside the list, take one.
                override fun getSpanSize(position: Int) =
                    if (levelAdapter.items.getOrNull(position) is UiModel.AchievementDescriptionUiModel) SPAN_COUNT else 1
            }
        }
        addItemDecoration(GridItemDecoration(levelAdapter.items, SPAN_COUNT))
        adapter = levelAdapter
    }

    fun setListener(listener: LevelExpandedListener) {
        this.listener = listener
    }

    fun setAchievements(achievements: List<Achievement>) {
        val models = mutableListOf<UiModel>()
        var description: UiModel.AchievementDescriptionUiModel? = null
        // Example with five achievements where index 1 has expandedDescription: cells 0, 1 and 2
        // are added, the description for column 1 is held until index 2 closes the row, then cells
        // 3 and 4 follow, giving A0 A1 A2 D A3 A4.
        achievements.forEachIndexed { index, achievement ->
            models.add(UiModel.AchievementUiModel(achievement, index % SPAN_COUNT))
            if (achievement.expandedDescription != null) {
                // When several achievements in one row have descriptions, each overwrites the
                // last, so only the final one in that row gets a description row.
                description = UiModel.AchievementDescriptionUiModel(achievement, index % SPAN_COUNT)
            }
            // Ends a grid row at the third column or at the last item, so a short final row still
            // adds its held description.
            if (index % SPAN_COUNT == SPAN_COUNT - 1 || index == achievements.lastIndex) {
                description?.let { models.add(it) }
                description = null
            }
        }
        levelAdapter.updateAllNotify(models)
        // Only the first description row is scrolled to.
        val descriptionPosition = models.indexOfFirst { it is UiModel.AchievementDescriptionUiModel }
        if (descriptionPosition >= 0) {
            // Posted so the lookup runs after the new items are laid out; if the row has no view
            // holder by then, no scroll is requested.
            post {
                findViewHolderForAdapterPosition(descriptionPosition)?.let {
                    listener?.scrollToDescription(it.itemView.top)
                }
            }
        }
    }

    /**
     * Appends a page of challenges to the open description of that achievement, if it is shown.
     */
    fun addMoreChallenges(achievement: Achievement, challenges: List<ChallengeItem>) {
        // Matches by uniqueKey among the adapter's current items; with no match the position is
        // -1, and whenever no matching description row is attached the as? cast below gives null
        // and the page is not added.
        val position = levelAdapter.items.indexOfFirst {
            it is UiModel.AchievementDescriptionUiModel && it.achievement?.uniqueKey == achievement.uniqueKey
        }
        (findViewHolderForAdapterPosition(position) as? AchievementDescriptionViewHolder)?.addMoreChallenges(challenges)
    }
}
