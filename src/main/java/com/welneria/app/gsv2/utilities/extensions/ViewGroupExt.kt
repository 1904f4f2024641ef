package com.welneria.app.gsv2.utilities.extensions

import android.view.View
import android.view.ViewGroup

// Collects the leaf views below this view; a view that is not a ViewGroup yields itself.
fun View.childrenRecursively(): List<View> {
    // A ViewGroup with no children yields an empty list, not itself.
    return if (this is ViewGroup) sequence {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            yieldAll(child.childrenRecursively())
        }
    }.toList()
    else listOf(this)
}
