/*
 * Binds one achievement into a grid cell. newInstance inflates the cell layout, and bind loads the
 * icon, sets the name, and routes image failures and clicks to the listener the grid passed in.
 * With a null listener the cell still renders but reports nothing.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage

/**
 * One achievement cell of the level grid; a click toggles its description.
 */
class LevelAchievementHolder(
    view: View,
    private val listener: LevelExpandedView.LevelAchievementListener?
) : LevelAchievementAdapter.AchievementHolder(view) {

    companion object {
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the cell itself.
         */
        fun newInstance(parent: ViewGroup, listener: LevelExpandedView.LevelAchievementListener?) =
            LevelAchievementHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_level_achievement, parent, false),
                listener
            )
    }

    private val ivAchievement: ImageView = itemView.findViewById(R.id.ivAchievement)
    private val tvAchievementName: TextView = itemView.findViewById(R.id.tvAchievementName)

    override fun bind(model: UiModel) {
        // The adapter must bind only AchievementUiModel items to this holder; any other UiModel
        // makes this cast throw ClassCastException.
        val achievement = (model as UiModel.AchievementUiModel).achievement
        val url = achievement.achievementIcon.pngUrl
        ivAchievement.loadImage(url, onError = { listener?.onImageLoadFailed(url) })
        tvAchievementName.text = achievement.name
        // Set again on every bind so a recycled cell reports the achievement it now shows, not the
        // one it held before.
        itemView.setOnClickListener { listener?.onAchievementClick(achievement) }
    }
}
