package com.welneria.domain.features.billing.models

/**
 * Request body for creating a payment
 */
data class CreatePaymentRequest(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: String?,
    val developerPayload: String?,
    val purchaseToken: String,
    val challengeId: Long
)
