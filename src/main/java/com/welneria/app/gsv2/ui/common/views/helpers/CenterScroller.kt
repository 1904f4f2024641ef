package com.welneria.app.gsv2.ui.common.views.helpers

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth-scrolls its target position to the middle of the list. */
class CenterScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
