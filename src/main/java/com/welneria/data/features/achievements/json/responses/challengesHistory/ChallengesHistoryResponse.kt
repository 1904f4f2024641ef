package com.welneria.data.features.achievements.json.responses.challengesHistory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * The list comes from the "items" key. Fields shared by every response come from BaseResponse.
 */
@Keep
data class ChallengesHistoryResponse (
    @SerializedName("items")
    val items: List<ChallengesHistoryItemResponse>
) : BaseResponse()
