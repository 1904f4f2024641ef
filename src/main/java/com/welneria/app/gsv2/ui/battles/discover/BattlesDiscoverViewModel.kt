/*
 * Declares the discover-screen contract on top of BattlesBaseViewModel: a request to fetch themes,
 * one LiveData of BaseEffect carrying results, and a join action, with the log and status use
 * cases passed on to the base.
 */
package com.welneria.app.gsv2.ui.battles.discover

import androidx.lifecycle.LiveData
import app.battle.ui.BaseEffect
import app.battle.ui.JoinBattleThemeEvent
import app.logs.usecases.InsertLogsUseCase
import app.battles.usecases.GetBattlesStatusUseCase
import com.welneria.app.gsv2.ui.battles.BattlesBaseViewModel
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes

abstract class BattlesDiscoverViewModel(
        insertLogsUseCase: InsertLogsUseCase,
        getBattlesStatusUseCase: GetBattlesStatusUseCase
) : BattlesBaseViewModel(insertLogsUseCase, getBattlesStatusUseCase) {

    /**
     * Callers that leave out the argument request the NONE progress type.
     */
    abstract fun getDiscoverThemes(displayProgressTypes: DisplayProgressTypes = DisplayProgressTypes.NONE)

    abstract val discoverThemesLiveData: LiveData<BaseEffect>

    abstract fun joinBattleTheme(joinBattleThemeEvent: JoinBattleThemeEvent)

}
