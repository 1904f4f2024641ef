/*
 * Declares the suspending board data contract: league, league config, individual events and
 * claimable prizes, plus reporting an event as watched, each wrapped in Result.
 */
package app.board.data.repository

import app.result.Result
import app.team.data.model.event.IndvEventsScope
import com.welneria.domain.features.board.models.IndvEvents
import com.welneria.domain.features.board.models.remote.IndvEventsClaim
import com.welneria.domain.features.board.models.remote.IndvLeague
import com.welneria.domain.features.board.models.remote.IndvLeagueConfig

interface BoardRepository {

    suspend fun getLeague(): Result<IndvLeague>

    /**
     * Only call here taking an argument; GetLeaguesLevelDocsUseCase passes MEMBERS.
     */
    suspend fun getLeagueConfig(scope: IndvEventsScope): Result<IndvLeagueConfig>

    suspend fun notifyWatchedIndvEvent(): Result<Unit>

    suspend fun getIndvEvents(): Result<IndvEvents>

    suspend fun getClaimPrizes():Result<IndvEventsClaim>
}
