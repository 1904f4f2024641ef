/*
 * Gson model of the member battle status reply; the nested status stays null when the JSON omits
 * it.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class BattlesStatusResponse(
    @SerializedName("member_battle_status") val battleMemberStatus: BattleMemberStatusResponse? = null
) : BaseResponse()
