/*
 * Receives the current playback position to redraw a progress bar.
 */
package com.welneria.app.gsv2.ui.learn.player

interface PlayerControllerView {
    fun updateProgressBar(currentProgress: Long)
}
