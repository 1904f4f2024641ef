package com.welneria.data.features.billing.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/** DTO returned by the API for a list of [Package] items. */
@Keep
data class PackagesResponse(
    @SerializedName("packages") val packages: List<PackageResponse>
) : BaseResponse()
