/*
 * The screen is either StartingSoon, which carries no data, or a full state with header, optional
 * footer and content.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels

sealed class ScreenState {

    object StartingSoon : ScreenState()

    data class EventsScreenState(
        val headerState: HeaderState,
        val footerState: FooterState?,
        val content: BoardContentState,
    ) : ScreenState()
}
