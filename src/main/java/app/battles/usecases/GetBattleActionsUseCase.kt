/*
 * Fetches battle actions from the repository and turns the Result into a GotBattleResponse. On
 * success the data is wrapped in GotRankingActions. On failure the exception is logged and an
 * error response with a fixed message is returned.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotRankingActions
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetBattleActionsUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, GotBattleResponse>() {

    override suspend fun invoke(params: Unit): GotBattleResponse {
        return when (val result = battlesRepository.getBattleActions()) {
            is Result.Failure -> {
                // Logging runs before the error value is built, so the exception is recorded even
                // though the caller only sees the fixed text.
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotErrorBattleJoinedData("bad response for get_battle_actions")
            }

            is Result.Success -> {
                GotRankingActions(result.data)
            }
        }
    }
}
