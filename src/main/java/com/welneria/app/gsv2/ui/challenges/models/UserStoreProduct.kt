/*
 * Pairs a store product kind with an integer amount, compared by value.
 */
package com.welneria.app.gsv2.ui.challenges.models

data class UserStoreProduct(
    val storeProduct: StoreProduct,
    val productAmount: Int
)
