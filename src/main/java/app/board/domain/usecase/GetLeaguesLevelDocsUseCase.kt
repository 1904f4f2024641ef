/*
 * Builds leagues level docs data from the members league configuration. invoke delegates to
 * getLevelData, which groups the configured leagues by each LeaguesStates value into one
 * BoardInfoItemData apiece. It then bundles that list with the config rules into BoardLevelData. A
 * repository result that is not a success yields null rather than an error.
 */
package app.board.domain.usecase

import app.board.data.repository.BoardRepository
import app.result.Result
import app.team.data.model.event.IndvEventsScope
import app.usecase.Invoker
import com.welneria.domain.features.board.models.local.BoardInfoItemData
import com.welneria.domain.features.board.models.local.BoardLevelData
import com.welneria.domain.features.teams.models.remote.LeaguesStates
import javax.inject.Inject

class GetLeaguesLevelDocsUseCase @Inject constructor(
    val boardRepository: BoardRepository
) : Invoker<Unit, BoardLevelData?>() {

    private suspend fun getLevelData(): BoardLevelData? {
        // Always requests MEMBERS scope; any Result other than Success maps to null.
        return when (val result = boardRepository.getLeagueConfig(IndvEventsScope.MEMBERS)) {
            is Result.Success -> {
                val config = result.data
                val leagues = config.leagueConfigInfo.leagues
                // One item per league state: name of the first matching league and all badge URLs
                ArrayList<BoardInfoItemData>().apply {
                    // Iterates every enum state, so a state with no matching league still yields
                    // an item with a null name and an empty badge list. For example, two leagues
                    // in state S, A with a badge URL and B without, give an item named A with one
                    // badge.
                    LeaguesStates.values().forEach { leagueState ->
                        val leagueItems = leagues.filter{
                            it.leagueState == leagueState
                        }
                        add(
                            BoardInfoItemData(
                                leagueState,
                                leagueItems.getOrNull(0)?.name,
                                leagueItems.mapNotNullTo(mutableListOf()) { it.badgeUrl }
                            )
                        )
                    }
                }.run {
                    // The item list follows the declaration order of LeaguesStates, since values()
                    // returns constants in that order.
                    BoardLevelData(this, config.leagueConfigRules)
                }
            }
            else -> null
        }
    }


    /**
     * Param is Unit and nothing is cached, so every call fetches the config again.
     */
    override suspend fun invoke(param: Unit): BoardLevelData? = getLevelData()
}
