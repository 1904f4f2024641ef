/*
 * UI rows for an expanded achievement level: an achievement cell with its span count, or a
 * description row attached at a span.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import com.welneria.domain.common.models.remote.Achievement

sealed class UiModel {
    data class AchievementUiModel(val achievement: Achievement, val spanNum: Int): UiModel()

    data class AchievementDescriptionUiModel(var achievement: Achievement? = null, var spanToAttach: Int = 0): UiModel()
}
