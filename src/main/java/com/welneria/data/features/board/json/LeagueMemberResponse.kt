package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.CountryResponse

/**
 * A member as the league and event boards list it.
 */
@Keep
data class LeagueMemberResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("user_name") val userName: String?,
        @SerializedName("level") val level: Int?,
        @SerializedName("level_name") val levelName: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("country") val country: CountryResponse?,
        @SerializedName("league") val league: LeagueResponse?
)
