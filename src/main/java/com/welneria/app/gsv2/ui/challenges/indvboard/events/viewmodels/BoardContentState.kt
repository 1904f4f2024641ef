/*
 * Groups the board body's inputs into one immutable value that ScreenState.EventsScreenState
 * carries beside its header and footer.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels

import app.team.data.model.event.IndvEventsParent
import com.welneria.domain.features.board.models.Event
import com.welneria.domain.features.board.models.EventX
import com.welneria.domain.features.board.models.Lb

data class BoardContentState(
    val parents: List<IndvEventsParent>,
    val lb: Lb,
    val responseEvent: Event,
    val event: EventX
)
