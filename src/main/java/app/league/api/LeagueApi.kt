/*
 * Declares Retrofit suspend endpoints for league data: config and rules by board type, the
 * member's league data, and reading, marking watched and claiming a leaderboard event. Each call
 * returns a raw Response, so callers must check the status and body.
 */
package app.league.api

import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.board.json.IndvEventsClaimResponse
import com.welneria.data.features.board.json.IndvEventsResponse
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.IndvLeagueResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LeagueApi {

    @FormUrlEncoded
    @POST("/rest_mobile/get_league_config_with_rules")
    suspend fun getLeagueConfig(@Field("type") boardType: String): Response<IndvLeagueConfigResponse>

    @POST("/rest_mobile/get_member_league_data")
    suspend fun getMemberLeagueData(): Response<IndvLeagueResponse>

    @POST("/rest_mobile/set_lb_event_watched")
    suspend fun setLbEventWatched(): Response<BaseResponse>

    @POST("/rest_mobile/get_lb_event")
    suspend fun getLbEvent(): Response<IndvEventsResponse>

    @POST("/rest_mobile/claim_lb_event")
    suspend fun claimLbEvent(): Response<IndvEventsClaimResponse>
}
