/*
 * Callback a parent fragment implements to learn an ended event was seen.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.dialogs

interface OnIndvEventsUpdateDialogListener {
    fun onSetWatched()
}
