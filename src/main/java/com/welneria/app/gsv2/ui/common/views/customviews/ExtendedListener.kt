package com.welneria.app.gsv2.ui.common.views.customviews

/** Told by ExtendedTextView each time its text is expanded or collapsed. */
interface ExtendedListener {
    fun onExtendedChanged(isExpeneded: Boolean)
}
