package com.welneria.app.gsv2.ui.common.views.customviews

import com.appboy.models.cards.Card

/** Told when the user dismisses a banner content card. */
interface DismissibleBannerCardListener {
    fun onDismissed(card: Card)
}
