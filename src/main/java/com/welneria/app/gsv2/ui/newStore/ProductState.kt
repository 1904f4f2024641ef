/*
 * Models the two kinds of store section: a list of banner image cards, or a product bucket tied to
 * one store page.
 */
package com.welneria.app.gsv2.ui.newStore

import com.appboy.models.cards.BannerImageCard
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.domain.features.billing.models.Product

sealed class ProductState {
    data class SpecialOfferState(val cards: List<BannerImageCard>) : ProductState()
    /**
     * Title, description and icon are held as plain Int values.
     */
    data class ProductBucketState(
        val storePage: StorePages,
        val title: Int,
        val description: Int,
        val icon: Int,
        val products: List<Product>
    ) : ProductState()
}
