package com.welneria.data.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BoostResponse(
    @SerializedName("state") val state: BoostStateResponse? = null,
    @SerializedName("timeout") val timeOut: Long? = null
)
