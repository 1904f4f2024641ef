/*
 * Fetches the exposure formula from the repository and turns the outcome into a UI response.
 * Success wraps the data in GotBattleExposure. Failure is logged and reported as
 * GotErrorBattleJoinedData.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattleExposure
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotErrorBattleJoinedData
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetExposureFormulaUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, GotBattleResponse>() {

    override suspend fun invoke(param: Unit): GotBattleResponse {
        val exposureFormulaRes = battlesRepository.getExposureFormula()
        return when (exposureFormulaRes) {
            is Result.Success -> GotBattleExposure(exposureFormulaRes.data)
            is Result.Failure -> {
                // The exception is logged before returning, because the caller only gets a fixed
                // message and never sees the exception's own text.
                insertLogsUseCase(FetchingErrorLog(exposureFormulaRes.exception))
                return GotErrorBattleJoinedData(
                    "bad response for get_battle_exposure"
                )
            }
        }
    }
}
