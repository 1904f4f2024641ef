/*
 * Null text hides the view as GONE; non-null sets text without changing visibility.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.view.View
import android.widget.TextView

fun TextView.setOrGone(text: String?) {
    if (text != null) {
        this.text = text
    } else {
        visibility = View.GONE
    }
}
