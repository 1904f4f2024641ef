package com.welneria.app.gsv2.utilities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a list scrolled forward shows one of its last items, unless a page
 * is loading or there is nothing more to load. Works with linear and grid lists, either
 * orientation.
 */
abstract class PaginationListener : RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean

    abstract fun needToLoadMore(): Boolean

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx <= 0 && dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - VISIBLE_THRESHOLD && !isLoading() && needToLoadMore()) {
            loadMore()
        }
    }

    private companion object {
        /** Items left below the last visible one when the next page is asked for. */
        const val VISIBLE_THRESHOLD = 2
    }
}
