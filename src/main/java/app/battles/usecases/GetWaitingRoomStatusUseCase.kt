/*
 * Reads the waiting room status from the repository and maps it to an action. Success gives
 * GotBattleWaitingRoomData carrying the data. Failure logs the exception and gives NoneAction.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BaseAction
import app.battle.ui.GotBattleWaitingRoomData
import app.battle.ui.NoneAction
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class GetWaitingRoomStatusUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<Unit, BaseAction>() {

    override suspend fun invoke(param: Unit): BaseAction {
        val battleRes = battlesRepository.getWaitingRoomStatus()
        return when (battleRes) {
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(battleRes.exception))
                // Failure gives NoneAction instead of an error action, so the caller receives no
                // message to show.
                NoneAction
            }
            is Result.Success -> {
                GotBattleWaitingRoomData(battleRes.data)
            }
        }
    }
}
