/*
 * Shows a battle waiting room and switches its two status cards by the battle status the view
 * model reports, while the parent BattlesContainerFragment owns polling, analytics events, status
 * refresh and which child fragment is shown. The first request starts in onViewCreated, and each
 * result comes back through waitingRoomLiveData. Timeout or leave actions from the custom views
 * stop polling and ask the view model to leave the theme; a successful leave makes the parent
 * fetch the battle status again. Every parent call assumes this fragment is hosted inside
 * BattlesContainerFragment.
 */
package com.welneria.app.gsv2.ui.battles.waiting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig
import app.di.HeaderCallbacks
import com.welneria.app.R
import com.welneria.app.databinding.FragmentBattleWaitingRoomBinding
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.battle.ui.BaseMessage
import app.battle.ui.BattleTimeOutEvent
import app.battle.ui.GotBattleWaitingRoomData
import app.battle.ui.GotBattleWaitingRoomLeaveBattleTheme
import app.battle.ui.LeaveWaitingRoomClickEvent
import app.battle.ui.NoneAction
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import app.battle.state.BattleState
import app.battle.state.BattleStatus2
import app.battle.state.BattleWaitingRoom
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BattleWaitingRoomFragment :
    Hilt_BattleWaitingRoomFragment<BattleWaitingRoomViewModel>(R.layout.fragment_battle_waiting_room),
    HeaderCallbacks,
    OnBattleWaitingRoomCvListener {
    /**
     * The property is typed as the BattleWaitingRoomViewModel interface, but viewModels builds the
     * BattleWaitingRoomViewModelImpl class.
     */
    override val viewModel: BattleWaitingRoomViewModel by viewModels<BattleWaitingRoomViewModelImpl>()

    private val binding: FragmentBattleWaitingRoomBinding by viewBindingFragment()

    /**
     * Stored through FragmentArgumentDelegate and set only by newInstance here; it may be null,
     * and it is read only for the polling interval.
     */
    var battlesConfig: BattlesConfig? by FragmentArgumentDelegate()

    companion object {
        @JvmStatic
        fun newInstance(battlesConfig: BattlesConfig?) = BattleWaitingRoomFragment().also {
            it.battlesConfig = battlesConfig
        }
    }

    /**
     * A null interval falls back to 60, so a missing config or a null pullIntervalSeconds polls
     * every 60, while a value of 30 is passed on as 30.
     */
    private fun setPullingInterval(newInterval: Int?) {
        (parentFragment as BattlesContainerFragment).setPullingInterval(newInterval ?: 60)
    }

    private fun cancelPollingInterval() {
        (parentFragment as BattlesContainerFragment).cancelPollingInterval()
    }

    /**
     * Casts the parent, so any other host fragment throws a ClassCastException here and in the
     * other parent helpers.
     */
    private fun getContainerFragmentToChangeChildFragmentByState(newStatus: BattleState) {
        (parentFragment as BattlesContainerFragment).setFragmentByStatus(newStatus)
    }

    private fun getContainerFragmentToUpdateBattleStatus(){
        (parentFragment as BattlesContainerFragment).getStatus()
    }

    private fun getContainerFragmentToUpdateMixpanelEvent(baseMessage: BaseMessage){
        (parentFragment as BattlesContainerFragment).postMixpanelEvent(baseMessage)
    }

    override fun observeData() {
        super.observeData()
        // Each new battle state is handed to the parent, which picks the child fragment to show
        // for that state.
        viewModel.battlesStatusLiveData.observe(viewLifecycleOwner) {
            getContainerFragmentToChangeChildFragmentByState(it)
        }

        // The NoneAction and GotBattleWaitingRoomData branches hide both cards and re-enable
        // pull-to-refresh first, so only the card chosen for the new status stays visible.
        viewModel.waitingRoomLiveData.observe(viewLifecycleOwner){
            when(it){
                is NoneAction -> {
                    resetViewsStates()
                    setWaitingRoomUiByStatus(BattleStatus2.BATTLE_TIMEOUT)
                }
                is GotBattleWaitingRoomData -> {
                    resetViewsStates()
                    // Polling is set again each time waiting room data arrives, so it runs only
                    // while the room keeps returning data.
                    setPullingInterval(battlesConfig?.pullIntervalSeconds)
                    setThemeTitle(it.data.battlesTheme.title)
                    setWaitingRoomUiByStatus(it.data.battleWaitingRoomState.status, it.data)
                }
                is GotBattleWaitingRoomLeaveBattleTheme -> {
                    handleLeaveThemeBattleResponse(it.success)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel.getWaitingRoomStatus(displayProgressTypes = DisplayProgressTypes.PROGRESS_BAR)
    }

    private fun initViews() {
        binding.refresh.setOnRefreshListener {
            // Refresh stays off until the next result re-enables it in resetViewsStates, so
            // repeated pulls do not stack requests.
            binding.refresh.isEnabled = false
            viewModel.getWaitingRoomStatus()
        }
    }

    private fun resetViewsStates(){
        binding.refresh.isEnabled = true
        binding.cvBattleWaitingRoomStatusWaiting.visibility = View.GONE
        binding.cvBattleWaitingRoomStatusTimeOut.visibility = View.GONE
    }

    private fun setThemeTitle(title: String) {
        // An empty title leaves the text that is already shown.
        if (title.isNotEmpty()) {
            binding.tvBattleWaitingRoomTitle.text = title
        }
    }

    //Set UI by Status
    private fun setWaitingRoomUiByStatus(
        newStatus: BattleStatus2,
        waitingRoomData: BattleWaitingRoom? = null
    ) {
        when (newStatus) {
            BattleStatus2.BATTLE_TIMEOUT -> {
                // A timeout ends polling and turns off refresh, so the room stays on the timeout
                // card until the user acts on it.
                cancelPollingInterval()
                binding.refresh.isEnabled = false
                binding.cvBattleWaitingRoomStatusTimeOut.initView(this@BattleWaitingRoomFragment)
            }
            BattleStatus2.WAITING_FOR_BATTLE -> {
                // This branch assumes room data is present; it arrives only through
                // GotBattleWaitingRoomData, and a null value would throw at the force unwrap.
                binding.cvBattleWaitingRoomStatusWaiting.initView(
                    battleWaitingRoom = waitingRoomData!!,
                    listener = this@BattleWaitingRoomFragment
                )
            }
            BattleStatus2.IN_BATTLE -> {
                // Once in battle, polling stops and the parent fetches the status, which then
                // drives the child fragment switch.
                cancelPollingInterval()
                binding.refresh.isEnabled = false
                getContainerFragmentToUpdateBattleStatus()
            }
            else -> {}
        }
    }

    /**
     * Timeout and leave follow the same steps: log an event, stop polling, then leave; the outcome
     * returns as GotBattleWaitingRoomLeaveBattleTheme.
     */
    override fun battleTimeOutEvent(mixpanelUiAction: String) {
        getContainerFragmentToUpdateMixpanelEvent(BattleTimeOutEvent(mixpanelUiAction))
        cancelPollingInterval()
        viewModel.leaveBattleTheme()
    }

    override fun leaveBattleThemeEvent(battleWaitingRoom: BattleWaitingRoom) {
        // The event records the current participant count against the theme's maximum participant
        // count.
        getContainerFragmentToUpdateMixpanelEvent(LeaveWaitingRoomClickEvent(waitingParticipants = battleWaitingRoom.battleWaitingRoomState.participants, maxParticipants = battleWaitingRoom.battlesTheme.maxParticipants))
        cancelPollingInterval()
        viewModel.leaveBattleTheme()
    }

    private fun handleLeaveThemeBattleResponse(leaveBattleSuccess: Boolean){
        when(leaveBattleSuccess){
            true -> {
                //Call to Battle "get status" request
                getContainerFragmentToUpdateBattleStatus()
            }
            // On failure polling stays cancelled and no retry is made; the toast is the only
            // feedback.
            false -> {
                // Only shown outside release builds
                if (BuildConfig.BUILD_TYPE != "release") {
                    Toast.makeText(AppManager.instance, "DOESNT WORK", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called by the card views; the flag is passed to the view model without change.
     */
    override fun refreshData(updateMemberBattleStatus: Boolean) {
        viewModel.getWaitingRoomStatus(updateMemberBattleStatus)
    }

    override fun setLoading(progressType: DisplayProgressTypes) {
        when(progressType){
            // NONE hides the full-screen progress and the swipe spinner; types other than NONE and
            // PROGRESS_BAR change nothing.
            DisplayProgressTypes.NONE -> {
                binding.pbFullScreen.flPb.visibility = View.GONE
                binding.refresh.isRefreshing = false
            }
            DisplayProgressTypes.PROGRESS_BAR -> {
                binding.pbFullScreen.flPb.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * The shared header stays hidden for this screen, and onHeaderShown does nothing.
     */
    override fun needToShowHeaderByDefault(): Boolean = false

    override fun onHeaderShown() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
