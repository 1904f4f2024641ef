package com.welneria.app.gsv2.ui.goals.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.goals.models.domain.UpcomingGoal

/**
 * Shown in the goals sheet once no goal is left to do: says so, and when the next goal unlocks.
 */
class GoalsCompletedCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val nextGoal: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_goals_completed, this, true)
        nextGoal = findViewById(R.id.tvGoalsCompletedNext)
    }

    fun bind(upcoming: UpcomingGoal?) {
        val seconds = upcoming?.secondsToUnlock
        nextGoal.text = if (seconds == null) null
        else context.getString(R.string.goals_unlocks_in, seconds / 3600, seconds % 3600 / 60)
    }
}
