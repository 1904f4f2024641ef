/*
 * Holds one member's profile data as Gson parses it from JSON. The SerializedName annotations map
 * JSON keys onto Kotlin property names, and properties without one use their own names as keys.
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null instead of failing the parse.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson finds by
 * reflection.
 */
@Keep
data class MemberResponse(
    val id: String? = null,
    @SerializedName("avatar")
    val avatarUrl: String? = null,
    val name: String? = null,
    @SerializedName("country")
    val countryResponse: CountryResponse? = null,
    @SerializedName("member_group_id")
    val memberGroupId: Int? = null,
    @SerializedName("member_league_id")
    val memberLeagueId: Int? = null,
    @SerializedName("member_status")
    val memberStatus: Int? = null,
    @SerializedName("member_status_name")
    val memberStatusName: String? = null,
    val moderator: Boolean? = null,
    @SerializedName("moderator_badge")
    val moderatorBadge: Boolean? = null,
    @SerializedName("profile_cover")
    val profileCover: String? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("ranking")
    val rankingResponse: RankingResponse? = null,
    @SerializedName("achievements")
    val achievements: List<AchievementResponse>? = null,
    @SerializedName("rewards")
    val rewards: List<RewardResponse>? = null,
    @SerializedName("chest")
    val chest: ChestResponse? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("boost")
    val boostResponse: BoostResponse? = null,
)
