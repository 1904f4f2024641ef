package com.welneria.data.features.billing.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.billing.models.Package
import com.welneria.domain.features.billing.models.ProductType

/**
 * DTO returned by the API for a [Package] item.
 */
@Keep
data class PackageResponse(
  @field:SerializedName("android_asset_url") val androidAssetUrl: String?,
  @field:SerializedName("description") val description: String,
  @field:SerializedName("details") val details: String,
  @field:SerializedName("id") val id: Int,
  @field:SerializedName("method") val method: String,
  @field:SerializedName("param") val param: Boolean,
  @field:SerializedName("price") val price: Double,
  @field:SerializedName("qty") val qty: Int,
  @field:SerializedName("receipt_template") val receiptTemplate: Int,
  @field:SerializedName("type") val type: String?,
)

/**
 * Every field except type passes through unchanged. The type string goes through
 * ProductType.valueOf, which must match a constant name exactly, including case, or it throws
 * IllegalArgumentException. A null type reaches the !! and throws NullPointerException, so no
 * Package is built without a type.
 */
fun PackageResponse.toDomain(): Package = Package(
  androidAssetUrl = androidAssetUrl,
  description = description,
  details = details,
  id = id,
  method = method,
  param = param,
  price = price,
  qty = qty,
  receiptTemplate = receiptTemplate,
  type = type?.let { ProductType.valueOf(it) }!!
)
