/*
 * Lists the ways a screen can show loading, including showing nothing.
 */
package com.welneria.app.gsv2.ui.common.base.views

enum class DisplayProgressTypes {
    NONE,
    PROGRESS_BAR,
    SHIMMER,
    SWIPE_REFRESH
}
