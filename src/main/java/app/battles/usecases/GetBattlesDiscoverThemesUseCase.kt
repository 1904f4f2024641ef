/*
 * Fetches discover themes and turns the result into a battle event: GotDiscoverThemes when the
 * list has items, and Idle otherwise, with failures logged first.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BattleEventBase
import app.battle.ui.GotDiscoverThemes
import app.battle.ui.Idle
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetBattlesDiscoverThemesUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, BattleEventBase>() {
    override suspend fun invoke(params: Unit): BattleEventBase {
        return when(val result = battlesRepository.getBattlesDiscoverThemes()) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                // A failed fetch also yields Idle, so the caller sees an error the same way as an
                // empty list.
                Idle
            }
            is Result.Success -> {
                // An empty list gives Idle, so GotDiscoverThemes always carries at least one
                // theme.
                if(result.data.isEmpty()) Idle else GotDiscoverThemes(result.data)
            }
        }
    }
}
