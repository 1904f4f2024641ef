/*
 * Base for battle screens' view models. It exposes the member's battle state as LiveData and wraps
 * tasks in a loading state. It can also check a freshly fetched battle status against the state a
 * request expects before that request continues.
 */
package com.welneria.app.gsv2.ui.battles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.battle.state.BattleState
import app.battles.usecases.GetBattlesStatusUseCase
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl

abstract class BattlesBaseViewModel(
    insertLogsUseCase: InsertLogsUseCase,
    private val getBattlesStatusUseCase: GetBattlesStatusUseCase
): BaseViewModelImpl(insertLogsUseCase) {

    /**
     * Left public and mutable, so code outside the class can set the state that
     * battlesStatusLiveData exposes read-only.
     */
    val _battleMemberStatusTypesLiveData = MutableLiveData<BattleState>()
    val battlesStatusLiveData: LiveData<BattleState>
        get() = _battleMemberStatusTypesLiveData

    suspend fun getMemberBattleStatus() = getBattlesStatusUseCase.invoke(Unit)

    /**
     * Runs [task] on the main thread while the loading state shows [displayProgressTypes].
     */
    fun launch(displayProgressTypes: DisplayProgressTypes, task: suspend CoroutineScope.() -> Unit): Job = launch {
        // The finally block resets the loading state even when the task throws or is cancelled, so
        // the progress display never stays on.
        loadingLiveData.value = LoadingStatus.Loading(displayProgressTypes)
        try {
            task()
        } finally {
            loadingLiveData.value = LoadingStatus.LoadingSuccess
        }
    }

    /**
     * Fetches the current status and returns true only when it equals the expected state.
     * Otherwise it publishes the fetched state for observers and returns false, so the caller can
     * skip a request that no longer fits, for example when the battle has moved on from the state
     * the screen assumed.
     */
    suspend fun proceedWithRequest(battleState: BattleState): Boolean {
        val battleStatusState = getMemberBattleStatus()
            if (battleStatusState != battleState) {
                _battleMemberStatusTypesLiveData.value = battleStatusState
                return false
            }
        return true
    }
}
