package com.welneria.data.common.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welneria.data.features.achievements.json.responses.achievements.BadgeResponse
import com.welneria.data.features.achievements.json.responses.achievements.LevelResponse

import kotlinx.parcelize.Parcelize

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so a key
 * missing from the JSON keeps its default, such as an IconResponse with both values null.
 */
@Keep
@Parcelize
data class AchievementResponse(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("is_active")
    val isActive: Boolean? = null,

    @SerializedName("unique_key")
    val uniqueKey: String = "",

    @SerializedName("current_level")
    val currentLevel: Float? = null,

    @SerializedName("levels_enabled")
    val levelsEnabled: Boolean? = null,

    @SerializedName("next_star_percent")
    val nextStarPercent: Float? = null,

    @SerializedName("achievements_to_next_star")
    val achievementsToNextStar: Float? = null,

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("levels")
    val levels: List<LevelResponse>? = null,

    @SerializedName("achievement_icon")
    val achievementIcon: IconResponse = IconResponse(null, null),

    @SerializedName("achievement_white_icon")
    val achievementWhiteIcon: IconResponse? = null,

    @SerializedName("level_icon")
    val levelIcon: IconResponse? = null,

    @SerializedName("param")
    val param: String? = null,

    @SerializedName("badge")
    val badge: BadgeResponse? = null,

    @SerializedName("is_new")
    val isNew: Boolean? = null
): Parcelable
