package com.welneria.data.features.achievements.json.responses.achievements

import app.achievements.models.CategoryInfo
import com.welneria.data.common.models.toDomain

/**
 * Converts from a [CategoryInfoResponse] to a [CategoryInfo]
 */
fun CategoryInfoResponse.toDomain(): CategoryInfo {
    // claimedCount and totalCount are both Int, so swapping them would still compile.
    return CategoryInfo(
        name, claimedCount, totalCount, icon.toDomain()
    )
}
