/*
 * Each click disables the view's clicks for a delay, two seconds by default, then runs the
 * handler.
 */
package com.welneria.app.util.extensions

import android.view.View

private fun disableClickTemporarily(view: View, delayMillis: Long) {
    view.isClickable = false
    view.postDelayed({ view.isClickable = true }, delayMillis)
}

fun View.onClickWithDebounce(
    delayMs: Long = 2000L,
    onClick: (v: View) -> Unit
) {

    setOnClickListener {
        // Disabling before onClick ignores repeat taps during the delay.
        disableClickTemporarily(this, delayMs)
        onClick(this)
    }
}
