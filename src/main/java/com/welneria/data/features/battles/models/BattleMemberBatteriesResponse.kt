/*
 * BaseResponse carrying battery data under key value, null when absent, which the converter
 * replaces with an empty BattleBatteriesResponse.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class BattleMemberBatteriesResponse(
    @SerializedName("value")
    val battleBatteriesResponse: BattleBatteriesResponse? = null,
): BaseResponse()
