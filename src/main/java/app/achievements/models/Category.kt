/*
 * Groups achievements under one category; isSelected is mutable, defaults to false and takes part
 * in equality.
 */
package app.achievements.models

import com.welneria.domain.common.models.remote.Achievement

data class Category(
    val categoryInfo: CategoryInfo,
    val achievements: List<Achievement>,
    var isSelected: Boolean = false,
)
