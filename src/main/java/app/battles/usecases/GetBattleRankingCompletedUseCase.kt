/*
 * Loads completed battle ranking data and converts it into a GotRankingBattle for the UI, or logs
 * the failure and returns an error response. On success the raw rankings are mapped through
 * BoardMapper with the remote data source, and the current member's entry is located. That entry's
 * position is then combined with the server's completed ranking, rewards and achievements.
 */
package app.battles.usecases

import timber.log.Timber
import app.battle.repository.BattlesRepository
import app.battle.ui.BattleMyRankingCompletedUI
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotRankingBattle
import app.board.mapper.BoardMapper
import app.data.source2.RemoteDataSource2
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetBattleRankingCompletedUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
    private val userRepository: RemoteDataSource2
) : Invoker<Unit, GotBattleResponse>() {

    override suspend fun invoke(params: Unit): GotBattleResponse {
        return when (val result = battlesRepository.getBattleRankingCompleted()) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                // A null exception message becomes an empty string, so the error response always
                // carries non-null text.
                GotErrorBattleJoinedData(result.exception.message ?: "")
            }

            is Result.Success -> {
                val battleRankings = result.data.battleRanking
                // The mapped list also feeds the isMe lookup below, so the member's position comes
                // from the mapped entries, not from the raw data.
                val battleRankingUis = BoardMapper.toBattleRankingUis(battleRankings, userRepository)

                // Find my ranking
                val me = battleRankingUis.firstOrNull { it.isMe }

                val rankingCompleted = result.data.myRankingCompleted
                Timber.d("got ranking completed")
                // Only the first isMe entry counts; if none exists, as with an empty list, the
                // last argument falls back to 1.
                val battleMyRankingCompleted = BattleMyRankingCompletedUI(
                    rankingCompleted.ranking,
                    rankingCompleted.rewards,
                    rankingCompleted.achievements,
                    me?.ranking ?: 1
                )

                // Return success with both ranking data
                GotRankingBattle(
                    battleRanking = battleRankingUis,
                    battleMyRankingCompleted = battleMyRankingCompleted
                )
            }
        }
    }
}
