package com.welneria.app.gsv2.ui.common.views.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [space] pixels between the rows of a vertical list; [first] and [last] also put it above the
 * first row and below the last one.
 */
class VerticalSpaceItemDecoration(
    private val space: Int,
    private val first: Boolean = false,
    private val last: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0 && first) outRect.top = space
        if (position == state.itemCount - 1) {
            if (last) outRect.bottom = space
        } else {
            outRect.bottom = space
        }
    }
}
