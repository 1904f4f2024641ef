/*
 * Posts a request to freeze the member with the given id and converts the repository result into a
 * battle UI state. Failures are logged and turned into an error state with a fixed message; a
 * success wraps the state value from the response data.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotFreezeMemberResponse
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostBattlesFreezeMemberUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<BattleFreezeMemberParams, BattleEmptyBase>() {
    override suspend fun invoke(input: BattleFreezeMemberParams): BattleEmptyBase {
        return when (val result = battlesRepository.postBattleFreezeMember(input.memberIdToFreeze)) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotErrorBattleJoinedData("bad response for post_set_freeze_battle")
            }
            is Result.Success -> {
                // The state value from the response is forwarded unchanged.
                GotFreezeMemberResponse(result.data.state)
            }
        }
    }
}
