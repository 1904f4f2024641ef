/*
 * Turns the wire model into the domain Achievement and replaces its nullable values with concrete
 * ones.
 */
package com.welneria.data.common.models

import com.welneria.data.features.achievements.json.responses.achievements.toDomain
import com.welneria.domain.common.models.remote.Achievement

/**
 * Null flags become false through == true, and a null count becomes 0. toInt truncates floats, so
 * a currentLevel of 2.7 gives 2.
 */
fun AchievementResponse.toDomain(): Achievement {
    // Each level gets levelsMax equal to the list size, so three levels each carry 3.
    return Achievement(
        type = this.type,
        name = this.name,
        description = this.description ?: "",
        isActive = this.isActive == true,
        uniqueKey = this.uniqueKey,
        currentLevel = this.currentLevel?.toInt(),
        levelsEnabled = this.levelsEnabled == true,
        nextStarPercent = this.nextStarPercent?.toInt(),
        achievementsToNextStar = this.achievementsToNextStar?.toInt(),
        count = this.count ?: 0,
        levels = this.levels?.map { it.toDomain().copy(levelsMax = levels.size) } ?: listOf(),
        achievementIcon = this.achievementIcon.toDomain(),
        achievementWhiteIcon = this.achievementWhiteIcon?.toDomain(),
        levelIcon = this.levelIcon?.toDomain(),
        null,
        param = this.param,
        badge = this.badge?.toDomain(),
        isNew = this.isNew == true
    )
}
