/*
 * Fetches the current voting data and wraps it as a GotBattleResponse: GotBattleVoting with the
 * images on success, or GotErrorBattleJoinedData with the exception message after logging on
 * failure.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotBattleVoting
import app.battle.ui.GotErrorBattleJoinedData
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetBattlesVotingUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, GotBattleResponse>() {
    override suspend fun invoke(params: Unit): GotBattleResponse {
        return when(val votings = battlesRepository.getBattleVoting()) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(votings.exception))
                // Same error event type that GetBattleRankingUseCase returns when its ranking
                // fetch fails.
                GotErrorBattleJoinedData(votings.exception.message ?: "")
            }
            is Result.Success -> {
                // Only the images of the voting data are passed on in the event.
                GotBattleVoting(votings.data.images)
            }
        }
    }
}
