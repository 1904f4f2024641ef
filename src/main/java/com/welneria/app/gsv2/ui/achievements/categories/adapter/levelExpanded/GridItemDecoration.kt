/*
 * Spreads achievement cells across the screen width by giving each the same left and right gap,
 * while description rows get no offset.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.board.mapper.BoardMapper
import com.welneria.app.gsv2.utilities.extensions.getScreenWidth

class GridItemDecoration(private val models: List<UiModel>, private val spanCount: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // getOrNull yields null for NO_POSITION (-1) or for positions past the list captured at
        // construction, which leaves the offsets at zero.
        val model = models.getOrNull(pos)
        model?.let {
            if (it is UiModel.AchievementUiModel) {
                val screenWidth = parent.getScreenWidth()
                val horizontalPadding = BoardMapper.dpToPx(32)
                val itemSize = BoardMapper.dpToPx(100)

                val li = screenWidth - horizontalPadding
                val itemsInRowSpace = li - spanCount * itemSize

                // The spare row width is split into two halves per cell. If dpToPx yields 96 and
                // 300 on a 1080 px screen with 3 spans, (1080 − 96 − 900) / 3 / 2 = 14 px per
                // side, and integer division drops any remainder.
                val space = (itemsInRowSpace) / spanCount / 2
                outRect.left = space
                outRect.right = space
            }
        }
    }
}
