package com.welneria.app.gsv2.ui.common.views.helpers

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins a header over a list: once a header row of the adapter has scrolled past the top, the
 * screen's header view shows in its place until the next header row pushes it up.
 */
class StickyItemDecoration(
    private val listener: StickyHeaderListener,
    private val header: View
) : RecyclerView.ItemDecoration() {

    interface StickyHeaderListener {
        fun isHeader(itemPosition: Int): Boolean
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0)
        val position = first?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val pinned = position != RecyclerView.NO_POSITION && (position downTo 0).any { listener.isHeader(it) } &&
            !(listener.isHeader(position) && first!!.top >= 0)
        header.visibility = if (pinned) View.VISIBLE else View.GONE
        val next = (1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            parent.getChildAdapterPosition(it).let { p -> p != RecyclerView.NO_POSITION && listener.isHeader(p) }
        }
        header.translationY = next?.let { minOf(0, it.top - header.height).toFloat() } ?: 0f
    }
}
