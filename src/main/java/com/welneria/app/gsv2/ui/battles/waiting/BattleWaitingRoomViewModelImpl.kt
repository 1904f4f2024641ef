/*
 * Posts a loading status, then runs a use case inside launch and posts its BaseAction to
 * waitingRoomLiveData. A status fetch may skip the state gate. Leaving always needs
 * proceedWithRequest to accept the WAITING_FOR_BATTLE state; when it returns false, nothing is
 * posted to the room stream.
 */
package com.welneria.app.gsv2.ui.battles.waiting

import androidx.lifecycle.MutableLiveData
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import javax.inject.Inject
import app.battle.ui.BaseAction
import app.battle.state.BattleState
import app.battles.usecases.GetBattlesStatusUseCase
import app.battles.usecases.GetWaitingRoomStatusUseCase
import app.battles.usecases.PostLeaveBattleThemeUseCase
import app.logs.usecases.InsertLogsUseCase

class BattleWaitingRoomViewModelImpl@Inject constructor(insertLogsUseCase: InsertLogsUseCase,
                                                        getBattlesStatusUseCase: GetBattlesStatusUseCase,
                                                        private val getWaitingRoomStatusUseCase: GetWaitingRoomStatusUseCase,
                                                        private val postLeaveBattleThemeUseCase: PostLeaveBattleThemeUseCase) : BattleWaitingRoomViewModel(insertLogsUseCase, getBattlesStatusUseCase) {
    /**
     * Exposed through the abstract LiveData type but kept mutable here. postValue lets results be
     * set from the launched block.
     */
    override var waitingRoomLiveData = MutableLiveData<BaseAction>()

    override fun getWaitingRoomStatus(updateMemberBattleStatus: Boolean, displayProgressTypes: DisplayProgressTypes) {
        loadingLiveData.postValue(LoadingStatus.Loading(displayProgressTypes))
        launch {
            // Without a member status update the battle state check is skipped
            if (!updateMemberBattleStatus) {
                waitingRoomLiveData.postValue(getWaitingRoomStatusUseCase.invoke(Unit))
                return@launch
            }
            if (proceedWithRequest(BattleState.WAITING_FOR_BATTLE)) {
                waitingRoomLiveData.postValue(getWaitingRoomStatusUseCase.invoke(Unit))
            }
        }
    }

    override fun leaveBattleTheme() {
        // Leaving always shows the progress bar, while status fetches use the caller's progress
        // type.
        loadingLiveData.postValue(LoadingStatus.Loading(DisplayProgressTypes.PROGRESS_BAR))
        launch {
            // This is the same state gate that status fetches use. If it rejects, the room stream
            // gets no leave result.
            if (proceedWithRequest(BattleState.WAITING_FOR_BATTLE)) {
                waitingRoomLiveData.postValue(postLeaveBattleThemeUseCase.invoke(Unit))
            }
        }
    }
}
