/*
 * Serves individual league data by passing each call straight to the remote data source. Member
 * league data needs no argument, while level config needs a LeagueConfigTypes value.
 */
package com.welneria.app.gsv2.ui.individualboard.repositories

import app.result.Result
import com.welneria.app.gsv2.ui.individualboard.datasources.IndvLeagueRemoteDataSource
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.IndvLeagueResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked as a singleton, so injection hands out one shared instance per component.
 */
@Singleton
class IndvLeagueRepository @Inject constructor(
    private val indvLeagueRemoteDataSource: IndvLeagueRemoteDataSource
) {

    suspend fun getIndvLeagueData(): Result<IndvLeagueResponse> {
        return indvLeagueRemoteDataSource.getMembersLeagueData()
    }

    suspend fun getLeaguesLevelDocs(types: LeagueConfigTypes): Result<IndvLeagueConfigResponse> {
        return indvLeagueRemoteDataSource.getLeaguesConfigData(types)
    }

    /**
     * Each constant overrides toString to return a lowercase name, so TEAMS turns into "teams"
     * instead of "TEAMS".
     */
    enum class LeagueConfigTypes() {

        MEMBERS() {
            override fun toString(): String {
                return "members"
            }
        },
        TEAMS() {
            override fun toString(): String {
                return "teams"
            }
        }
    }
}
