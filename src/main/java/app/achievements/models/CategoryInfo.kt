/*
 * Category header data: name, claimed and total counts, and icon.
 */
package app.achievements.models

import com.welneria.domain.common.models.remote.Icon

data class CategoryInfo(
    val name: String,
    val claimedCount: Int,
    val totalCount: Int,
    val icon: Icon,
)
