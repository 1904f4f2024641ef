/*
 * Copies level and threshold unchanged into the domain Level, in that argument order.
 */
package com.welneria.data.features.achievements.json.responses.achievements

import com.welneria.domain.features.achievements.models.achievements.Level

/**
 * Converts from [LevelResponse] to [Level]
 */
fun LevelResponse.toDomain(): Level {
    return Level(level, threshold)
}
