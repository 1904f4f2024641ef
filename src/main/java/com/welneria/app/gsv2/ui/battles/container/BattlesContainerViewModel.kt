/*
 * Sets out what the container fragment needs from its view model: a polling flag and an interval
 * that the fragment reads and writes in milliseconds, a status fetch, analytics posts, an FTUE
 * check, a config for new child screens and a LiveData of BattleState that picks the child screen.
 */
package com.welneria.app.gsv2.ui.battles.container

import androidx.lifecycle.LiveData
import app.battle.ui.BaseMessage
import app.battle.state.BattleState
import app.battles.usecases.GetBattlesStatusUseCase
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.battles.BattlesBaseViewModel
import com.welneria.domain.features.battles.models.remote.BattlesConfig

abstract class BattlesContainerViewModel(
    insertLogsUseCase: InsertLogsUseCase,
    getBattlesStatusUseCase: GetBattlesStatusUseCase
) : BattlesBaseViewModel(insertLogsUseCase, getBattlesStatusUseCase) {
    abstract var isPolling: Boolean
    abstract var polingInterval: Long

    abstract fun getStatus()
    abstract fun postBattlesViewEvent()
    abstract fun postFirstBattleArenaViewEvent()
    abstract fun postMixpanelEvent(eventSealed: BaseMessage)
     abstract fun needToShowFtue():Boolean
    abstract val isOnBoardingMode: Boolean

    abstract val battleContainerLiveData: LiveData<BattleState>
    abstract val battlesConfig: BattlesConfig?
}
