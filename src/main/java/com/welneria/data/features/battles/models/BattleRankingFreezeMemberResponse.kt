/*
 * Reads the outcome string of a freeze action against a ranking member and turns it into a
 * BattleActionResult wrapped in BattleRankingFreezeMember.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import app.battle.state.BattleActionResult
import app.battle.state.BattleRankingFreezeMember

@Keep
data class BattleRankingFreezeMemberResponse(
    @SerializedName("state") val state: String? = null,
) : BaseResponse()

/**
 * Matching is exact and case-sensitive, so null, an unlisted value or a different casing such as
 * "success" all map to FAILED.
 */
fun BattleRankingFreezeMemberResponse.toDomain() = BattleRankingFreezeMember(
    when (state) {
        "SUCCESS" -> BattleActionResult.SUCCESS
        "SHIELDED" -> BattleActionResult.SHIELDED
        "TARGET_ALREADY_FROZEN" -> BattleActionResult.TARGET_ALREADY_FROZEN
        "MISSING_RESOURCE" -> BattleActionResult.MISSING_RESOURCE
        "FROZEN_BACKFIRE" -> BattleActionResult.FROZEN_BACKFIRE
        "YOU_ARE_CURRENTLY_FROZEN" -> BattleActionResult.YOU_ARE_CURRENTLY_FROZEN
        else -> BattleActionResult.FAILED
    }
)
