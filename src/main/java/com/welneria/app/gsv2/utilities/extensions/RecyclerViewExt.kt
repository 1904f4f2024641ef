/*
 * Runs an action once, on the next global layout pass of a RecyclerView, by registering a listener
 * that removes itself after invoking the action.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.runWhenReady(action: () -> Unit) {
    val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                action()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
}
