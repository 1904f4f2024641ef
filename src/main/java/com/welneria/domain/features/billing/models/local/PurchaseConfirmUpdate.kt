/*
 * Pairs a purchase mode and an optional product with a success string.
 */
package com.welneria.domain.features.billing.models.local

import com.welneria.domain.features.billing.models.Product

data class PurchaseConfirmUpdate(
    val purchaseMode: PurchaseMode,
    val product: Product?,
    val success: String
)
