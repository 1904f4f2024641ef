/*
 * Relays the successful-swap view's close and info taps to the adapter's listener; a close passes
 * on the view's challenge id and popup unchanged.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.views.SuccessfulSwapView
import com.welneria.domain.features.challenges.models.Popup

class SuccessfulSwapListener(private val adapter: JoinedChallengesAdapter) : SuccessfulSwapView.Listener {
    override fun onCloseClicked(challengeId: Long, popup: Popup) {
        adapter.listener.onClosePopupClicked(challengeId, popup)
    }

    override fun onInfoClicked() {
        adapter.listener.onSwapInfoClicked()
    }

}
