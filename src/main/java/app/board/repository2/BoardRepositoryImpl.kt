/*
 * Fetches board and league data from BoardRemoteDataSource and turns each successful DTO into its
 * domain model with the mapper helpers. The four methods that map data share one shape. A data
 * source failure is passed on with its exception. An exception thrown while mapping is caught and
 * returned as a Failure instead of leaving the suspend call. notifyWatchedIndvEvent has nothing to
 * convert and returns the data source result directly.
 */
package app.board.repository2

import app.board.mapper.BoardMapper.toIndvEvents
import app.board.mapper.BoardMapper.toIndvEventsClaim
import app.board.mapper.BoardMapper.toIndvLeagueConfig
import app.board.mapper2.IndvLeagueMapper
import app.board.remote.BoardRemoteDataSource
import app.board.data.repository.BoardRepository
import app.result.Result
import app.team.data.model.event.IndvEventsScope
import com.welneria.domain.features.board.models.IndvEvents
import com.welneria.domain.features.board.models.remote.IndvEventsClaim
import com.welneria.domain.features.board.models.remote.IndvLeague
import com.welneria.domain.features.board.models.remote.IndvLeagueConfig
import javax.inject.Inject

class BoardRepositoryImpl @Inject constructor(private val dataSource: BoardRemoteDataSource) : BoardRepository {

    /**
     * Mapping goes through IndvLeagueMapper, which keeps missing fields as null, so a Success here
     * can still hold an IndvLeague whose state or data is null.
     */
    override suspend fun getLeague(): Result<IndvLeague> {
        return when (val result = dataSource.getMembersLeagueData()) {
            is Result.Success -> {
                // Only the mapping sits inside the try, so an exception thrown by a mapper is
                // returned as a Failure instead of propagating to the caller.
                try {
                    val dto = result.data
                    Result.Success(
                        IndvLeagueMapper.toDomain(dto)
                    )
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> {
                // Rewrapping keeps the original exception, so callers see the data source's error
                // unchanged.
                Result.Failure(result.exception)
            }
        }
    }

    override suspend fun getLeagueConfig(scope: IndvEventsScope): Result<IndvLeagueConfig> {
        // The scope is passed unchanged to the data source, and this method applies no filtering
        // of its own.
        return when (val result = dataSource.getLeaguesConfigData(scope)) {
            is Result.Success -> {
                try {
                    val dto = result.data
                    Result.Success(
                        toIndvLeagueConfig(dto)
                    )
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> {
                Result.Failure(result.exception)
            }
        }
    }

    override suspend fun notifyWatchedIndvEvent(): Result<Unit> {
        // Returned as-is because there is no DTO to convert, so no try block or rewrapping is
        // needed.
        return dataSource.notifyWatchedIndvEvent()
    }

    override suspend fun getIndvEvents(): Result<IndvEvents> {
        return when (val result = dataSource.getIndvEvents()) {
            is Result.Success -> {
                try {
                    val dto = result.data
                    Result.Success(
                        toIndvEvents(dto)
                    )
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> {
                Result.Failure(result.exception)
            }
        }
    }

    /**
     * Follows the same flow as getLeague, with toIndvEventsClaim as the mapper.
     */
    override suspend fun getClaimPrizes(): Result<IndvEventsClaim> {
        return when (val result = dataSource.getClaimPrizes()) {
            is Result.Success -> {
                try {
                    val dto = result.data
                    Result.Success(
                        toIndvEventsClaim(dto)
                    )
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> {
                Result.Failure(result.exception)
            }
        }
    }
}
