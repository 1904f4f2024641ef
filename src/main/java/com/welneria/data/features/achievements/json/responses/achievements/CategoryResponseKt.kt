package com.welneria.data.features.achievements.json.responses.achievements

import app.achievements.models.Category
import com.welneria.data.common.models.toDomain

/**
 * Converts from a [CategoryResponse] to a [Category]
 */
fun CategoryResponse.toDomain(): Category {
    // Achievements keep their order, and an empty list gives an empty Category list.
    return Category(
        categoryInfo.toDomain(), achievements.map { it.toDomain() }
    )
}
