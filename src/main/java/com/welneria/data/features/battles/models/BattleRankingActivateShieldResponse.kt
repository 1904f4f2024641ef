/*
 * Turns the server's shield activation state string into a BattleRankingActivateShilledState.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import app.battle.state.ActivateShieldResult
import app.battle.state.BattleRankingActivateShilledState
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class BattleRankingActivateShieldResponse(
    @SerializedName("state") val state: String? = null
) : BaseResponse()

/**
 * Only the three exact uppercase strings map to specific results. Null, differently cased or any
 * other value becomes FAILED.
 */
fun BattleRankingActivateShieldResponse.toDomain() = BattleRankingActivateShilledState(
    when (state) {
        "SUCCESS" -> ActivateShieldResult.SUCCESS
        "MISSING_RESOURCE" -> ActivateShieldResult.MISSING_RESOURCE
        "YOU_ARE_CURRENTLY_FROZEN" -> ActivateShieldResult.YOU_ARE_CURRENTLY_FROZEN
        else -> ActivateShieldResult.FAILED
    }
)
