/*
 * Displays a challenge's achievements as a titled, horizontally scrolling strip of icons and
 * passes taps on the view-all text to a listener. setAchievements writes the count into the title.
 * On its first call it creates the horizontal layout manager and the adapter; after that it hands
 * the new list to the existing adapter. The adapter picks one icon size from the length of the
 * whole list, so all icons share that size. Each view holder shows a count badge and loads either
 * the achievement's remote icon or a bundled placeholder.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.domain.common.models.remote.Achievement

class ChallengeAchievementsView : LinearLayoutCompat {

    companion object {
        private const val PLACEHOLDER_URI = "file:///android_asset/achievements/0.png"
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

    private fun initView() {
        // All three constructors inflate the same layout into this view, so the id lookups in the
        // other methods only resolve after construction.
        inflate(context, R.layout.view_challenge_achievements, this)
    }

    fun setAchievements(achievements: List<Achievement>?) {
        // Null and empty both become an empty list, so the adapter never holds null, while the
        // title counts from the raw argument and shows 0 for null.
        val achievementsSafe =
            if (achievements.isNullOrEmpty()) listOf() else achievements

        findViewById<AppCompatTextView>(R.id.achievementsTitleTextView).text = context.getString(
            R.string.challenge_achievements_view_title_format,
            achievements?.size ?: 0
        )

        findViewById<RecyclerView>(R.id.achievementsRecyclerView).apply {
            // The cast holds because this method is the only place that sets the adapter; reusing
            // it swaps the list, and the full redraw also resizes every icon, since the size
            // depends on the list length.
            if (adapter != null) {
                (adapter as ChallengeAchievementsAdapter).run {
                    items = achievementsSafe
                    notifyDataSetChanged()
                }
            } else {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                adapter = ChallengeAchievementsAdapter(achievementsSafe, this@ChallengeAchievementsView)
            }
        }
    }

    fun setListener(listener: ChallengeAchievementsListener) {
        this.listener = listener
        // Each call replaces the click handler, so only the latest listener is notified.
        findViewById<AppCompatTextView>(R.id.viewTextView).setOnClickListener {
            listener.onViewAchievementsClicked()
        }
    }

    /**
     * Here container is used only for its context when reading dimensions.
     */
    class ChallengeAchievementsAdapter(
        var items: List<Achievement>,
        private val container: View
    ) : RecyclerView.Adapter<ChallengeAchievementsAdapter.AchievementViewHolder>() {

        // Fewer achievements are shown with larger icons
        private fun calculateItemWidthAndHeight(parent: View): Int {
            // With 3 items every icon uses size_60; a fourth item switches all of them to size_40
            // when they are next bound.
            return if (items.size <= 3) {
                parent.context.resources.getDimensionPixelOffset(R.dimen.size_60)
            } else {
                parent.context.resources.getDimensionPixelOffset(R.dimen.size_40)
            }
        }

        override fun getItemCount(): Int =
            items.size

        override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) =
            holder.bind(items[position], calculateItemWidthAndHeight(container))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder =
            AchievementViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_achievement, parent, false)
            )

        inner class AchievementViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            fun bind(achievement: com.welneria.domain.common.models.remote.Achievement,
                     imageWidthAndHeight: Int) {

                // The badge shows only for counts above 1, so a single achievement carries no
                // number.
                if (achievement.count.orZero() > 1) {
                    containerView.findViewById<AppCompatTextView>(R.id.amountTextView).apply {
                        text = itemView.context.getString(
                            R.string.challenge_achievements_view_amount_format,
                            achievement.count
                        )
                        visibility = View.VISIBLE
                    }
                } else {
                    containerView.findViewById<AppCompatTextView>(R.id.amountTextView).apply {
                        visibility = View.GONE
                    }
                }

                containerView.findViewById<AppCompatImageView>(R.id.achievementImageView).apply {
                    (layoutParams as LinearLayoutCompat.LayoutParams).run {
                        width = imageWidthAndHeight
                        height = imageWidthAndHeight
                        layoutParams = this
                    }
                }

                // An empty uniqueKey selects the bundled placeholder instead of the remote PNG.
                if (achievement.uniqueKey.isNotEmpty()) {
                    containerView.findViewById<AppCompatImageView>(R.id.achievementImageView)
                        .loadImage(achievement.achievementIcon.pngUrl)
                } else {
                    containerView.findViewById<AppCompatImageView>(R.id.achievementImageView)
                        .loadImage(PLACEHOLDER_URI)
                }
            }
        }

    }

    interface ChallengeAchievementsListener {
        fun onViewAchievementsClicked()
    }
}
