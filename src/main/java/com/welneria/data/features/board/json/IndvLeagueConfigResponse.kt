/*
 * Gson models for the league config reply; the outer and inner objects both use a "leagues" key,
 * so the list sits at leagues.leagues in the JSON.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * Reply of get_league_config_with_rules: the leagues and the rules text.
 */
@Keep
data class IndvLeagueConfigResponse(
        @SerializedName("leagues") val leagueConfigInfo: LeagueConfigDataResponse,
        @SerializedName("rules") val leagueConfigRules: String
) : BaseResponse()

@Keep
data class LeagueConfigDataResponse(
        @SerializedName("leagues") val leagues: List<LeagueResponse>
)
