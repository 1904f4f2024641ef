/*
 * Declares what the joined-battles screen model offers. Observers read events from
 * joinedBattlesLiveData, and the UI calls the fetch, fill, swap, boost and reset methods. The
 * logging and battle-status use cases are handed to the shared base model.
 */
package com.welneria.app.gsv2.ui.battles.joined

import androidx.lifecycle.LiveData
import app.battle.ui.BattleEmptyBase
import app.battles.usecases.GetBattlesStatusUseCase
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.battles.BattlesBaseViewModel
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes

abstract class BattlesJoinedViewModel(
    insertLogsUseCase: InsertLogsUseCase,
    getBattlesStatusUseCase: GetBattlesStatusUseCase
): BattlesBaseViewModel(insertLogsUseCase, getBattlesStatusUseCase) {

    abstract val joinedBattlesLiveData: LiveData<BattleEmptyBase>

    /**
     * Callers that pass nothing get DisplayProgressTypes.NONE, and overrides inherit this default
     * because Kotlin does not let them redeclare it.
     */
    abstract fun getJoinedBattles(displayProgressTypes: DisplayProgressTypes = DisplayProgressTypes.NONE)

    abstract fun fillBattle(battleId: List<Long>)

    abstract fun swapPhoto(battleId: Long, prevImageId: String, newImageId: String)

    abstract fun boostPhoto(battleId: Long, imageId: String)

    abstract fun postResetMemberStatus()

}
