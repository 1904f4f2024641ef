/*
 * Declares the waiting-room view model on top of the battles base view model. It offers a stream
 * of room results, a status fetch whose defaults skip the member-state check and show no progress,
 * and a leave action.
 */
package com.welneria.app.gsv2.ui.battles.waiting

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.battles.BattlesBaseViewModel
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import app.battle.ui.BaseAction
import app.battles.usecases.GetBattlesStatusUseCase
import app.logs.usecases.InsertLogsUseCase

abstract class BattleWaitingRoomViewModel(insertLogsUseCase: InsertLogsUseCase,getBattlesStatusUseCase: GetBattlesStatusUseCase) :
    BattlesBaseViewModel(insertLogsUseCase, getBattlesStatusUseCase) {
    abstract val waitingRoomLiveData: LiveData<BaseAction>
    abstract fun getWaitingRoomStatus(updateMemberBattleStatus: Boolean = false, displayProgressTypes: DisplayProgressTypes = DisplayProgressTypes.NONE)
    abstract fun leaveBattleTheme()
}
