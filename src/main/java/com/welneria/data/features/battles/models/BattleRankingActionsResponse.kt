/*
 * Converts the ranking actions returned by the server into the domain BattleRankingActions,
 * filling in absent parts so the result is never partial.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import app.battle.state.BattleRankingActions

@Keep
data class BattleRankingActionsResponse(
    @SerializedName("turbos") val turbos: List<BattleRankingTurboResponse>? = null,
    @SerializedName("switch") val switch: BattleRankingSwitchResponse? = null,
    @SerializedName("freeze") val freeze: BattleRankingFreezeResponse? = null,
    @SerializedName("shield") val shield: List<BattleRankingShieldResponse>? = null
) : BaseResponse()

/**
 * Absent turbos or shield lists become empty lists, while a missing switch or freeze is replaced
 * by converting a default response.
 */
fun BattleRankingActionsResponse.toDomain(): BattleRankingActions {
    val turbos = this.turbos?.map { it.toDomain() } ?: emptyList()
    val switch = this.switch?.toDomain() ?: BattleRankingSwitchResponse().toDomain()
    val freeze = this.freeze?.toDomain() ?: BattleRankingFreezeResponse().toDomain()
    val shield = this.shield?.map { it.toDomain() } ?: emptyList()
    /**
     * The constructor takes switch first and turbos second, which differs from the JSON field
     * order.
     */
    return BattleRankingActions(switch, turbos, freeze, shield)
}
