/*
 * Gson payload for the caller's own ranking entry in a battle, bundling that ranking with earned
 * rewards and achievements; every field may be absent and defaults to null.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.AchievementResponse
import com.welneria.data.common.models.RewardResponse

@Keep
data class BattleRankingMyItemResponse(

    @SerializedName("ranking")
    val battleRankingResponse: BattleRankingResponse? = null,

    @SerializedName("rewards")
    val rewards: List<RewardResponse>? = null,

    @SerializedName("achievements")
    val achievements: List<AchievementResponse>? = null
)
