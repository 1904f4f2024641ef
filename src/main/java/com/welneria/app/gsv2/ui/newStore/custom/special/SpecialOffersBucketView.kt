/*
 * Custom view that inflates the special-offers layout into itself. bind fills its inner list with
 * a SpecialOffersAdapter over the state's cards. Each call to bind builds a new adapter and layout
 * manager.
 */
package com.welneria.app.gsv2.ui.newStore.custom.special

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.newStore.ProductState

class SpecialOffersBucketView(context: Context) : FrameLayout(context) {

    init {
        // Passing this as root attaches the inflated views directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_special_offers, this)
    }

    fun bind(offers: ProductState.SpecialOfferState) {
        findViewById<RecyclerView>(R.id.rvOffers).apply {
            adapter = SpecialOffersAdapter(offers.cards)
            layoutManager = object : LinearLayoutManager(context) {
                // Returning false stops the list from scrolling vertically on its own.
                override fun canScrollVertically(): Boolean = false
            }
        }
    }
}
