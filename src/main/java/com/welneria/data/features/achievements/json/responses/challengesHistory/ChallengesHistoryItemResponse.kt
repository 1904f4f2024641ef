/*
 * Gson-read pair of a challenge and its optional achievement, turned into a domain item by the
 * extension in ChallengesHistoryResponseKt.
 */
package com.welneria.data.features.achievements.json.responses.challengesHistory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.AchievementResponse
import com.welneria.data.features.achievements.json.responses.challenges.ChallengeResponse

/**
 * Keep stops code shrinking from renaming the fields Gson fills by reflection.
 */
@Keep
data class ChallengesHistoryItemResponse(
    @SerializedName("challenge")
    val challenge: ChallengeResponse,
    @SerializedName("achievement")
    val achievement: AchievementResponse?
)
