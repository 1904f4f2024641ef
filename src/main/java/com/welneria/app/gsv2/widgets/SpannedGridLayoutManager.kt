/*
 * Places every item once per layout pass, then draws only the items that reach into the visible
 * window. onLayoutChildren asks the span lookup for each position and stores the placements in a
 * flat int array, then fill turns rows and columns into pixels and lays out the visible items.
 * scrollOffset is the one piece of scroll state: scrollVerticallyBy and onLayoutChildren clamp it,
 * and fill reads it. scrollToPosition only records a position; the jump happens in the next
 * onLayoutChildren, after placement is known.
 */
package com.welneria.app.gsv2.widgets

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical grid of [columns] equal columns in which each item covers the columns and rows its
 * [GridSpanLookup] gives. Items are placed in adapter order, each in the first free spot scanning
 * rows top to bottom and columns left to right. A cell is as high as it is wide divided by
 * [cellAspectRatio].
 */
class SpannedGridLayoutManager(
    private val spanLookup: GridSpanLookup,
    private val columns: Int,
    private val cellAspectRatio: Float
) : RecyclerView.LayoutManager() {

    /**
     * Asked once for each position on every layout pass, so its answers may change between passes.
     */
    interface GridSpanLookup {
        fun getSpanInfo(position: Int): SpanInfo
    }

    /**
     * placeItems clamps columnSpan into 1..columns and raises rowSpan to at least 1, so any values
     * are accepted.
     */
    class SpanInfo(val columnSpan: Int, val rowSpan: Int)

    /** Per item: column, row, column span, row span. */
    private var cells = IntArray(0)
    /**
     * One past the last row any item covers, i.e. the largest row + rowSpan.
     */
    private var rowCount = 0
    /**
     * Pixels scrolled from the top of the content, kept within 0..contentHeight - visibleHeight.
     */
    private var scrollOffset = 0
    /**
     * Read and cleared by onLayoutChildren. A position at or past the item count is not cleared
     * and is tried again on the next layout.
     */
    private var pendingScrollPosition = RecyclerView.NO_POSITION

    /**
     * Integer division leaves the remainder unused at the right, e.g. 1000 px across 3 columns
     * gives 333 px cells and 1 spare pixel.
     */
    private val cellWidth get() = (width - paddingLeft - paddingRight) / columns
    /**
     * For example, a 333 px cell at ratio 0.5 is 666 px high, and at ratio 1 it is square.
     */
    private val cellHeight get() = (cellWidth / cellAspectRatio).toInt()
    private val contentHeight get() = rowCount * cellHeight
    private val visibleHeight get() = height - paddingTop - paddingBottom

    /**
     * Irrelevant to sizing, since fill measures every child with exact specs.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // With no items, all views are recycled and the scroll state is reset, so stale placements
        // are not drawn.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            rowCount = 0
            scrollOffset = 0
            return
        }
        // Placement is rebuilt on every layout, so span or item count changes are picked up here.
        placeItems(state.itemCount)
        if (pendingScrollPosition != RecyclerView.NO_POSITION && pendingScrollPosition < state.itemCount) {
            // Puts the item's top row at the window top, e.g. row 5 with 200 px cells gives offset
            // 1000; the next line may still lower it.
            scrollOffset = cells[pendingScrollPosition * 4 + 1] * cellHeight
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        // For example, content of 3000 px in a 1200 px window allows 0..1800. Content shorter than
        // the window pins the offset to 0.
        scrollOffset = scrollOffset.coerceIn(0, maxOf(0, contentHeight - visibleHeight))
        fill(recycler, state.itemCount)
    }

    /**
     * Returns only the distance actually moved, which lets RecyclerView detect the edge. For
     * example, at offset 1700 with a maximum of 1800, dy 300 moves 100.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // No children means no layout has run yet, so there is nothing to scroll.
        if (childCount == 0) return 0
        val target = (scrollOffset + dy).coerceIn(0, maxOf(0, contentHeight - visibleHeight))
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler, state.itemCount)
        return consumed
    }

    /**
     * Deferred because the target row is only known after placeItems has run.
     */
    override fun scrollToPosition(position: Int) {
        pendingScrollPosition = position
        requestLayout()
    }

    /**
     * These three values share pixel units, so the scrollbar thumb is visibleHeight /
     * contentHeight of the track.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = scrollOffset

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = visibleHeight

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = contentHeight

    private fun placeItems(itemCount: Int) {
        // Four ints per item, in the order column, row, column span, row span.
        cells = IntArray(itemCount * 4)
        // Occupied cells, one BooleanArray per row, grown as items are placed.
        val taken = ArrayList<BooleanArray>()
        // First row that still has a free cell. Rows above it are full, so the search for the next
        // item starts here.
        var firstOpenRow = 0
        rowCount = 0
        // For example, with 3 columns and spans 2x2, 1x1, 1x1, 1x1, the items land at (col 0, row
        // 0), (2, 0), (2, 1) and (0, 2), giving rowCount 3.
        for (position in 0 until itemCount) {
            val span = spanLookup.getSpanInfo(position)
            val colSpan = span.columnSpan.coerceIn(1, columns)
            val rowSpan = maxOf(1, span.rowSpan)
            var row = firstOpenRow
            var col: Int
            // The loop ends because any row at or past taken.size fits at column 0, since colSpan
            // never exceeds columns.
            while (true) {
                // Tries columns left to right and takes the first where the whole block is free.
                col = (0..columns - colSpan).firstOrNull { fits(taken, row, it, colSpan, rowSpan) } ?: -1
                if (col >= 0) break
                row++
            }
            for (r in row until row + rowSpan) {
                // Rows are added lazily, only as far down as the item reaches.
                while (taken.size <= r) taken.add(BooleanArray(columns))
                for (c in col until col + colSpan) taken[r][c] = true
            }
            // Moves past rows that this item filled completely.
            while (firstOpenRow < taken.size && taken[firstOpenRow].all { it }) firstOpenRow++
            cells[position * 4] = col
            cells[position * 4 + 1] = row
            cells[position * 4 + 2] = colSpan
            cells[position * 4 + 3] = rowSpan
            // rowCount must cover row-spanning items, whose bottom can be below later items' rows.
            rowCount = maxOf(rowCount, row + rowSpan)
        }
    }

    /**
     * Rows not yet in taken hold nothing, so reaching one means the rest of the block is free too.
     */
    private fun fits(taken: List<BooleanArray>, row: Int, col: Int, colSpan: Int, rowSpan: Int): Boolean {
        for (r in row until row + rowSpan) {
            if (r >= taken.size) return true
            for (c in col until col + colSpan) if (taken[r][c]) return false
        }
        return true
    }

    /** Lays out the items that intersect the visible window and recycles the rest. */
    private fun fill(recycler: RecyclerView.Recycler, itemCount: Int) {
        // Every attached view goes to scrap first. getViewForPosition reuses a scrapped view for a
        // still-visible item, and the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler)
        val top = scrollOffset
        val bottom = scrollOffset + visibleHeight
        // minOf keeps the loop within the stored placements when the state's item count differs
        // from the last placeItems call.
        for (position in 0 until minOf(itemCount, cells.size / 4)) {
            val itemTop = cells[position * 4 + 1] * cellHeight
            val itemBottom = itemTop + cells[position * 4 + 3] * cellHeight
            // Strict comparisons skip an item that only touches the window edge, e.g. one whose
            // bottom equals the window top.
            if (itemBottom <= top || itemTop >= bottom) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            val w = cells[position * 4 + 2] * cellWidth
            val h = itemBottom - itemTop
            view.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            val left = paddingLeft + cells[position * 4] * cellWidth
            // Content position moved by the scroll, e.g. row 5 with 200 px cells at offset 900
            // puts the top 100 px below paddingTop.
            val viewTop = paddingTop + itemTop - scrollOffset
            layoutDecorated(view, left, viewTop, left + w, viewTop + h)
        }
        // Copied first because recycleView removes the view from the scrap list being walked.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }
}
