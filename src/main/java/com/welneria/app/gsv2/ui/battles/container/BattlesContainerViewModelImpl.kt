/*
 * Backs the battles container screen: getStatus shows a progress-bar loading state, then in a
 * coroutine loads the battles config, hands any sounds in it to the sound manager, and publishes
 * the member's battle status to battleContainerLiveData. The config is cached in battlesConfig, so
 * later calls skip the fetch and the sound setup. The remaining methods forward view events to the
 * battle repository or the parameter saver, and read login state and preferences to decide
 * onboarding mode and the first-time tutorial.
 */
package com.welneria.app.gsv2.ui.battles.container

import androidx.lifecycle.MutableLiveData
import com.welneria.app.gsv2.ui.battles.BattleSoundManager
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import app.auth.state.LoginState
import app.battle.state.BattleState
import app.battle.ui.BaseMessage
import app.battle.ui.BattleIdleState
import app.battle.ui.InactiveEvent
import app.battles.usecases.BattleParamSaver
import app.battles.usecases.GetBattlesConfigUseCase
import app.battles.usecases.GetBattlesStatusUseCase
import app.battles.usecases.PostBattlesUseCase
import app.data.source.DataPreferences
import app.data.source2.RemoteDataSource2
import app.logs.usecases.InsertLogsUseCase
import javax.inject.Inject

class BattlesContainerViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    getBattlesStatusUseCase: GetBattlesStatusUseCase,
    private val userRepository: RemoteDataSource2,
    val prefs: DataPreferences,
    val postBattleMixpanelEventsUseCase: BattleParamSaver,
    val postBattlesBrazeEventsUseCase: PostBattlesUseCase,
    val getBattlesConfigUseCase: GetBattlesConfigUseCase,
    val battleSoundManager: BattleSoundManager
) :
    BattlesContainerViewModel(
        insertLogsUseCase,
        getBattlesStatusUseCase
    ) {

    /**
     * Stays null until the first getStatus fetch returns a config; it then acts as a cache for the
     * rest of the view model's life.
     */
    override var battlesConfig: BattlesConfig? = null
    override var isPolling = false
    override var battleContainerLiveData: MutableLiveData<BattleState> = MutableLiveData()
    override var polingInterval: Long = 1000L


    override fun getStatus() {

        loadingLiveData.value =
            LoadingStatus.Loading(data = DisplayProgressTypes.PROGRESS_BAR)

        launch {
            // If the use case returns null, the fetch and sound setup are retried on the next
            // getStatus call.
            if (battlesConfig == null) {
                battlesConfig = getBattlesConfigUseCase.invoke(Unit)
                battlesConfig?.battlesSounds?.run { battleSoundManager.initBattleSounds(this) }
            }

            // A null status leaves the previously published value in battleContainerLiveData
            // untouched.
            getMemberBattleStatus()?.run {
                battleContainerLiveData.value = this
            }
        }
    }

    override val isOnBoardingMode: Boolean
        get() = userRepository.currentLoginState() == LoginState.ON_BOARDING

    /**
     * The tutorial is shown until the preference "battle_ftue_basic_shown" reads true.
     */
    override fun needToShowFtue(): Boolean =
        !prefs.getBoolean("battle_ftue_basic_shown")


    override fun postBattlesViewEvent() {
        postBattlesBrazeEventsUseCase.battlesRepository.updateBattle(
            BattleIdleState
        )
    }

    override fun postFirstBattleArenaViewEvent() {
        // Sent only once; the stored flag marks it as already posted
        if (prefs.prefs.contains("first_battle_arena_view").not()) {
            postBattlesBrazeEventsUseCase.battlesRepository.updateBattle(
                InactiveEvent
            )
            prefs.editor.putBoolean("first_battle_arena_view", true).apply()
        }
    }

    override fun postMixpanelEvent(battlesMixpanelEventsSealed: BaseMessage) {
        postBattleMixpanelEventsUseCase.save(battlesMixpanelEventsSealed)
    }

}
