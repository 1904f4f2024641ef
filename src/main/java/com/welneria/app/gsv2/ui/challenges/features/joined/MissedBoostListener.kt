/*
 * Routes the missed-boost view's three actions, boost, close and info, to the adapter's listener.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.views.MissedBoostView
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup

class MissedBoostListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge, private val popup: Popup) : MissedBoostView.Listener {
    override fun onBoostClicked() {
        // The boost call sends the popup given at construction, while a close passes on the id and
        // popup that the view itself supplies.
        adapter.listener.onBoostClicked(challenge, challenge.boost, popup)
    }

    override fun onCloseClicked(challengeId: Long, popup: Popup) {
        adapter.listener.onClosePopupClicked(challengeId, popup)
    }

    override fun onInfoClicked() {
        adapter.listener.onMissedBoostInfoClicked()
    }

}
