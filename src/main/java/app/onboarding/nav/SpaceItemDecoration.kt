/*
 * Adds the same spacing around every item in a RecyclerView.
 */
package app.onboarding.nav

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
  ) {
    // All four sides get the space, so two adjacent items end up 2 × space apart.
    outRect.set(space, space, space, space)
  }
}
