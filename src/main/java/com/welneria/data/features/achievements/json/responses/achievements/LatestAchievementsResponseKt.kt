package com.welneria.data.features.achievements.json.responses.achievements

import com.welneria.data.common.models.toDomain
import com.welneria.domain.common.models.remote.Achievement

/**
 * Converts from a [LatestAchievementsResponse] to a list of [Achievement]
 */
fun LatestAchievementsResponse.toDomain(): List<Achievement> {
    // Order is kept, and an empty response gives an empty list.
    return achievements.map { it.toDomain() }
}
