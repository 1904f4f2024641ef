/*
 * Runs the discover and join use cases inside launch and publishes each outcome as a BaseEffect on
 * one shared LiveData. Each request first posts a Loading status to loadingLiveData. Discovery
 * then emits a batteries effect followed by a themes effect. Joining emits only when
 * proceedWithRequest(BattleState.NOT_JOINED) returns true.
 */
package com.welneria.app.gsv2.ui.battles.discover

import androidx.lifecycle.MutableLiveData
import app.battle.state.BattleState
import app.battle.ui.BaseEffect
import app.battle.ui.JoinBattleThemeEvent
import app.battles.usecases.GetBattlesDiscoverThemesUseCase
import app.battles.usecases.GetBattlesStatusUseCase
import app.battles.usecases.GetMemberBatteriesUseCase
import app.battles.usecases.PostJoinBattleThemeUseCase
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

class BattlesDiscoverViewModelImpl @Inject constructor(
        insertLogsUseCase: InsertLogsUseCase,
        getBattlesStatusUseCase: GetBattlesStatusUseCase,
        val getBattlesDiscoverThemesUseCase: GetBattlesDiscoverThemesUseCase,
        val getBattleBatteriesUseCase: GetMemberBatteriesUseCase,
        private val postJoinBattleThemeUseCase: PostJoinBattleThemeUseCase,
        private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : BattlesDiscoverViewModel(insertLogsUseCase, getBattlesStatusUseCase) {

    /**
     * Batteries, themes and join results all arrive on this one stream, so its observers receive
     * all three kinds of effect.
     */
    override var discoverThemesLiveData: MutableLiveData<BaseEffect> = MutableLiveData()

    override fun getDiscoverThemes(displayProgressTypes: DisplayProgressTypes) {
        loadingLiveData.postValue(LoadingStatus.Loading(displayProgressTypes))

        launch {
            // On the main dispatcher, setValue delivers each effect at once to active observers,
            // so they see batteries before themes; an inactive observer gets only the latest
            // effect.
            withContext(coroutinesDispatcherProvider.main) {
                discoverThemesLiveData.value = getBattleBatteriesUseCase.invoke(Unit)

                discoverThemesLiveData.value =
                    getBattlesDiscoverThemesUseCase.invoke(Unit)
            }
        }
    }

    override fun joinBattleTheme(joinBattleThemeEvent: JoinBattleThemeEvent) {
        loadingLiveData.postValue(LoadingStatus.Loading(DisplayProgressTypes.PROGRESS_BAR))
        launch {
            // If this check fails, nothing is posted to discoverThemesLiveData from here.
            if(proceedWithRequest(BattleState.NOT_JOINED)) {
                // postValue is used because this block is not switched to the main dispatcher.
                discoverThemesLiveData.postValue(postJoinBattleThemeUseCase.invoke(joinBattleThemeEvent))
            }

        }
    }
}
