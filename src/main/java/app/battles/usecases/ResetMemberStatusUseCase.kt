/*
 * Resets member status through the battles repository and returns whether it succeeded; a failure
 * is logged rather than thrown.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class ResetMemberStatusUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, Boolean>() {

    override suspend fun invoke(params: Unit): Boolean {
        return when (val result = battlesRepository.postResetMemberStatus()) {
            is Result.Success -> true
            is Result.Failure -> {
                // The failure's exception is wrapped in a FetchingErrorLog and logged before
                // returning false, so callers see only the Boolean.
                insertLogsUseCase(
                    FetchingErrorLog(result.exception)
                )
                false
            }
        }
    }
}
