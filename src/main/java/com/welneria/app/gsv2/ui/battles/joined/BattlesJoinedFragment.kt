/*
 * Shows the user's joined battle. It loads the battle through the view model when the view is
 * created, on pull-to-refresh, when the timer ends and on refresh requests. It then draws a status
 * header and one of three body views, picked by the battle's status. The body views call back
 * through OnBattleJoinedStateListener, and each callback becomes navigation, a dialog or a
 * view-model call. Polling, switching fragments by battle status and analytics events go to the
 * parent through an unchecked cast of parentFragment to BattlesContainerFragment, so the parent
 * must be that type.
 */
package com.welneria.app.gsv2.ui.battles.joined

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig
import app.di.HeaderCallbacks
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.databinding.FragmentBattlesJoinedBinding
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.AutoFillDialog
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.mvp.challenges.ChallengeFragment
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.battles.models.remote.BattleJoined
import app.battle.ui.BaseMessage
import app.battle.ui.BattleIdleEvent
import app.battle.ui.BattleInitialState
import app.battle.ui.Dismissed
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotJoinedBattle
import app.battle.ui.GotResetMemberStatusResponse
import app.battle.ui.NoStateEvent
import app.battle.ui.SwapBattleJoinedPhotoEvent
import app.battle.state.BattleStatus
import app.battle.state.BattleState
import com.welneria.domain.features.challenges.models.ChallengeType
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Also takes AutoFillDialog.Listener to get the chosen challenge ids back from the fill dialog,
 * and HeaderCallbacks to ask for the header to be shown from the start.
 */
@AndroidEntryPoint
class BattlesJoinedFragment : Hilt_BattlesJoinedFragment<BattlesJoinedViewModel>(R.layout.fragment_battles_joined), OnBattleJoinedStateListener, HeaderCallbacks, AutoFillDialog.Listener {

    private val binding: FragmentBattlesJoinedBinding by viewBindingFragment()

    @Inject
    lateinit var navigationResolver: NavigationResolver

    /**
     * The field's type is the view-model interface, but viewModels builds
     * BattlesJoinedViewModelImpl, so the Impl class must be creatable by Hilt.
     */
    override val viewModel: BattlesJoinedViewModel by viewModels<BattlesJoinedViewModelImpl>()

    companion object {
        @JvmStatic
        fun newInstance(): BattlesJoinedFragment {
            return BattlesJoinedFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Only this first load uses the shimmer placeholder; every later call to getJoinedBattles
        // uses the default NONE.
        getJoinedBattles(DisplayProgressTypes.SHIMMER)
    }

    private fun initViews() {
        binding.refresher.setOnRefreshListener {
            // disable refreshing until the call is done
            binding.refresher.isEnabled = false
            // The refresher is switched back on only when joinedBattlesLiveData emits, so a second
            // pull cannot start a load that overlaps this one.
            getJoinedBattles()
        }
    }

    private fun handleJoinedBattleResponse(response: GotJoinedBattle) {
        handleHeaderStateView(response)
        handleBodyStateView(response)
    }

    private fun handleHeaderStateView(response: GotJoinedBattle) {
        initHeaderStateView(response)
    }

    private fun handleBodyStateView(response: GotJoinedBattle) {
        initBodyStateView(response)
    }

    override fun observeData() {
        super.observeData()

        // Polling is cancelled before the parent swaps fragments, so no poll fires for a battle
        // view that is about to be replaced.
        viewModel.battlesStatusLiveData.observe(viewLifecycleOwner) {
            cancelPollingInterval()
            changeFragmentByBattlesStatusState(it)
        }

        viewModel.joinedBattlesLiveData.observe(viewLifecycleOwner) {
            // enable refreshing once the call is done
            binding.refresher.isEnabled = true

            // Dismissed, BattleInitialState and NoStateEvent all start a fresh load.
            // GotBattleResponse is drawn only when it is a GotJoinedBattle. Any other message is
            // ignored.
            when (it) {
                is GotErrorBattleJoinedData -> {
                    val message = "DOESNT WORK: ${it.errorMsg}"
                    // The error toast appears only when the build type is not "release"; release
                    // builds drop the error silently.
                    if (BuildConfig.BUILD_TYPE != "release") {
                        Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show()
                    }
                }
                is GotBattleResponse -> if (it is GotJoinedBattle) handleJoinedBattleResponse(it)
                is Dismissed -> getJoinedBattles()
                is BattleInitialState -> getJoinedBattles()
                is NoStateEvent -> getJoinedBattles()
                is GotResetMemberStatusResponse -> {
                    handleResetMemberStatus(it.success)
                }
                else -> {}
            }
        }
    }

    /**
     * SHIMMER and PROGRESS_BAR only show their own indicator. A later NONE call is what hides both
     * of them and stops the refresh spinner. Any other type changes nothing.
     */
    override fun setLoading(progressType: DisplayProgressTypes) {
        when (progressType) {
            DisplayProgressTypes.SHIMMER -> {
                binding.slProgress.visibility = View.VISIBLE
                binding.slProgress.showShimmer(true)
            }
            DisplayProgressTypes.NONE -> {
                binding.slProgress.visibility = View.GONE
                binding.pbFullScreen.flPb.visibility = View.GONE
                binding.refresher.isRefreshing = false
            }
            DisplayProgressTypes.PROGRESS_BAR -> {
                binding.pbFullScreen.flPb.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun battleTimerFinished() {
        getJoinedBattles()
    }

    /**
     * updateMemberBattleStatus is not used here; every refresh reloads with no progress indicator,
     * just like battleTimerFinished.
     */
    override fun refreshData(updateMemberBattleStatus: Boolean) {
        getJoinedBattles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // region Join Button Clicked

    private fun handleFillClick(battleId: Long) {
        // AutoFillDialog
        AutoFillDialog.getInstance(challengeId = battleId, showBtmTxt = false, listener = this).show(childFragmentManager, null)
    }

    // The fill result comes back through joinedBattlesLiveData as Dismissed,
    // which reloads the battle.
    override fun onFillClicked(challengesId: List<Long>) {
        viewModel.fillBattle(challengesId)
    }

    private fun handleVoteClick(battleId: Long) {
        // battleVoting = true marks the voting screen as a battle vote for this battle id.
        navigationResolver.startVoting(requireActivity(), battleId, battleVoting = true)
    }

    private fun handleSwapClick(it: BattleJoined) {
        // With 0 swaps left, or any lower count, the swap deep link opens the store's swap page.
        // With 1 or more, the user picks a new photo instead.
        if (AppManager.instance.userSession.swaps < 1) {
            // open the store's swap page
            HandleDeepLink.handle(listOf(Footer.STORE.name, StorePages.SWAP.name))
        } else {
            // open photo dialog
            loadUploadPhotoDialog(it)
        }
    }

    private fun handlePhotoClick(imageId: String, imageUrl: String) {
        navigationResolver.startImage(this, imageId, imageUrl)
    }

    /**
     * Opens a ChallengeFragment for this id, typed as ChallengeType.Battle and titled with the
     * battle title. If the host activity is not MainActivity, nothing happens.
     */
    private fun handleRankingClick(battleId: Long, battleTitle: String) {
        (requireActivity() as? MainActivity)?.let { activity ->
            val bundle = Bundle()
            bundle.putLong("challenge_id", battleId)
            bundle.putParcelable("challenge_type", ChallengeType.Battle)
            val fragment = ChallengeFragment()
            fragment.arguments = bundle
            activity.addFragment(fragment, battleTitle)
        }
    }

    private fun loadUploadPhotoDialog(battleJoined: BattleJoined) {
        // first() throws NoSuchElementException if the member has no entries; the swap targets
        // only the first photo.
        val uploadPhotoBottomSheet = UploadPhotoBottomSheet.newInstance(
            UploadPhotoIntent.Battle(ToSwap(
                prevPhotoId = battleJoined.member.ranking.entries.first().photo.imageId,
                battlesTheme = battleJoined
            ))
        )

        // Show the BottomSheetDialogFragment
        uploadPhotoBottomSheet.show(childFragmentManager, "")
    }

    //endregion Join Button Clicked

    // region Post Given Data

    private fun handleResetMemberStatus(success: Boolean) {
        // Reached after resetMemberStatus, when the view model's reply arrives as
        // GotResetMemberStatusResponse. On success the parent container is asked to fetch the
        // battle status again.
        if (success) {
            // update battle status
            getContainerFragmentToUpdateBattleStatus()
        }else {
            // A failed reset shows a toast only in non-release builds; no other feedback is given.
            if (BuildConfig.BUILD_TYPE != "release") {
                Toast.makeText(AppManager.instance, "DOESNT WORK", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //endregion Post Given Data

    // region Change Views

    private fun initHeaderStateView(response: GotJoinedBattle) {
        binding.cvBattleJoinedStatusHeader.initView(response.battleJoined)
    }

    /**
     * All three body views are hidden first, so only the one that matches the current status ends
     * up visible after each response.
     */
    private fun resetBodyViewsVisibility() {
        binding.cvBattleJoinedActive.visibility = View.GONE
        binding.cvBattleJoinedFinalizing.visibility = View.GONE
        binding.cvBattleJoinedCompleted.visibility = View.GONE
    }

    private fun initBodyStateView(response: GotJoinedBattle) {
        // reset view initial visibility
        resetBodyViewsVisibility()

        // handle each state separately
        when (response.battleJoined.statusTypes) {
            BattleStatus.ACTIVE -> { binding.cvBattleJoinedActive.initView(response.battleJoined, this) }
            BattleStatus.FINALIZING -> { binding.cvBattleJoinedFinalizing.initViews(response.battleJoined, this) }
            // For example, a COMPLETED response posts BattleIdleEvent, stops polling and turns the
            // refresher off. Pull-to-refresh then stays off until the next joinedBattlesLiveData
            // emission turns it back on in observeData.
            BattleStatus.COMPLETED -> {
                getContainerFragmentToUpdateMixpanelEvent(BattleIdleEvent)

                // stop polling
                cancelPollingInterval()

                // disable refresh layout
                binding.refresher.isEnabled = false

                binding.cvBattleJoinedCompleted.initViews(response.battleJoined, this)
            }
            else -> {}
        }
    }

    /**
     * True makes the host show the header without waiting for a scroll or other trigger;
     * onHeaderShown needs no work in return.
     */
    override fun needToShowHeaderByDefault(): Boolean {
        return true
    }

    override fun onHeaderShown() {
        // NO OP
    }

    // endregion Change Views

    // region Ask Parent Fragment

    private fun getJoinedBattles(displayProgressTypes: DisplayProgressTypes = DisplayProgressTypes.NONE) {
        viewModel.getJoinedBattles(displayProgressTypes)
    }

    /**
     * Asks the parent to get the status again; this is how a successful member reset reaches the
     * container.
     */
    private fun getContainerFragmentToUpdateBattleStatus() = (parentFragment as BattlesContainerFragment).getStatus()

    private fun changeFragmentByBattlesStatusState(state: BattleState) {
        (parentFragment as BattlesContainerFragment).setFragmentByStatus(state)
    }

    private fun setPullingInterval(pullingInterval: Int) {
        (parentFragment as BattlesContainerFragment).setPullingInterval(pullingInterval)
    }

    private fun cancelPollingInterval() {
        (parentFragment as BattlesContainerFragment).cancelPollingInterval()
    }

    override fun voteClicked(battleId: Long) {
        handleVoteClick(battleId)
    }

    override fun swapClicked(battleJoined: BattleJoined) {
        handleSwapClick(battleJoined)
    }

    override fun boostClicked(battleId: Long, imageId: String) {
        // The boost reply arrives as BattleInitialState and reloads the battle.
        viewModel.boostPhoto(battleId, imageId)
    }

    /**
     * The result returns through joinedBattlesLiveData as GotResetMemberStatusResponse and is
     * handled by handleResetMemberStatus.
     */
    override fun resetMemberStatus() {
        viewModel.postResetMemberStatus()
    }

    override fun rankingClicked(battleId: Long, battleTitle: String) {
        handleRankingClick(battleId, battleTitle)
    }

    override fun photoClicked(imageId: String, imageUrl: String) {
        handlePhotoClick(imageId, imageUrl)
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    override fun showAchievements() {
        (requireActivity() as? MainActivity)?.showAchievements()
    }

    private fun getContainerFragmentToUpdateMixpanelEvent(baseMessage: BaseMessage) = (parentFragment as BattlesContainerFragment).postMixpanelEvent(baseMessage)

    /**
     * Click analytics from the body views are not sent from here; they go to the parent container
     * through postMixpanelEvent.
     */
    override fun joinedBattleClickEvent(joinedBattleClickEvent: BaseMessage) = getContainerFragmentToUpdateMixpanelEvent(joinedBattleClickEvent)

    // endregion Ask Parent Fragment

    // region Eventbus Handling

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwapBattleJoinedPhotoEvent) {
        // consume the sticky event so it is not delivered again
        EventBus.getDefault().removeStickyEvent(event)
    }

    // endregion Eventbus Handling

    // region Lifecycle Methods

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means subscriptions last only while
        // the fragment is started. A sticky SwapBattleJoinedPhotoEvent is delivered as soon as
        // registration happens, and the handler removes it so it is not delivered again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with the registration in onStart; calling register twice
        // without unregistering would make EventBus throw.
        EventBus.getDefault().unregister(this)
    }

    // endregion Lifecycle Methods
}
