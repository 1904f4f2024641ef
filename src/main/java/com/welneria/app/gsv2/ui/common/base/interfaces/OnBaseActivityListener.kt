package com.welneria.app.gsv2.ui.common.base.interfaces

/**
 * Hears how a photo-library permission request made through the base activity ends. The two
 * clicks come from the explanatory bottom sheet shown before the system prompt.
 */
interface OnBaseActivityListener {

    fun permissionGranted()

    fun permissionDenied() {}

    fun onAllowClicked() {}

    fun onLaterClicked() {}
}
