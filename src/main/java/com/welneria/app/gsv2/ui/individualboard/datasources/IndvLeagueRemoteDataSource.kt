/*
 * Fetches individual-league data from GuruServiceApi for the repository layer. Each method runs
 * its request inside safeApiCall inherited from RemoteDataSource, hands the raw response to
 * safeApiResponseHandling, and returns a Result typed to the expected response, passing its own
 * error message alongside the call.
 */
package com.welneria.app.gsv2.ui.individualboard.datasources

import app.result.Result
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.IndvLeagueResponse
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository
import javax.inject.Inject
class IndvLeagueRemoteDataSource @Inject constructor(
    private val api: GuruServiceApi,
    error: ErrorRemoteDataSource
) : RemoteDataSource(error) {

    suspend fun getMembersLeagueData(): Result<IndvLeagueResponse> {
        return safeApiCall(
            call = {
                val response = api.getMemberLeagueData()
                safeApiResponseHandling(response)
            },
            errorMessage = "Leagues data is not available"
        )
    }

    /**
     * The requested config types are forwarded unchanged to the API call.
     */
    suspend fun getLeaguesConfigData(types: IndvLeagueRepository.LeagueConfigTypes): Result<IndvLeagueConfigResponse> {
        return safeApiCall(
            call = {
                val response = api.getLeaguesConfigData(types)
                safeApiResponseHandling(response)
            },
            errorMessage = "League config is not available"
        )
    }

}
