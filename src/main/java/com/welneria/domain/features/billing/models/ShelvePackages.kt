/*
 * Holds purchasable products split into four lists, with offers optional, as a Parcelable for
 * passing between Android components.
 */
package com.welneria.domain.features.billing.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShelvePackages(
    val swaps: List<Product>,
    val autoFills: List<Product>,
    val keys: List<Product>,
    val offers: List<Product>?,
): Parcelable{

    /**
     * Builds a new list in the order swaps, autoFills, keys, then offers; a null offers list adds
     * nothing.
     */
    fun getAllProducts(): List<Product>{
        val products = mutableListOf<Product>()

        products.addAll(swaps)
        products.addAll(autoFills)
        products.addAll(keys)
        offers?.run {
            products.addAll(this)
        }

        return products
    }

}
