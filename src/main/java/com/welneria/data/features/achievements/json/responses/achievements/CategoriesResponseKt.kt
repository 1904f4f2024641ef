/*
 * Maps the categories response to the domain Achievements, converting each chest and category
 * element in list order.
 */
package com.welneria.data.features.achievements.json.responses.achievements

import app.achievements.models.Achievements
import com.welneria.data.common.models.toDomain

/**
 * Convert [CategoriesResponse] to [Achievements]
 */
fun CategoriesResponse.toDomain(): Achievements {
    return Achievements(chest.map { it.toDomain() }, infoHtml, categories.map { it.toDomain() })
}
