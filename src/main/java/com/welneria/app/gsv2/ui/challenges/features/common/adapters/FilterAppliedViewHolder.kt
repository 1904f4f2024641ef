/*
 * Sets one label to the message for the applied challenge filter. Exhibition, upcoming and open
 * each map to their own string resource, and null or any other option leaves the label empty. The
 * text is set on every bind, so a recycled holder never keeps an earlier message.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.data.features.onboarding.models.ChallengeFilterOption

class FilterAppliedViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(challengeFilterOption: ChallengeFilterOption?) {
        containerView.findViewById<AppCompatTextView>(R.id.filterTextView).text = when (challengeFilterOption) {
            ChallengeFilterOption.EXHIBITION -> itemView.context.getString(R.string.filter_applied_filter_only_exhibition)
            ChallengeFilterOption.UPCOMING -> itemView.context.getString(R.string.filter_applied_filter_only_upcoming)
            ChallengeFilterOption.OPEN -> itemView.context.getString(R.string.filter_applied_filter_only_open)
            else -> ""
        }
    }
}
