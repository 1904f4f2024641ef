/*
 * A vertical scroll view that stacks one child view per bucket, reports the page being scrolled
 * through, and scrolls to a requested page. setState builds the children once. After layout, it
 * records each product bucket's start offset in pagesMap, which the scroll callback reads.
 * scrollTo and smoothScrollTo find the page in items and move to that child's top.
 */
package com.welneria.app.gsv2.ui.newStore.custom.buckets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.newStore.ProductState
import com.welneria.app.gsv2.ui.newStore.StoreState
import com.welneria.app.gsv2.ui.newStore.custom.special.SpecialOffersBucketView
import com.welneria.app.gsv2.utilities.dpToPx

class BucketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private val linearLayout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    private val items: MutableList<ProductState> = mutableListOf()
    // Maps the scroll offset at which a bucket starts to the store page it shows
    private val pagesMap: MutableMap<Int, StorePages> = mutableMapOf()

    private var scrollListener: BucketScrollListener? = null

    /**
     * Each BucketView captures this when it is built, so set it before the first setState.
     */
    private var listener: ProductsBucketListener? = null

    init {
        addView(linearLayout)

        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            checkScrollEvent(scrollY)
        })
    }

    /**
     * Keys are visited in insertion order, which runs top to bottom, so the last key at or below
     * scrollY wins. For example, with keys -216 and 384, scrollY 400 reports the second page and
     * scrollY 100 reports the first. If no key qualifies, nothing is reported unless a key equals
     * 0.
     */
    private fun checkScrollEvent(scrollY: Int) {
        var positionIndex = 0;
        pagesMap.keys.forEach {
            if (scrollY >= it) {
                positionIndex = it
            }
        }
        pagesMap[positionIndex]?.let {
            scrollListener?.onScroll(it)
        }
    }

    private fun getScrollPosition(pages: StorePages, onPosition: (Int) -> Unit) {
        // Pages are matched by identity, and the index is reused as a child index. No match gives
        // -1 and no scroll.
        items.indexOfFirst {
            (it as? ProductState.ProductBucketState)?.storePage === pages
        }.takeIf { it >= 0 }?.let {
            val top = linearLayout.getChildAt(it).top
            onPosition(top + 16.dpToPx())
        }
    }

    private fun handleScrollState(state: StoreState) {
        state.tabScrollTo?.let { storePage ->
            postDelayed({
                smoothScrollTo(storePage)
            }, 500)
        }
    }



    private fun isInitialised() = items.isNotEmpty()

    fun scrollTo(page: StorePages) {
        getScrollPosition(page) { scrollTo(0, it) }
    }

    fun setListener(listener: ProductsBucketListener) {
        this.listener = listener
    }

    fun setScrollListener(scrollListener: BucketScrollListener) {
        this.scrollListener = scrollListener
    }

    fun setState(state: StoreState) {
        // Buckets are built only while items is empty, so later states only scroll. An empty
        // bucket list leaves the view uninitialised.
        if (!isInitialised()) {
            items.clear()
            linearLayout.removeAllViews()

            items.addAll(state.storeBucketStates)

            state.storeBucketStates.forEach { bucket ->

                if (bucket is ProductState.ProductBucketState) {
                    BucketView(context, listener).apply {
                        bind(bucket)
                        linearLayout.addView(this)
                    }
                } else if (bucket is ProductState.SpecialOfferState) {
                    SpecialOffersBucketView(context).apply {
                        bind(bucket)
                        linearLayout.addView(this)
                    }
                }

            }

            // Child positions are only known after layout
            post {
                state.storeBucketStates.forEachIndexed { index, productState ->
                    if (productState is ProductState.ProductBucketState) {
                        // The key is the child's top moved up by 72dp, so a page counts as reached
                        // before the bucket meets the view's top. Equal keys overwrite each other.
                        pagesMap[linearLayout.getChildAt(index).top - 72.dpToPx()] =
                            productState.storePage
                    }
                }
            }
        }

        handleScrollState(state)
    }

    fun smoothScrollTo(page: StorePages) {
        getScrollPosition(page) { smoothScrollTo(0, it) }

    }


}
