package com.welneria.data.features.achievements.json.responses.achievements

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.AchievementResponse
import com.welneria.data.common.models.BaseResponse

/**
 * Response containing a list of achievements
 */
@Keep
data class AchievementsResponse(
    @SerializedName("achievements")
    val achievements: List<AchievementResponse>
) : BaseResponse()
