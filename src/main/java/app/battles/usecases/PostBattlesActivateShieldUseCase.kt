/*
 * Posts a shield activation for the requested shield type and maps the repository result to one
 * battle UI state, so callers never handle the raw Result wrapper.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotActivateShieldResponse
import app.battle.ui.GotErrorBattleJoinedData
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostBattlesActivateShieldUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<BattleActivateShieldParams, BattleEmptyBase>() {
    override suspend fun invoke(input: BattleActivateShieldParams): BattleEmptyBase {
        return when (val result = battlesRepository.postBattleActivateShield(input.shieldType)) {
            is Result.Failure -> {
                // The failure's exception is logged first; the caller gets only the fixed message
                // below, not the exception itself.
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotErrorBattleJoinedData("bad response for post_activate_battle_shield")
            }
            is Result.Success -> {
                // Only the state field of the response data is passed on.
                GotActivateShieldResponse(result.data.state)
            }
        }
    }
}
