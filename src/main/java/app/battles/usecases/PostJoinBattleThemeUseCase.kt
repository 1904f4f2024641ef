/*
 * Posts a request to join a battle theme, passing the whole join event to the repository. The
 * outcome becomes a flag in the discover join state: true on success, and false on failure after
 * the exception is logged.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattlesDiscoverJoinTheme
import app.battle.ui.JoinBattleThemeEvent
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostJoinBattleThemeUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<JoinBattleThemeEvent, GotBattlesDiscoverJoinTheme>() {

    override suspend fun invoke(input: JoinBattleThemeEvent): GotBattlesDiscoverJoinTheme {
        return when (val result = battlesRepository.postJoinBattleTheme(input)) {
            is Result.Success -> GotBattlesDiscoverJoinTheme(true)
            is Result.Failure -> {
                // The exception is logged before the false result is built, so the caller gets no
                // detail beyond the flag.
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotBattlesDiscoverJoinTheme(false)
            }
        }
    }
}
