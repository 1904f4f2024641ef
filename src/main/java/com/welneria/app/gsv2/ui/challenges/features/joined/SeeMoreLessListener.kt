/*
 * Toggles a completed challenge card between its expanded and collapsed views. Each action first
 * logs an analytics event, then adds or removes the challenge id in the adapter's
 * completedChallengeExpanded collection, and then asks the adapter to redraw the row at the stored
 * position. The collection must be updated before notifyItemChanged, so that the rebinding it
 * triggers reads the new state.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.onboarding.views.SeeMoreLessView
import com.welneria.domain.features.challenges.models.OpenChallenge
import app.analytics2.AnalyticsEvent

class SeeMoreLessListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge, private val position: Int) : SeeMoreLessView.SeeMoreLessViewListener {
    override fun collapse() {
        adapter.provider.mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "completed_challenges", mapOf(
                    "ui_name" to "expanded_view",
                    "ui_type" to "screen",
                    "ui_action" to "see_less_button",
                    "challenge_id" to challenge.id
                )
            )
        )
        adapter.completedChallengeExpanded.remove(challenge.id)
        adapter.notifyItemChanged(position)
    }

    override fun expand() {
        // The ui_name gives the view the user is in when tapping: minimized_view before expanding,
        // and expanded_view before collapsing.
        adapter.provider.mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "completed_challenges", mapOf(
                    "ui_name" to "minimized_view",
                    "ui_type" to "screen",
                    "ui_action" to "see_more_button",
                    "challenge_id" to challenge.id
                )
            )
        )
        adapter.completedChallengeExpanded.add(challenge.id)
        adapter.notifyItemChanged(position)
    }
}
