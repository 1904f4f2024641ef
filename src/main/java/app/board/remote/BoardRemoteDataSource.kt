/*
 * Declares the suspending remote calls for league configuration, member league data, individual
 * events and prize claims, each giving back a Result rather than a raw response.
 */
package app.board.remote

import com.welneria.data.features.board.json.IndvEventsClaimResponse
import com.welneria.data.features.board.json.IndvEventsResponse
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.IndvLeagueResponse

import app.result.Result
import app.team.data.model.event.IndvEventsScope

interface BoardRemoteDataSource {
    suspend fun getLeaguesConfigData(scope: IndvEventsScope): Result<IndvLeagueConfigResponse>
    suspend fun getMembersLeagueData(): Result<IndvLeagueResponse>
    /**
     * Callers learn only whether the call succeeded, since no response data is returned.
     */
    suspend fun notifyWatchedIndvEvent(): Result<Unit>
    suspend fun getIndvEvents(): Result<IndvEventsResponse>
    suspend fun getClaimPrizes(): Result<IndvEventsClaimResponse>
}
