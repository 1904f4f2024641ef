/*
 * Gson model of a reward from the server, whose fields are all nullable and default to null.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RewardResponse(
    @SerializedName("type") val rewardTypeResponse: RewardTypeResponse? = null,
    @SerializedName("value") val value: Int? = null,
    @SerializedName("amount") val amount: Int? = null,
)
