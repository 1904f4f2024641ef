/*
 * Sets a RecyclerView row's label to name the challenge filter that is currently applied, with one
 * text for each of the three known options.
 */
package com.welneria.app.gsv2.ui.challenges.adapters

import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import kotlinx.android.extensions.LayoutContainer
class FilterAppliedViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bind(challengeFilterOption: ChallengeFilterOption?) = with(containerView) {
        // A null option, or any option other than these three, leaves the label empty.
        findViewById<AppCompatTextView>(R.id.filterTextView).text = when (challengeFilterOption) {
            ChallengeFilterOption.OPEN -> itemView.context.getString(R.string.filter_applied_filter_only_open)
            ChallengeFilterOption.UPCOMING -> itemView.context.getString(R.string.filter_applied_filter_only_upcoming)
            ChallengeFilterOption.EXHIBITION -> itemView.context.getString(R.string.filter_applied_filter_only_exhibition)
            else -> ""
        }
    }
}
