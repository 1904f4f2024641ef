/*
 * Screen content is either the empty case or a list of header and video rows.
 */
package com.welneria.app.gsv2.ui.learn.videos

sealed class ContentState {

    object EmptyState : ContentState()

    data class ContentItemsState(val items: List<ContentItemState>) : ContentState()
}
