/*
 * Bridges the boost button view's two callbacks to the adapter's listener, tying each one to the
 * challenge given at construction.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.views.BoostButtonCustomView
import com.welneria.domain.common.models.remote.Boost
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup

class BoostButtonListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge) : BoostButtonCustomView.OnBoostButtonCustomViewListener {
    /**
     * The listener is read from the adapter on every call rather than held here, so each tap goes
     * to whatever listener the adapter has at that moment.
     */
    override fun boostClicked(challengeId: Long, boost: Boost, popup: Popup?) {
        adapter.listener.onBoostClicked(challenge, challenge.boost, null)
    }

    override fun boostMissed(challengeId: Long) {
        adapter.listener.onBoostMissed(challenge.id)
    }

}
