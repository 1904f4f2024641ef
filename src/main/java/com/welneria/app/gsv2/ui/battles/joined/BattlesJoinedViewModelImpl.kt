/*
 * Implements the joined-battles model so that each action starts the same way: it posts a Loading
 * state to loadingLiveData, then works inside launch and posts a BattleEmptyBase event to
 * joinedBattlesLiveData. Fetching reads the member's battle state first and uses it to pick
 * between the running-battle and completed-battle use cases. Swap, fill and boost go ahead only
 * while proceedWithRequest accepts IN_BATTLE, and reset only while it accepts COMPLETED_BATTLE. On
 * failure, swap and fill post LoadingError along with an error event carrying the exception
 * message.
 */
package com.welneria.app.gsv2.ui.battles.joined

import androidx.lifecycle.MutableLiveData
import app.battle.state.BattleState
import app.battle.ui.BattleEmptyBase
import app.battle.ui.BattleInitialState
import app.battle.ui.Dismissed
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotResetMemberStatusResponse
import app.battle.ui.NoStateEvent
import app.battles.usecases.GetBattlesStatusUseCase
import app.battles.usecases.GetJoinedBattleUseCase
import app.battles.usecases.GetJoinedCompletedBattleUseCase
import app.battles.usecases.ResetMemberStatusUseCase
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.BoostPhotoUseCase
import com.welneria.app.gsv2.ui.challenges.domain.FillChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.SwapImageUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import javax.inject.Inject

class BattlesJoinedViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    getBattlesStatusUseCase: GetBattlesStatusUseCase,
    private val getJoinedBattleUseCase: GetJoinedBattleUseCase,
    private val swapImageUseCase: SwapImageUseCase,
    private val fillChallengeUseCase: FillChallengeUseCase,
    private val boostPhotoUseCase: BoostPhotoUseCase,
    private val getJoinedCompletedBattleUseCase: GetJoinedCompletedBattleUseCase,
    private val postResetMemberStatusUseCase: ResetMemberStatusUseCase
) : BattlesJoinedViewModel(insertLogsUseCase, getBattlesStatusUseCase) {

    /**
     * This one stream carries every result of the model: fetched battle data, NoStateEvent,
     * Dismissed, BattleInitialState, reset responses and error messages.
     */
    override val joinedBattlesLiveData = MutableLiveData<BattleEmptyBase>()

    override fun getJoinedBattles(displayProgressTypes: DisplayProgressTypes) {
        // Loading is posted before launch starts, so the progress type the caller chose shows at
        // once.
        loadingLiveData.postValue(LoadingStatus.Loading(displayProgressTypes))
        launch {
            val status = getMemberBattleStatus()
            // For example, IN_BATTLE fetches the running battle and COMPLETED_BATTLE fetches the
            // finished one. Any other state goes to _battleMemberStatusTypesLiveData, and
            // joinedBattlesLiveData keeps its last value.
            when(status) {
                BattleState.IN_BATTLE -> joinedBattlesLiveData.postValue(getJoinedBattleUseCase.invoke(Unit))
                BattleState.COMPLETED_BATTLE -> joinedBattlesLiveData.postValue(getJoinedCompletedBattleUseCase.invoke(Unit))
                else -> _battleMemberStatusTypesLiveData.postValue(status)
            }
        }
    }

    override fun swapPhoto(battleId: Long, prevImageId: String, newImageId: String) {
        loadingLiveData.postValue(LoadingStatus.Loading(DisplayProgressTypes.PROGRESS_BAR))
        launch {
            // When proceedWithRequest returns false, the swap request is never sent and nothing
            // more is posted here.
            val isValidState = proceedWithRequest(BattleState.IN_BATTLE)
            if (!isValidState) return@launch
            // Success posts NoStateEvent; a failure ends the loading and posts its message.
            when (val either = swapImageUseCase.invoke(battleId, prevImageId, newImageId, null, false)) {
                is Result.Success -> joinedBattlesLiveData.postValue(NoStateEvent)
                is Result.Failure -> {
                    // LoadingError and the error event go to two different LiveData, so postValue
                    // delivers both of them. When the exception carries no message, a fixed text
                    // is used instead.
                    loadingLiveData.postValue(LoadingStatus.LoadingError(either.exception))
                    joinedBattlesLiveData.postValue(GotErrorBattleJoinedData(either.exception.message
                        ?: "couldn't swap"))
                }
            }
        }
    }

    override fun postResetMemberStatus() {
        loadingLiveData.postValue(LoadingStatus.Loading(DisplayProgressTypes.PROGRESS_BAR))
        launch {
            // Reset is only requested when proceedWithRequest accepts COMPLETED_BATTLE, which is
            // the opposite of the other actions.
            val isValidState = proceedWithRequest(BattleState.COMPLETED_BATTLE)
            if (!isValidState) return@launch
            val resetStatus = postResetMemberStatusUseCase.invoke(Unit)
            // The use case result is wrapped as it is in GotResetMemberStatusResponse, with no
            // success or failure branch here.
            joinedBattlesLiveData.postValue(GotResetMemberStatusResponse(resetStatus))
        }
    }

    /**
     * Every battle id in the list is passed to a single fill request.
     */
    override fun fillBattle(battleId: List<Long>) {
        loadingLiveData.postValue(LoadingStatus.Loading(DisplayProgressTypes.PROGRESS_BAR))
        launch {
            val isValidState = proceedWithRequest(BattleState.IN_BATTLE)
            if (!isValidState) return@launch
            // Success posts Dismissed; a failure ends the loading and posts its message.
            when (val either = fillChallengeUseCase.invoke(battleId)) {
                is Result.Success -> joinedBattlesLiveData.postValue(Dismissed)
                is Result.Failure -> {
                    loadingLiveData.postValue(LoadingStatus.LoadingError(either.exception))
                    joinedBattlesLiveData.postValue(GotErrorBattleJoinedData(either.exception.message ?: "couldn't fill"))
                }
            }
        }
    }

    override fun boostPhoto(battleId: Long, imageId: String) {
        loadingLiveData.postValue(LoadingStatus.Loading(DisplayProgressTypes.PROGRESS_BAR))
        launch {
            val isValidState = proceedWithRequest(BattleState.IN_BATTLE)
            if (!isValidState) return@launch
            // The boost result is not inspected, and BattleInitialState is posted once the call
            // returns.
            boostPhotoUseCase.invoke(
                battleId,
                imageId
            )
            joinedBattlesLiveData.postValue(BattleInitialState)
        }
    }

}
