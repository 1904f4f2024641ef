/*
 * Loads the joined completed battles and maps the outcome to a GotBattleResponse. Success wraps
 * the data in GotJoinedBattle. Failure logs the exception and returns GotErrorBattleJoinedData.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotJoinedBattle
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetJoinedCompletedBattleUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, GotBattleResponse>() {

    override suspend fun invoke(param: Unit): GotBattleResponse {
        val battleRes = battlesRepository.getJoinedCompletedBattles()
        return when (battleRes) {
            is Result.Success -> GotJoinedBattle(battleRes.data)
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(battleRes.exception))
                // Unlike the exposure lookup, this error carries the exception's own message, with
                // an empty string when the message is null.
                return GotErrorBattleJoinedData(
                    battleRes.exception.message ?: ""
                )
            }
        }
    }
}
