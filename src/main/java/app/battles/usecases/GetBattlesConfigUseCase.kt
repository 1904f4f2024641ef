/*
 * Loads the battles configuration from the repository and returns it on success; on failure it
 * logs the exception through InsertLogsUseCase and returns null, so callers must handle a missing
 * config.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import javax.inject.Inject

class GetBattlesConfigUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<Unit, BattlesConfig?>() {
    override suspend fun invoke(params: Unit): BattlesConfig? {
        return when(val result = battlesRepository.getBattlesConfig()) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                // Null stands for any fetch failure, and no error detail reaches the caller.
                null
            }
            is Result.Success -> result.data
        }
    }
}
