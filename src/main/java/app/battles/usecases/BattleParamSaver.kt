/*
 * Passes a battle message straight to the repository's battle-state update, with no result
 * mapping.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BaseMessage
import app.logs.usecases.InsertLogsUseCase
import app.usecase.Processor
import javax.inject.Inject

class BattleParamSaver @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Processor<BaseMessage, Unit>() {

    fun save(param: BaseMessage) {
        // save has no declared return type, so it returns Unit, and updateBattleState must return
        // Unit too.
        return battlesRepository.updateBattleState(param)
    }

}
