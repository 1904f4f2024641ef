/*
 * Shows a level as a horizontal row of stars, one for each possible level, with the achieved ones
 * filled and a background added at the maximum level.
 */
package com.welneria.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.domain.features.achievements.models.achievements.Level

class LevelView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null): LinearLayout(context, attr) {

    private val itemViews = mutableListOf<AppCompatImageView>()

    init {
        orientation = HORIZONTAL
    }

    private fun setupCurrentLevel(currentLevel: Int) {
        itemViews
            .take(currentLevel)
            .forEach {
                it.setImageResource(R.drawable.ic_star_achieved)
            }
    }

    /**
     * Rebuilds the row on every call. Example: level 2 with levelsMax 5 gives five stars, the
     * first two achieved and no background, while level 5 of 5 also sets bg_team_points_8dp.
     */
    fun setLevel(level: Level) {
        itemViews.clear()
        removeAllViews()
        for (i in 0 until level.levelsMax) {
            val view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_level, null) as AppCompatImageView
            itemViews.add(view)
            addView(view)
        }
        setupCurrentLevel(level.level)
        if (level.level >= level.levelsMax) {
            background = ContextCompat.getDrawable(context, R.drawable.bg_team_points_8dp)
        } else {
            background = null
        }
    }
}
