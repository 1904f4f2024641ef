package com.welneria.data.features.billing.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.billing.models.Shelves

/** DTO returned by the API for a [Shelves] item. */
@Keep
data class ShelvesResponse(
  @field:SerializedName("shelves") val shelves: ShelvePackagesResponse
) : BaseResponse()

/**
 * Wraps the mapped shelve packages; an exception thrown while mapping them propagates from here.
 */
fun ShelvesResponse.toDomain() = Shelves(shelves.toDomain())
