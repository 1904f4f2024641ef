package com.welneria.app.gsv2.utilities

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Converts dp to whole pixels with the system display density; the fraction is dropped, e.g.
 * 10 dp at density 2.75 gives 27 px.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Sets the view's margins, given in dp. A null side keeps its current margin. Views whose layout
 * params have no margins are left as they are.
 */
@JvmName("setViewMargins")
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    left?.let { params.leftMargin = dpToPx(it) }
    top?.let { params.topMargin = dpToPx(it) }
    right?.let { params.rightMargin = dpToPx(it) }
    bottom?.let { params.bottomMargin = dpToPx(it) }
    // The new margins only take effect after the next layout pass.
    requestLayout()
}

fun setMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    view.setMargins(left, top, right, bottom)
