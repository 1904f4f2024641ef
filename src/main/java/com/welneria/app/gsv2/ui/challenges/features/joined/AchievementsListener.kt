/*
 * Relays a tap on the achievements view to the adapter's shared listener, adding the challenge
 * this listener was built with so the handler knows which card was tapped.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeAchievementsView
import com.welneria.domain.features.challenges.models.OpenChallenge

class AchievementsListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge) : ChallengeAchievementsView.ChallengeAchievementsListener {
    override fun onViewAchievementsClicked() {
        adapter.listener.onViewAchievementsClicked(challenge)
    }
}
