/*
 * Passes a dismissed banner card straight on to the adapter's listener as a request to dismiss
 * that content card.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.appboy.models.cards.Card
import com.welneria.app.gsv2.ui.common.views.customviews.DismissibleBannerCardListener

class BannerContentCardListener(private val adapter: JoinedChallengesAdapter) : DismissibleBannerCardListener {
    override fun onDismissed(card: Card) {
        adapter.listener.onDismissContentCardClicked(card)
    }
}
