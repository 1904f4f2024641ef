package com.welneria.data.features.billing.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.billing.models.Payment

/** DTO describing the result of a payment request. */
@Keep
data class PaymentResponse(
  @field:SerializedName("amount") val amount: String,
  @field:SerializedName("first_time") val isFirstTime: Boolean = true,
) : BaseResponse()

/**
 * The amount stays a String with no parsing, and isFirstTime is passed on as isFirstTimePurchase.
 */
fun PaymentResponse.toDomain(): Payment = Payment(
  amount = amount,
  isFirstTimePurchase = isFirstTime
)
