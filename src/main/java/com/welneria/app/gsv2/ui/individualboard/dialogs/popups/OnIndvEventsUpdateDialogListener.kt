/*
 * Callback with a single method, so a lambda can implement it.
 */
package com.welneria.app.gsv2.ui.individualboard.dialogs.popups

fun interface OnIndvEventsUpdateDialogListener {
    fun onSetWatched()
}
