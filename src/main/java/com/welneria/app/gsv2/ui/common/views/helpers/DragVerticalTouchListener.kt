/*
 * Calls onThreshold once per gesture when the finger has moved vertically more than threshold
 * pixels from where its movement started.
 */
package com.welneria.app.gsv2.ui.common.views.helpers

import android.view.MotionEvent
import android.view.View

import kotlin.math.abs

class DragVerticalTouchListener(
    private val threshold: Float,
    val onThreshold: () -> Unit
) :
    View.OnTouchListener {
    var firstY: Float? = 0f
    var fireOnChange: Boolean = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (!fireOnChange) {
                        if (firstY == null) firstY = event.rawY
                        // Example: threshold 50, firstY 200 and rawY 260 give 60 > 50, so the
                        // callback fires and fireOnChange blocks further calls until the gesture
                        // ends.
                        if (abs(firstY!! - event.rawY) > threshold) {
                            fireOnChange = true
                            onThreshold()
                        }
                    }
                }
                else -> {
                    // Any non-move action, such as down, up or cancel, clears the start point and
                    // re-arms the callback.
                    firstY = null
                    fireOnChange = false
                }
            }
        }

        // The touch is never consumed, so the view's own handling still runs.
        return false
    }

}
