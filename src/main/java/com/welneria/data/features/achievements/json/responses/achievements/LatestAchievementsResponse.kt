package com.welneria.data.features.achievements.json.responses.achievements

import androidx.annotation.Keep
import com.welneria.data.common.models.AchievementResponse
import com.welneria.data.common.models.BaseResponse

/**
 * Response containing a list of latest achievements
 */
@Keep
data class LatestAchievementsResponse(
    val achievements: List<AchievementResponse>
) : BaseResponse()
