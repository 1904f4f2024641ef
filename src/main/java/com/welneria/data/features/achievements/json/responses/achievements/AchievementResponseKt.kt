/*
 * Converts the response into the domain Achievement and replaces nulls with defaults: false, an
 * empty string, 0 or an empty list.
 */
@file:JvmName("AchievementResponseKt")

package com.welneria.data.features.achievements.json.responses.achievements

import com.welneria.data.features.achievements.json.responses.toDomain
import com.welneria.domain.features.achievements.models.achievements.Achievement

/**
 * Float fields are truncated by toInt, so 2.9 becomes 2; every level gets levelsMax set to the
 * list size, so each of three levels carries 3.
 */
fun AchievementResponse.toDomain(): Achievement = Achievement(
    type,
    name,
    description ?: "",
    isActive == true,
    uniqueKey,
    currentLevel?.toInt(),
    levelsEnabled == true,
    nextStarPercent?.toInt(),
    achievementsToNextStar?.toInt(),
    count ?: 0,
    levels?.map { it.toDomain().copy(levelsMax = levels.size) } ?: emptyList(),
    achievementIcon.toDomain(),
    achievementWhiteIcon?.toDomain(),
    levelIcon?.toDomain(),
    null,
    param,
    badge?.toDomain(),
    isNew == true
)
