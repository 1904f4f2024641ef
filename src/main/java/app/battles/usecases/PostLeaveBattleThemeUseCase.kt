/*
 * Posts a request to leave the battle theme, taking no real input, and reports the outcome as a
 * flag in the waiting room leave state: true on success, false once the failure has been logged.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattleWaitingRoomLeaveBattleTheme
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostLeaveBattleThemeUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<Unit, GotBattleWaitingRoomLeaveBattleTheme>() {

    override suspend fun invoke(input: Unit): GotBattleWaitingRoomLeaveBattleTheme {
        return when (val result = battlesRepository.postLeaveBattleTheme()) {
            is Result.Success -> GotBattleWaitingRoomLeaveBattleTheme(true)
            is Result.Failure -> {
                // Failure detail goes only to the log; the caller sees just false.
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotBattleWaitingRoomLeaveBattleTheme(false)
            }
        }
    }
}
