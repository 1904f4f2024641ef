/*
 * Renders the expanded panel for one achievement level inside the level grid: title, progress bar,
 * threshold text, a pointer placed by spanToAttach, and a paginated horizontal row of challenges.
 * bind shows the panel only when the model carries an achievement with an expanded description,
 * and hides it otherwise. Showing sets up progress, threshold and pointer, makes the panel
 * visible, then wires the challenge list and fills it. The nested AchievementChallengesAdapter
 * lives as long as this holder, so later pages arrive through addMoreChallenges rather than a
 * rebind. Clicks, paging questions and load requests all go to the optional listener.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.PaginationListener
import com.welneria.app.gsv2.utilities.extensions.setOrGone
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.achievements.AchievementDescription
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

class AchievementDescriptionViewHolder(
    view: View,
    val listener: LevelExpandedView.LevelAchievementListener?
) :
    LevelAchievementAdapter.AchievementHolder(view) {

    /**
     * Horizontal bias values for the pointer, picked by getBiasBySpan.
     */
    companion object {
        private const val START_BIAS = 0.15f
        private const val CENTER_BIAS = 0.5f
        private const val END_BIAS = 0.85f

        fun newInstance(
            parent: ViewGroup,
            listener: LevelExpandedView.LevelAchievementListener?
        ): AchievementDescriptionViewHolder =
            AchievementDescriptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_achievement_description, parent, false),
                listener
            )
    }

    /**
     * Created once per holder and reused across binds, so a recycled holder keeps the same adapter
     * instance and only its contents change.
     */
    private val adapter = AchievementChallengesAdapter(listener)
    private val tvLevelTitle: TextView = itemView.findViewById(R.id.tvLevelTitle)
    private val clLevelDetailed: View = itemView.findViewById(R.id.clLevelDetailed)
    private val rvChallenges: RecyclerView = itemView.findViewById(R.id.rvChallenges)
    private val vSeparator: View = itemView.findViewById(R.id.vSeparator)
    private val tvThreshold: TextView = itemView.findViewById(R.id.tvThreshold)
    private val tvClose: TextView = itemView.findViewById(R.id.tvClose)
    private val pbLevelProgress: ProgressBar = itemView.findViewById(R.id.pbLevelProgress)
    private val ivHelp: View = itemView.findViewById(R.id.ivHelp)
    private val ivPointer: View = itemView.findViewById(R.id.ivPointer)
    /**
     * Kept so the previous listeners can be removed on the next bind. Without them, each rebind
     * would stack another pair on the same RecyclerView.
     */
    private var touchListener: RecyclerView.OnItemTouchListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bind(model: UiModel) {
        // The cast throws if any other UiModel arrives. LevelAchievementAdapter creates this
        // holder only for AchievementDescriptionUiModel positions, which keeps the cast valid.
        val achievementDescriptionUiModel = model as UiModel.AchievementDescriptionUiModel
        val achievement = achievementDescriptionUiModel.achievement
        val achievementDescription = achievement?.expandedDescription
        // The !! uses below, including those inside the click lambdas, rely on this null check of
        // achievement.
        if (achievement != null && achievementDescription != null) {
            ivHelp.setOnClickListener {
                listener?.onDescriptionClick(achievementDescriptionUiModel)
            }
            showAchievementDescription(achievementDescriptionUiModel.achievement!!, achievementDescription, achievementDescriptionUiModel.spanToAttach)
            tvClose.setOnClickListener {
                listener?.onCloseClick(achievementDescriptionUiModel.achievement!!)
            }
        } else {
            hideAchievementDescription()
        }
    }

    /**
     * Maps the span index to a pointer bias: 0 gives 0.15, 1 gives 0.5, and any other value,
     * including negatives, gives 0.85.
     */
    private fun getBiasBySpan(spanToAttach: Int): Float {
        return when (spanToAttach) {
            0 -> {
                START_BIAS
            }
            1 -> {
                CENTER_BIAS
            }
            else -> {
                END_BIAS
            }
        }
    }

    /**
     * Only the panel and the pointer are hidden. The challenge list, its listeners and the adapter
     * contents stay as they were after the previous bind.
     */
    private fun hideAchievementDescription() {
        clLevelDetailed.visibility = View.GONE
        ivPointer.visibility = View.GONE
    }


    private fun setupChallenges(challenges: List<ChallengeItem>) {
        adapter.updateAllNotify(challenges)
    }

    private fun setupPointer(spanToAttach: Int) {
        ivPointer.visibility = View.VISIBLE
        // The pointer's params must be ConstraintLayout params, otherwise this cast throws. The
        // params are assigned back so the layout picks up the new bias.
        val pointerConstraintLayout = ivPointer.layoutParams as ConstraintLayout.LayoutParams
        pointerConstraintLayout.horizontalBias = getBiasBySpan(spanToAttach)
        ivPointer.layoutParams = pointerConstraintLayout
    }

    private fun setupProgress(
        achievement: Achievement,
        description: AchievementDescription
    ) {
        // A null percentage hides the bar. Otherwise the value is truncated with toInt, so 42.9
        // would show as 42.
        description.nextStarPercent?.let {
            pbLevelProgress.visibility = View.VISIBLE
            pbLevelProgress.progress = it.toInt()
        } ?: run { pbLevelProgress.visibility = View.GONE }
        // The help icon shows only when the achievement has at least one level, whatever the
        // description holds.
        ivHelp.visibility = if (achievement.levels.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView(
        achievement: Achievement,
        challenges: List<ChallengeItem>
    ) {
        // With no challenges, both the separator and the list are hidden, yet the listeners and
        // the adapter are still attached below.
        vSeparator.visibility = if (challenges.isNotEmpty()) View.VISIBLE else View.GONE
        rvChallenges.visibility = if (challenges.isNotEmpty()) View.VISIBLE else View.GONE
        // Keeps the parent list from stealing the horizontal scroll while the user touches the challenges
        touchListener?.let { rvChallenges.removeOnItemTouchListener(it) }
        touchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // findViewById on the view itself returns rvChallenges. So this asks
                    // rvChallenges' parent not to intercept touches from press until release.
                    rvChallenges.findViewById<RecyclerView>(R.id.rvChallenges).parent.requestDisallowInterceptTouchEvent(true)
                } else if (e.action == MotionEvent.ACTION_UP) {
                    rvChallenges.findViewById<RecyclerView>(R.id.rvChallenges).parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the gesture to the RecyclerView's own scrolling. This
                // listener only toggles the parent's flag.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        }.also { rvChallenges.addOnItemTouchListener(it) }

        scrollListener?.let { rvChallenges.removeOnScrollListener(it) }
        // Paging state lives in the listener. Without a listener, it reports not loading and
        // nothing more to load.
        scrollListener = object : PaginationListener() {
            override fun isLoading(): Boolean =
                listener?.isChallengesLoading() ?: false

            override fun needToLoadMore(): Boolean =
                listener?.needToLoadMoreChallenges() ?: false

            override fun loadMore() {
                // The attached adapter's current item count is passed, telling the listener how
                // many challenges are already shown.
                rvChallenges.adapter?.let {
                    listener?.loadMoreChallenges(
                        achievement,
                        it.itemCount
                    )
                }
            }
        }.also { rvChallenges.addOnScrollListener(it) }
        // Both the adapter and a new horizontal LinearLayoutManager are assigned on every bind.
        rvChallenges.adapter = adapter
        rvChallenges.layoutManager =
            LinearLayoutManager(rvChallenges.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setupThreshold(description: AchievementDescription) {
        // The count is turned into a string and inserted into achievement_threshold_desc. A null
        // count passes null to setOrGone.
        tvThreshold.setOrGone(description.achievementsToNextStar?.let { itemView.context.getString(R.string.achievement_threshold_desc, it.toString()) })
    }

    private fun showAchievementDescription(
        achievement: Achievement,
        description: AchievementDescription,
        spanToAttach: Int
    ) {
        tvLevelTitle.text = description.name
        setupProgress(achievement, description)
        setupThreshold(description)
        setupPointer(spanToAttach)
        clLevelDetailed.visibility = View.VISIBLE
        // Listeners and layout are wired before the adapter contents are replaced.
        setupRecyclerView(achievement, description.challenges)
        setupChallenges(description.challenges)
    }

    /**
     * Appends a further page to the current level's list without resetting it. The count passed to
     * loadMoreChallenges grows through here.
     */
    fun addMoreChallenges(challenges: List<ChallengeItem>) {
        adapter.addAllNotify(challenges)
    }
}
