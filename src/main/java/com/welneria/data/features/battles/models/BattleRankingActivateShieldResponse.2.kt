package com.welneria.data.features.battles.models

import app.battle.state.ActivateShieldResult
import app.battle.state.BattleRankingActivateShilledState

/**
 * Matches server state strings exactly. Null or any unlisted value, including new ones, falls back
 * to FAILED instead of throwing.
 */
fun BattleRankingActivateShieldResponse.toDomain() = BattleRankingActivateShilledState(
    when (state) {
        "SUCCESS" -> ActivateShieldResult.SUCCESS
        "MISSING_RESOURCE" -> ActivateShieldResult.MISSING_RESOURCE
        "YOU_ARE_CURRENTLY_FROZEN" -> ActivateShieldResult.YOU_ARE_CURRENTLY_FROZEN
        else -> ActivateShieldResult.FAILED
    }
)
