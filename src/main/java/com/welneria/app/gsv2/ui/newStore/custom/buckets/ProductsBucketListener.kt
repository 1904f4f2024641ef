/*
 * Receives a product click together with the store page its bucket belongs to.
 */
package com.welneria.app.gsv2.ui.newStore.custom.buckets

import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.domain.features.billing.models.Product

interface ProductsBucketListener {
    fun onProductClick(product: Product, page: StorePages)
}
