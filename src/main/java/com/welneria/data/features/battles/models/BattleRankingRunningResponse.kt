/*
 * Gson response holding ranking entries under the "ranking" key, plus whatever BaseResponse adds.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class BattleRankingRunningResponse(
    @SerializedName("ranking")
    val rankings: List<BattleRankingResponse>? = null
) : BaseResponse()
