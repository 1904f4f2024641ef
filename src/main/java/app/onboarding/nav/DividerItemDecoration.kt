/*
 * Spaces list items apart and paints the divider into that space. getItemOffsets reserves the
 * drawable's thickness after each item but the last, and onDraw paints it across the same gap
 * beside each child on screen, using the same size so the two match.
 */
package app.onboarding.nav

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable between the rows of a list: under each row for VERTICAL (1), after
 * each column for HORIZONTAL (0). The last item gets none.
 */
class DividerItemDecoration(
    private val orientation: Int,
    @DrawableRes private val drawableRes: Int
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    /**
     * Loaded on first use and cached. If loading yields null, the next call tries again, and until
     * then no space or divider appears.
     */
    private fun divider(parent: RecyclerView): Drawable? =
        divider ?: ContextCompat.getDrawable(parent.context, drawableRes).also { divider = it }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider(parent) ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view with NO_POSITION is one the adapter no longer places, such as one being removed;
        // it gets no gap.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        if (orientation == RecyclerView.VERTICAL) {
            // coerceAtLeast(1) covers drawables with no intrinsic size, such as a colour drawable
            // that reports -1: the gap becomes 1 px instead of negative.
            outRect.bottom = drawable.intrinsicHeight.coerceAtLeast(1)
        } else {
            outRect.right = drawable.intrinsicWidth.coerceAtLeast(1)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider(parent) ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight,
                    top + drawable.intrinsicHeight.coerceAtLeast(1))
            } else {
                val left = child.right
                drawable.setBounds(left, parent.paddingTop,
                    left + drawable.intrinsicWidth.coerceAtLeast(1), parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
