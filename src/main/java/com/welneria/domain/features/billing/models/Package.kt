/*
 * Describes a purchasable product, with a sentinel price marking a placeholder package.
 */
package com.welneria.domain.features.billing.models

data class Package(
    val androidAssetUrl: String?,
    val description: String,
    val details: String,
    val id: Int,
    val method: String,
    val param: Boolean,
    val price: Double,
    val qty: Int,
    val receiptTemplate: Int,
    val type: ProductType
) {
    /**
     * Uses exact equality, which holds for packages from newEmpty because they carry the same
     * constant.
     */
    fun isEmpty(): Boolean {
        return price == EMPTY_PRICE
    }

    companion object {
        const val EMPTY_PRICE = -10.1

        fun newEmpty(): Package =
            Package(null, "", "", -1, "", false, EMPTY_PRICE, 0, 0, ProductType.BOOK)
    }
}
