/*
 * Posts a photo switch, passing the input string straight to the repository, and maps the result
 * to a battle UI state: a logged failure becomes an error state with a fixed message, and a
 * success becomes a fixed event.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.ActivateShieldEvent
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotErrorBattleJoinedData
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostBattlesSwitchImageUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
) : Invoker<String, BattleEmptyBase>() {

    override suspend fun invoke(input: String): BattleEmptyBase {
        return when (val result = battlesRepository.postBattleSwitchPhoto(input)) {
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(result.exception))
                GotErrorBattleJoinedData("bad response for post_swap_image_battle")
            }

            is Result.Success -> {
                // No response data is read on success; the shared ActivateShieldEvent object is
                // returned.
                ActivateShieldEvent
            }
        }
    }
}
