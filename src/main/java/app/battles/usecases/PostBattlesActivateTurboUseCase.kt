/*
 * Posts a turbo activation for the given turbo id and reduces the repository result to a battle UI
 * state: on failure, an error state after logging; on success, a fixed event.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.IdleShieldEvent
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostBattlesActivateTurboUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<BattleActivateTurboParams, BattleEmptyBase>() {

    override suspend fun invoke(input: BattleActivateTurboParams): BattleEmptyBase {
        // The when is an expression over both Result cases, so each call yields exactly one state.
        return when (val result = battlesRepository.postBattleActivateTurbo(input.turboId)) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotErrorBattleJoinedData("bad response for post_activate_turbo_battle")
            }

            is Result.Success -> {
                // Success reads no response data; the same IdleShieldEvent object is returned for
                // every successful activation.
                IdleShieldEvent
            }
        }
    }
}
