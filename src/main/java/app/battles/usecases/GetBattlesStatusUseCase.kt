/*
 * Reads the current battle state from the repository, logging any failure and falling back to
 * BattleState.NO_STATE, so the caller always gets a state value and never an exception from this
 * path.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.state.BattleState
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetBattlesStatusUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, BattleState>() {
    override suspend fun invoke(params: Unit): BattleState {
        return when(val result = battlesRepository.getBattlesStatus()) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                // The failure is visible only through the logged entry and this fallback state.
                BattleState.NO_STATE
            }
            is Result.Success -> {
                result.data
            }
        }
    }
}
