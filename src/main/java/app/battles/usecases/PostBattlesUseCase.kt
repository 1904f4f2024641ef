/*
 * Declares a Processor from BaseEvent to Unit that receives the log use case and a public battles
 * repository by injection.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.BaseEvent
import app.logs.usecases.InsertLogsUseCase
import app.usecase.Processor
import javax.inject.Inject

class PostBattlesUseCase @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    val battlesRepository: BattlesRepository,
) : Processor<BaseEvent, Unit>()
