/*
 * The footer shows either a claim state or one child item; EventsScreenState may also hold null.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels

import app.team.data.model.event.IndvEventsChild

sealed class FooterState {

    object ClaimState : FooterState()

    data class MyItemState(
        val child: IndvEventsChild
    ) : FooterState()
}
