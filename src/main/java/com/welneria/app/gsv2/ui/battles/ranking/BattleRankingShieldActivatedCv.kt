/*
 * Shows a shield-activated label. Construction inflates the layout into this FrameLayout and
 * requires its text view, and initViews writes the remaining seconds into the label's string and
 * makes the view visible.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.LabelFrameBinding
import com.welneria.app.R
import java.util.concurrent.TimeUnit

class BattleRankingShieldActivatedCv(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val view = LayoutInflater.from(context).inflate(
        R.layout.cv_battle_ranking_shield,
        this, true
    )
    private val binding = LabelFrameBinding(
        view as FrameLayout,
        view.findViewById<TextView>(R.id.tvShieldActivated)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvShieldActivated))
            )
    )

    /**
     * Only the seconds within the current minute are shown: for 125000 ms the result is 125 - 120
     * = 5, formatted as 05, and the whole minutes are dropped.
     */
    fun initViews(timeLeft: Long) {
        binding.textView.text = context.getString(
            R.string.battle_ranking_item_shield_activated_timeleft,
            String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(timeLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeLeft)))
        )
        visibility = View.VISIBLE
    }
}
