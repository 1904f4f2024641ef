package com.welneria.data.features.achievements.json.responses.achievements

import com.welneria.domain.features.achievements.models.achievements.Badge

/**
 * Convert from a [BadgeResponse] to a [Badge]
 */
fun BadgeResponse.toDomain(): Badge {
    // assetValue is passed on unchanged, including when it is null.
    return Badge(assetValue)
}
