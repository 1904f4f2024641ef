/*
 * Shows one child screen in the frame, chosen by the battle status that the view model publishes:
 * discovery when not joined, the waiting room while waiting, and ranking during or after a battle.
 * A Runnable on the main looper posts itself again after each interval and re-checks visibility on
 * each tick. When the screen is visible, a tick asks the current child to refresh, or fetches the
 * status if there is no child. The polling flag and interval are stored in the view model rather
 * than in the fragment. onPause stops the tick, and onResume restarts it if polling was on.
 */
package com.welneria.app.gsv2.ui.battles.container

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.di.HeaderCallbacks
import app.battles.repository.BattlesRepositoryImpl
import app.battle.ui.BaseMessage
import app.battle.state.BattleState
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig
import com.welneria.app.R
import com.welneria.app.databinding.BattlesContainerFragmentBinding
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.util.viewBinding.viewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BattlesContainerFragment :
    Hilt_BattlesContainerFragment<BattlesContainerViewModel>(R.layout.battles_container_fragment),
    HeaderCallbacks {

    override val viewModel: BattlesContainerViewModel by viewModels<BattlesContainerViewModelImpl>()
    private val binding by viewBindingFragment(BattlesContainerFragmentBinding::bind)
    /**
     * Reads and writes viewModel.isPolling directly, with no field in this fragment.
     */
    var keepPulling: Boolean
        get() = viewModel.isPolling
        set(value) {
            viewModel.isPolling = value
        }
    var runnable: Runnable? = null
    var pullingInterval: Long
        get() = viewModel.polingInterval
        set(value) {
            viewModel.polingInterval = value
        }
    var poolingHandler: Handler = Handler(Looper.getMainLooper())
    private var prevBattleVisibility: Boolean? = null
    private var updateMemberBattleStatus: Boolean = true

    companion object {
        @JvmStatic
        fun newInstance() = BattlesContainerFragment()
    }

    /**
     * Converts seconds to milliseconds and restarts the loop only if the interval changed or
     * polling is off. For example, 5 becomes 5000, and a second call with 5 while polling does
     * nothing, so the pending tick is not pushed back.
     */
    fun setPullingInterval(interval: Int) {
        val intervalMillis = interval * 1000L

        if ((intervalMillis != pullingInterval) || !keepPulling) {
            cancelPollingInterval()
            pullingInterval = intervalMillis
            startInterval()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // A change in menu visibility can change isBattleVisible, so the visibility check runs
        // again.
        battlesIsVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStatus()
        // Each child attach re-applies the header settings and shows the header only if some child
        // asks for it by default.
        childFragmentManager.addFragmentOnAttachListener { _, _ ->
            onHeaderShown()
            mainView?.getHeaderView()?.visibility =
                if (needToShowHeaderByDefault()) View.VISIBLE
                else View.GONE
        }
    }

    override fun needToShowHeaderByDefault(): Boolean {
        // Returns true as soon as any child that implements HeaderCallbacks wants the header; a
        // detached fragment or one with no children gives false.
        if (isAdded && childFragmentManager.fragments.isNotEmpty()) {
            for (fragment in childFragmentManager.fragments) {
                if ((fragment as? HeaderCallbacks)?.needToShowHeaderByDefault() == true) return true
            }
        }
        return false
    }

    private fun getCurrentFragment(): Fragment? {
        return childFragmentManager.findFragmentById(binding.frame.id)
    }


    fun setFragmentByStatus(battlesStatus: BattleState) {
        when (battlesStatus) {
            BattleState.NO_STATE -> {
                // Only non-release builds report the unexpected status
                if (BuildConfig.BUILD_TYPE != "release") {
                    Toast.makeText(
                        AppManager.instance,
                        "DOESNT WORK: Got incorrect status for get_member_battle_status",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            BattleState.NOT_JOINED -> {
                // Each branch replaces the child only when the current child is of another type,
                // so repeated statuses do not recreate the screen; polling is cancelled before the
                // replace.
                getCurrentFragment().apply {
                    if (this !is BattlesDiscoverFragment) {
                        cancelPollingInterval()
                        initFragment(BattlesDiscoverFragment.newInstance(viewModel.battlesConfig))
                    }
                }
            }
            BattleState.WAITING_FOR_BATTLE -> {
                getCurrentFragment().apply {
                    if (this !is BattleWaitingRoomFragment) {
                        cancelPollingInterval()
                        initFragment(BattleWaitingRoomFragment.newInstance(viewModel.battlesConfig))
                    }
                }
            }
            BattleState.IN_BATTLE, BattleState.COMPLETED_BATTLE -> {
                getCurrentFragment().apply {
                    if (this !is BattleRankingFragment) {
                        cancelPollingInterval()
                        // The inner getCurrentFragment() runs before the replace is committed, so
                        // the flag is true when moving from the waiting room to ranking.
                        initFragment(
                            BattleRankingFragment.newInstance(
                                viewModel.battlesConfig,
                                getCurrentFragment() is BattleWaitingRoomFragment
                            )
                        )
                    }
                }
            }
        }

    }

    private fun initFragment(fragment: Fragment) {
        childFragmentManager.commit {
            replace(binding.frame.id, fragment)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the repository's isEnabled flag each time this fragment is created.
        BattlesRepositoryImpl.isEnabled = false
    }


    override fun onPause() {
        super.onPause()
        // keepPulling is left unchanged so that onResume can restart the loop; setting
        // prevBattleVisibility to false makes the next visible check count as a change.
        runnable?.let { poolingHandler.removeCallbacks(it) }
        prevBattleVisibility = false

    }

    override fun onResume() {
        super.onResume()
        battlesIsVisible()
        if (keepPulling) {
            startInterval()
        }
    }

    fun postMixpanelEvent(battlesMixpanelEventsSealed: BaseMessage) {
        viewModel.postMixpanelEvent(
            battlesMixpanelEventsSealed
        )
    }

    override fun observeData() {
        super.observeData()
        // Every status emission goes through setFragmentByStatus, which ignores statuses whose
        // screen is already shown.
        viewModel.battleContainerLiveData.observe(viewLifecycleOwner) { setFragmentByStatus(it) }
    }

    // The runnable re-posts itself every pullingInterval milliseconds while polling
    private fun startInterval() {
        keepPulling = true
        // Removes any earlier runnable so that only one loop is pending.
        runnable?.let { poolingHandler.removeCallbacks(it) }
        runnable = Runnable {
            // The next tick is posted before the check, so the loop keeps going whatever the check
            // does; runnable is read from the field when the tick runs.
            poolingHandler.postDelayed(runnable!!, pullingInterval)
            battlesIsVisible()
        }
        poolingHandler.postDelayed(runnable!!, pullingInterval)

    }

    fun cancelPollingInterval() {
        keepPulling = false
        runnable?.let { poolingHandler.removeCallbacks(it) }
    }


    fun getStatus() {
        viewModel.getStatus()
    }

    fun isBattleVisible() =
        isAdded && isMenuVisible && activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true && isResumed


    private fun battlesIsVisible() {
        if (isAdded) {
            val visible = isBattleVisible()
            // True only when visibility flipped since the last check, including the first check,
            // where prev is null; ticks that stay visible pass false to refreshData.
            updateMemberBattleStatus = prevBattleVisibility != visible
            prevBattleVisibility = visible
            val currentFragment = getCurrentFragment() as? BaseFragment<*>
            currentFragment?.fragmentVisibility(visible)
            if (visible) {
                viewModel.postFirstBattleArenaViewEvent()
                viewModel.postBattlesViewEvent()
                // If there is no current child, or it is not a BaseFragment, the elvis falls back
                // to fetching the status.
                currentFragment?.refreshData(updateMemberBattleStatus) ?: getStatus()
                // Checked on every visible pass, so the dialog appears whenever the view model
                // reports that it is needed.
                if (viewModel.needToShowFtue())
                    BattlesFtueDialog.newInstance(false, false).show(childFragmentManager,"FtueDialog")
            }
        }
    }

    override fun setLoading(progressType: DisplayProgressTypes) {
        when (progressType) {
            // Only NONE and PROGRESS_BAR change the bar; other types leave it as it is.
            DisplayProgressTypes.NONE -> binding.pbBattlesContainer.visibility = View.GONE
            DisplayProgressTypes.PROGRESS_BAR -> {
                binding.pbBattlesContainer.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onHeaderShown() {
        mainView?.getHeaderView()?.apply {
            setMenuIconVisibility(false)
            // Store products are hidden while the view model is in onboarding mode.
            setStoreProductsVisibility(!viewModel.isOnBoardingMode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
