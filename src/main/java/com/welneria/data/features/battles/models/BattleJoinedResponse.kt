/*
 * BaseResponse carrying the joined battle under key battle, left null when the key is absent.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class BattleJoinedResponse(
    @SerializedName("battle")
    val battleJoined: BattleMyActiveResponse? = null
): BaseResponse()
