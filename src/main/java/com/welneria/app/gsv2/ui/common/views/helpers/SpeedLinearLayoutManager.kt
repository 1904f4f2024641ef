/*
 * Lays out a list whose smooth scrolls run at a caller-chosen speed in milliseconds per inch and
 * end with the target item aligned to the list's start. Every constructor requires that speed.
 * Each smoothScrollToPosition call builds a new scroller that reads it.
 */
package com.welneria.app.gsv2.ui.common.views.helpers

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedLinearLayoutManager : LinearLayoutManager {
    private val millisPerInch: Float

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : TopSnappedSmoothScroller(recyclerView.context) {
            // Converts to milliseconds per pixel: 100 ms per inch at 400 dpi gives 0.25, so
            // scrolling 1000 px takes about 250 ms.
            public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return millisPerInch / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    constructor(context: Context, millisPerInch: Float) : super(context) {
        this.millisPerInch = millisPerInch
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean, millisPerInch: Float) : super(
        context,
        orientation,
        reverseLayout
    ) {
        this.millisPerInch = millisPerInch
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
        millisPerInch: Float
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.millisPerInch = millisPerInch
    }

    open inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegates to the enclosing manager, which knows the orientation and layout
            // direction.
            return this@SpeedLinearLayoutManager
                .computeScrollVectorForPosition(targetPosition)
        }

        // Always snap the target item to the start of the list
        public override fun getVerticalSnapPreference(): Int {
            // Only the vertical preference changes; horizontal scrolls keep the default snapping.
            return SNAP_TO_START
        }
    }
}
