/*
 * Loads the joined active battles and returns the repository's data unchanged on success. On
 * failure it logs the exception and returns GotErrorBattleJoinedData, which has to be a
 * BattleEmptyBase to match the return type.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotErrorBattleJoinedData
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetJoinedBattleUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, BattleEmptyBase>() {

    override suspend fun invoke(param: Unit): BattleEmptyBase {
        val battleState = battlesRepository.getJoinedActiveBattles()
        return when (battleState) {
            is Result.Success -> battleState.data
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(battleState.exception))
                // A null exception message becomes an empty string, so the error text can be
                // blank.
                return GotErrorBattleJoinedData(battleState.exception.message ?: "")
            }
        }
    }
}
