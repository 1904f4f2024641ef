/*
 * Gson model of board setup; league and season are both nullable, so callers must handle either
 * missing.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BoardConfigResponse(
    @SerializedName("league") val league: LeagueResponse?,
    @SerializedName("season") val season: SeasonResponse?,
)
