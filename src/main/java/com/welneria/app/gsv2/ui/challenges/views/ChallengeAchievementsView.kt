/*
 * Shows a titled horizontal row of achievement icons, each with an optional count label, plus a
 * link that notifies a listener. setAchievements writes the title from the real count, then
 * creates the list adapter on the first call and later swaps in new items and refreshes. A null or
 * empty list shows one default AchievementResponse cell, while the title still reports 0. Icon
 * size depends on how many items there are: up to three get size_60, more get size_40.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.data.features.achievements.json.responses.achievements.AchievementResponse
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_achievement.view.*
import kotlinx.android.synthetic.main.view_challenge_achievements.view.*

class ChallengeAchievementsView : LinearLayoutCompat {
    companion object {
        /**
         * Lists of at most this many items get the larger icon size.
         */
        private const val CHALLENGE_ACHIEVEMENT_SIZE_LIMIT = 3
        /**
         * Bundled asset loaded for any achievement whose uniqueKey is empty.
         */
        private const val PLACEHOLDER_URI = "file:///android_asset/achievements/0.png"
    }

    // container is used only to reach resources when resolving the icon size.
    class ChallengeAchievementsAdapter(
        var items: List<AchievementResponse>,
        private val container: View
    ) : RecyclerView.Adapter<ChallengeAchievementsAdapter.AchievementViewHolder>() {

        inner class AchievementViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {

            fun bind(achievement: AchievementResponse, sizePx: Int) {

                // A null count counts as zero, so the label appears only for counts above 1: a
                // count of 1 hides it, a count of 3 shows it formatted.
                if (achievement.count.orZero() > 1) {
                    containerView.amountTextView.text = itemView.context.getString(
                        R.string.challenge_achievements_view_amount_format,
                        achievement.count
                    )
                    containerView.amountTextView.visibility = View.VISIBLE
                } else {
                    containerView.amountTextView.visibility = View.GONE
                }

                // Width and height get the same pixel value, so the icons are square; reassigning
                // layoutParams makes the image view lay itself out again.
                val params = containerView.achievementImageView.layoutParams as LayoutParams
                params.width = sizePx
                params.height = sizePx

                containerView.achievementImageView.layoutParams = params

                // A non-empty uniqueKey loads the achievement's PNG URL; otherwise the placeholder
                // asset is used.
                if (achievement.uniqueKey.isNotEmpty()) {
                    containerView.achievementImageView.loadImage(achievement.achievementIcon.pngUrl)
                } else {
                    containerView.achievementImageView.loadImage(PLACEHOLDER_URI)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_achievement, parent, false)
            return AchievementViewHolder(view)
        }

        /**
         * Uses the total item count, not the position, so every cell gets the same size: 3 items
         * give size_60 each, 4 items give size_40 each.
         */
        private fun calculateItemWidthAndHeight(parent: View): Int {
            return when {
                items.size <= CHALLENGE_ACHIEVEMENT_SIZE_LIMIT -> {
                    parent.context.resources.getDimensionPixelOffset(R.dimen.size_60)
                }
                else -> parent.context.resources.getDimensionPixelOffset(R.dimen.size_40)
            }
        }

        override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
            // The size is computed again on every bind, so a full refresh after the list grows
            // from 3 to 4 items shrinks every icon.
            holder.bind(items[position], calculateItemWidthAndHeight(container))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    interface ChallengeAchievementsListener {
        fun onViewAchievementsClicked()
    }

    private var listener: ChallengeAchievementsListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // Inflating with this view as parent adds the layout's children directly, which the synthetic
    // view references used below rely on; each constructor calls it.
    private fun initView() {
        inflate(context, R.layout.view_challenge_achievements, this)
    }

    fun setAchievements(achievements: List<AchievementResponse>?) {
        // A single default item keeps one placeholder cell visible when there is nothing to show.
        val items = if (achievements.isNullOrEmpty()) {
            listOf(AchievementResponse())
        } else {
            achievements
        }

        // The title counts the original list, so null or empty shows 0 even though one placeholder
        // cell is displayed.
        achievementsTitleTextView.text = context.getString(
            R.string.challenge_achievements_view_title_format,
            achievements?.count() ?: 0
        )

        // The existing adapter is reused and fully rebound, which is needed because icon size
        // depends on the total count.
        if (achievementsRecyclerView.adapter != null) {
            (achievementsRecyclerView.adapter as ChallengeAchievementsAdapter).apply {
                this.items = items
                notifyDataSetChanged()
            }
        } else {
            with(achievementsRecyclerView) {
                // The horizontal layout manager and the adapter are installed only on the first
                // call.
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = ChallengeAchievementsAdapter(items, this@ChallengeAchievementsView)
            }
        }
    }

    fun setListener(listener: ChallengeAchievementsListener) {
        this.listener = listener

        // Each call replaces the click handler, which calls the listener passed here.
        viewTextView.setOnClickListener {
            listener.onViewAchievementsClicked()
        }
    }
}
