/*
 * Shows one product bucket as a header with a title, description and icon, above a list of its
 * products. The ProductsAdapter is created once with the click listener passed to the constructor.
 * bind fills the header and gives the adapter the bucket's page and products.
 */
package com.welneria.app.gsv2.ui.newStore.custom.buckets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.newStore.ProductState
import com.welneria.app.gsv2.ui.newStore.ProductsAdapter

/**
 * Lint is silenced because there is no (Context, AttributeSet) constructor, so this view can only
 * be built in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class BucketView(context: Context, listener: ProductsBucketListener?) : FrameLayout(context) {

    private val productsAdapter: ProductsAdapter = ProductsAdapter(listener = listener)

    init {
        LayoutInflater.from(context).inflate(R.layout.item_new_product_bucket, this)
    }


    /**
     * Can be called again; each call reattaches the same adapter with a new non-scrolling layout
     * manager.
     */
    fun bind(bucket: ProductState.ProductBucketState) {
        findViewById<RecyclerView>(R.id.rvProducts).apply {
            adapter = productsAdapter
            // Products are laid out inside the outer scroll view, so the list itself never scrolls
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }

        findViewById<TextView>(R.id.tvBucketName).setText(bucket.title)
        findViewById<TextView>(R.id.tvDescription).setText(bucket.description)
        findViewById<ImageView>(R.id.ivHeaderIcon).setImageResource(bucket.icon)

        productsAdapter.storePage = bucket.storePage
        productsAdapter.updateAllNotify(bucket.products)
    }
}
