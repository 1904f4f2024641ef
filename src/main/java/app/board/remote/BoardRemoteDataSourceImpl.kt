/*
 * Implements the board remote source by forwarding each call to the injected LeagueApi inside
 * safeApiCall, inherited from BaseRemoteDataSource, so every method hands callers a Result. Four
 * methods return that Result directly. The watched-event notification instead turns a successful
 * response into Result.Success(Unit) and passes a failure through unchanged. The class keeps no
 * state beyond the api reference.
 */
package app.board.remote

import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.board.json.IndvEventsClaimResponse
import com.welneria.data.features.board.json.IndvEventsResponse
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.IndvLeagueResponse

import app.league.api.LeagueApi
import app.data.source.BaseRemoteDataSource
import app.result.Result
import app.team.data.model.event.IndvEventsScope

import javax.inject.Inject

class BoardRemoteDataSourceImpl @Inject constructor(
    private val api: LeagueApi
) : BaseRemoteDataSource(), BoardRemoteDataSource {
    override suspend fun getLeaguesConfigData(scope: IndvEventsScope): Result<IndvLeagueConfigResponse> {
        return safeApiCall {
            // The scope reaches the API as its toString() text, so changing how IndvEventsScope
            // renders itself changes the request sent.
            api.getLeagueConfig(scope.toString())
        }
    }

    override suspend fun getMembersLeagueData(): Result<IndvLeagueResponse> {
        return safeApiCall {
            api.getMemberLeagueData()
        }
    }

    override suspend fun notifyWatchedIndvEvent(): Result<Unit> {
        val result = safeApiCall { api.setLbEventWatched() }
        // Any failure while mapping the response is reported as a failed result
        return try {
            when (result) {
                is Result.Success -> {
                    // The response body is read here but not passed on; only the fact of success
                    // reaches the caller.
                    val response: BaseResponse = result.data
                    Result.Success(Unit)
                }
                is Result.Failure -> result
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun getIndvEvents(): Result<IndvEventsResponse> {
        return safeApiCall {
            api.getLbEvent()
        }
    }

    override suspend fun getClaimPrizes(): Result<IndvEventsClaimResponse> {
        return safeApiCall {
            api.claimLbEvent()
        }
    }
}
