package com.welneria.data.features.achievements.json.responses.achievements

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.AchievementResponse

/**
 * Category for a list of achievements
 *
 * @param categoryInfo Category details
 * @param achievements List of achievements
 */
@Keep
class CategoryResponse(
    @SerializedName("category")
    val categoryInfo: CategoryInfoResponse,
    @SerializedName("achievements")
    val achievements: List<AchievementResponse>
)
