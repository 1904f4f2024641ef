/*
 * Fetches member batteries from the repository and returns an effect. On success the data is
 * wrapped in GotBattleDiscoverMemberBatteries. On failure the exception is logged and Dismiss is
 * returned.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BaseEffect
import app.battle.ui.Dismiss
import app.battle.ui.GotBattleDiscoverMemberBatteries
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetMemberBatteriesUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, BaseEffect>() {

    override suspend fun invoke(param: Unit): BaseEffect {
        val battleRes = battlesRepository.getMemberBatteries()
        return when (battleRes) {
            is Result.Success -> GotBattleDiscoverMemberBatteries(battleRes.data)
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(battleRes.exception))
                // No error text reaches the caller here. A failure only yields Dismiss, so the
                // exception is recorded only by the log call above.
                Dismiss
            }
        }
    }
}
