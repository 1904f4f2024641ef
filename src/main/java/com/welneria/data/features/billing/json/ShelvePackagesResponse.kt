package com.welneria.data.features.billing.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.ShelvePackages

/** DTO returned by the API for a [ShelvePackages] item. */
@Keep
data class ShelvePackagesResponse(
    @field:SerializedName("PHOTO_SWAP") val swaps: List<Product>,
    @field:SerializedName("EXPOSURE_AUTOFILL") val autoFills: List<Product>,
    @field:SerializedName("KEY") val keys: List<Product>,
    @field:SerializedName("STARTER_PACK") val starterPack: List<Product>
)

/**
 * The lists are passed on as they are, with no mapping per item. Only starterPack changes its name
 * and becomes offers.
 */
fun ShelvePackagesResponse.toDomain(): ShelvePackages = ShelvePackages(
  swaps = swaps,
  autoFills = autoFills,
  keys = keys,
  offers = starterPack,
)
