/*
 * Achievements screen payload: chest entries, an HTML info text and the category list.
 */
package app.achievements.models

import com.welneria.domain.common.models.remote.Chest

data class Achievements(
    val chest: List<Chest>,
    val infoHtml: String,
    val categories: List<Category>,
)
