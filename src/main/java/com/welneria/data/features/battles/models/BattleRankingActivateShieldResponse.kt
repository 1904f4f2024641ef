package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * State stays a raw string and is null when the key is absent.
 */
@Keep
data class BattleRankingActivateShieldResponse(
    @SerializedName("state") val state: String? = null
) : BaseResponse()
