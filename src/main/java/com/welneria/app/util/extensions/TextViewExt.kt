/*
 * Shows non-null text; null hides the view and keeps its old text.
 */
package com.welneria.app.util.extensions

import android.view.View
import android.widget.TextView

fun TextView.setOrGone(text: String?) {
    text?.let {
        this.text = text
    } ?: run {
        visibility = View.GONE
    }
}
