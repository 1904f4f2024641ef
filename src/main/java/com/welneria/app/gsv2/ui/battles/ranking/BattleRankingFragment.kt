/*
 * Hosts a running battle: the live ranking list, the exposure meter, the action and attack
 * buttons, and a one-on-one voting panel that slides over them. The view model pushes results
 * through battleJoinedStatesLiveData, and observeData routes each result type to a handler that
 * updates the custom views. Battle status changes go to the parent BattlesContainerFragment, which
 * also owns the polling interval. When the screen is reached from the waiting room, the first
 * ranking response runs an intro sequence before normal updates and voting are enabled. Voting
 * state lives in isOpenedVotingScreen and closeVoteScreenJob, and EventBus delivery of photo swap
 * events is active only between onStart and onStop.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.annotation.RawRes
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig
import app.di.HeaderCallbacks
import com.welneria.app.R
import app.board.mapper.BoardMapper
import com.welneria.app.databinding.FragmentBattleRankingBinding
import com.welneria.app.gsv2.ui.battles.BattleSoundManager
import com.welneria.app.gsv2.ui.battles.SoundType
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueCallback
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.common.views.customviews.BattleStyledLottyBlurScreenCvListener
import com.welneria.app.gsv2.ui.common.views.helpers.DragVerticalTouchListener
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.closeDialogs
import com.welneria.app.gsv2.utilities.extensions.getMeasurements
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.gsv2.utilities.extensions.startAndWaitEndAnimation
import com.welneria.app.util.FragmentArgumentDelegate
import app.battles.repository.BattlesRepositoryImpl
import app.data.source.DataPreferences
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import app.battle.state.ActivateShieldResult
import app.battle.state.BattleActionResult
import app.battle.state.BattleItemUsage
import app.battle.state.ExposureFormula as BattleExposureResult
import app.battle.state.BattleRankingActions
import app.battle.state.BattleState
import app.battle.state.BattleStatus
import app.battle.state.BattleVotingPhoto
import app.battle.ui.ActivateShieldEvent
import app.battle.ui.BattleEffectType
import app.battle.ui.PowerUpState as BattleUIState
import app.battle.ui.GotActivateShieldResponse
import app.battle.ui.GotBattleExposure
import app.battle.ui.GotBattleUiState
import app.battle.ui.GotBattleVotesFeedback
import app.battle.ui.GotBattleVoting as GotBattleVotingPhotos
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotFreezeMemberResponse
import app.battle.ui.GotRankingActions
import app.battle.ui.GotRankingBattle
import app.battle.ui.GotResetMemberStatusResponse
import app.battle.ui.IdleShieldEvent
import app.battle.ui.LottieState
import app.battle.ui.BaseMessage as MixpanelEvent
import app.battle.ui.SessionCloseReason
import app.battle.ui.SwapBattleJoinedPhotoEvent
import app.battle.ui.VotingFeedback
import app.battle.ui.BattleOneOnOneVotingSelectedPhotoClickEvent as VotingPhotoClickedEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val CAME_FROM_WAITING_ROOM_ARG = "CAME_FROM_WAITING_ROOM_ARG"

@AndroidEntryPoint
class BattleRankingFragment :
    Hilt_BattleRankingFragment<BattleRankingViewModel>(R.layout.fragment_battle_ranking), HeaderCallbacks,
    BattlesFtueCallback {

    // region Init
    // ------------------------------------------------------------------------------
    companion object {
        /**
         * Key under which newInstance stores, and onViewCreated reads, whether the screen was
         * opened from the waiting room.
         */
        private const val CAME_FROM_WAITING_ROOM_ARG = "CAME_FROM_WAITING_ROOM_ARG"

        @JvmStatic
        fun newInstance(
            battlesConfig: BattlesConfig?,
            cameFromWaitingRoom: Boolean,
        ): BattleRankingFragment = BattleRankingFragment().apply {
            this.battlesConfig = battlesConfig
            // When arguments is null the put is skipped and onViewCreated falls back to false. The
            // flag is therefore kept only if a bundle exists once battlesConfig has been assigned.
            arguments?.putBoolean(CAME_FROM_WAITING_ROOM_ARG, cameFromWaitingRoom)
        }
    }

    /**
     * Kept in the fragment arguments through the delegate. It supplies the pull interval and the
     * voting animation offset, and both have defaults when it is null.
     */
    private var battlesConfig: BattlesConfig? by FragmentArgumentDelegate()
    /**
     * Last pause state that was animated. showPauseEnterExitAnimation compares against it, so
     * repeated identical states do not rerun the slide animation.
     */
    private var pauseEnterState: Boolean = false
    @Inject lateinit var battleSoundManager: BattleSoundManager
    @Inject lateinit var prefs: DataPreferences
    @Inject lateinit var navigationResolver: NavigationResolver
    private var battlesFtueDialog: BattlesFtueDialog? = null
    /**
     * Set on the first completed-battle response, so the end-of-battle animations play once per
     * fragment instance even when later responses repeat that status.
     */
    private var showedCompletedAnimation: Boolean = false

    // ------------------------------------------------------------------------------
    // endregion

    // region UI
    // ------------------------------------------------------------------------------
    override val viewModel: BattleRankingViewModel by viewModels<BattleRankingViewModelImpl>()
    /**
     * Bound in onCreateView and cleared in onDestroyView. binding throws outside that span, so
     * callbacks that may outlive the view check _binding or view first, as isInVotingScreen and
     * the scroll listener do.
     */
    private var _binding: FragmentBattleRankingBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    internal val binding: FragmentBattleRankingBinding get() = _binding!!

    /**
     * Row clicks go straight to onItemClick, which passes the item to the view model.
     */
    private val battleRankingAdapter = BattleRankingAdapter(::onItemClick)
    /**
     * Set to null while an FTUE dialog is showing, so incoming rankings are not submitted to the
     * list. initBodyStateView calls it after every ranking response.
     */
    private var refreshLiveRanking: ((List<BattleRankingUI>) -> Unit)? = { battleRanking ->
        battleRankingAdapter.submitList(battleRanking)
    }
    /**
     * Pending delayed close of the voting panel, and at most one runs at a time. openVoteScreen
     * cancels it, so a close scheduled for an earlier session cannot shut a new one.
     */
    private var closeVoteScreenJob: Job? = null
    /**
     * True from openVoteScreen until closeVoteScreen. isInVotingScreen also requires the panel
     * view to be visible and the binding to exist.
     */
    var isOpenedVotingScreen: Boolean = false
    /**
     * Created in onViewCreated from the action card, its vote card and the exposure view. The
     * intro, finalizing and completed animations all use it.
     */
    internal lateinit var actionAnimationHelper: BattleRankingActionViewAnimationHelper

    /**
     * Receives exposure percentages from the exposure view, which gets this callback in
     * handleExposureResponse. It gates voting, forwards the value to the view model, and closes
     * the session on full exposure or exhausted votes.
     */
    private val formulaCallback = object : ExposureFormulaCallback {
        override fun onNewExposure(percent: Float) {
            // Voting stays available only while exposure does not exceed the view model's
            // threshold; with a threshold of 90, an exposure of exactly 90 still allows it.
            binding.cvActionItems.setVotingEnabled(percent <= viewModel.maxExposureToStartVotingSession)
            viewModel.onNewExposure(percent)

            // Reaching 98 percent during a session shows the congratulation and schedules the
            // close. The second closeVotingDelayed call, made from the congrats callback, is
            // ignored while the first delayed job is still active.
            if (percent >= 98f && isInVotingScreen()) {
                binding.cvBattleVotingImagesContainer.displayMaxExposureCongrats {
                    closeVotingDelayed(SessionCloseReason.CLOSE_MAX_EXPOSURE)
                }
                closeVotingDelayed(SessionCloseReason.CLOSE_MAX_EXPOSURE)
            } else if (viewModel.votesPerVotingSessionLeft == 0 && isInVotingScreen()) {
                binding.cvBattleVotingImagesContainer.displayVotesLeft(0)
                binding.cvBattleVotingImagesContainer.outOfVotes()
                closeVotingDelayed(SessionCloseReason.CLOSE_MAX_VOTES)

                binding.cvBattleRankingExposure.displayVotesLeft(viewModel.votesPerVotingSessionLeft)
                viewModel.resetVotingCounter()
            }
        }
    }

    /**
     * Shows the receiver text as a short toast, using the application context rather than the
     * fragment's.
     */
    private fun String.showError() = this.let { errorText ->
        Toast.makeText(AppManager.appContext, errorText, Toast.LENGTH_SHORT).show()
    }

    // ------------------------------------------------------------------------------
    // endregion

    // region Listeners
    // ------------------------------------------------------------------------------
    private val onBattleRankingFreezeCvListener =
        object : BattleRankingAttackBtnCv.OnBattleRankingFreezeCvListener {
            override fun startPause() {
                // Enters the freeze-targeting pause; stopPause returns the state to NoPowerUp.
                viewModel.setBattleUiState(BattleUIState.PauseState(BattleEffectType.PAUSE_FREEZE))
            }

            override fun stopPause() {
                viewModel.setBattleUiState(BattleUIState.NoPowerUp)
            }

            override fun activateShield() {
                // Only allow shield activation if not already in shield state
                if (viewModel.currentUIState() !is BattleUIState.ShieldState) {
                    viewModel.activateShield()
                }
            }
        }

    private val onBattlesRankingActionCustomViewListener =
        object : BattlesRankingActionCustomView.OnBattlesRankingActionCustomViewListener {

            override fun actionClicked(mode: BattlesRankingActionCustomView.Mode) {
                when (mode) {
                    BattlesRankingActionCustomView.Mode.SWITCH -> {
                        // Switch is ignored until a joined battle has loaded; once loaded, it
                        // opens the photo picker in swap mode.
                        viewModel.gotJoinedBattle?.battleJoined?.let { loadSwitchPhotoDialog(it) }
                    }
                    BattlesRankingActionCustomView.Mode.TURBO -> {
                        viewModel.activateTurbo()
                    }
                }
            }
        }
    // ------------------------------------------------------------------------------
    // endregion

    // region Observerers
    // ------------------------------------------------------------------------------
    override fun observeData() {
        super.observeData()
        with(viewModel) {
            // Any status change first stops the parent's polling, then lets the parent pick the
            // fragment for that status.
            battlesStatusLiveData.observe(viewLifecycleOwner) { status ->
                cancelPollingInterval()
                changeFragmentByBattlesStatusState(status)
            }

            battleJoinedStatesLiveData.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is GotErrorBattleJoinedData -> {
                        // The error text is toasted only in non-release builds, while every build
                        // falls back to the shimmer placeholder.
                        val message = "DOESNT WORK: ${response.errorMsg}"
                        if (BuildConfig.BUILD_TYPE != "release") {
                            Toast.makeText(AppManager.appContext, message, Toast.LENGTH_SHORT).show()
                        }
                        this@BattleRankingFragment.setLoading(DisplayProgressTypes.SHIMMER)
                    }
                    is GotRankingBattle -> handleRankingResponse(response)
                    is GotBattleUiState -> handleBattleUiStateChanges(response)
                    is GotBattleExposure -> handleExposureResponse(response.battleRankingExposure)
                    is GotRankingActions -> handleActionsResponse(response.battleRankingActions)
                    is ActivateShieldEvent -> handleSwitchImageResponse()
                    is IdleShieldEvent -> handleActivateTurboResponse()
                    is GotActivateShieldResponse -> handleActivateShieldResponse(
                        response.activateShilledState,
                    )
                    is GotFreezeMemberResponse -> handleFreezeMemberResponse(response.freezeBattleMemberState)
                    is GotResetMemberStatusResponse -> handleResetMemberStatus(response.success)
                    is GotBattleVotingPhotos -> handleBattleVotingResponse(response.battleVotingPhotoList)

                    is GotBattleVotesFeedback -> handleBattlesVotingFeedback(
                        response.votedImageId,
                        response.feedback,
                        response.votesLeft,
                        response.submitAt,
                    )
                    else -> Unit
                }
            }

            // Each lock change refreshes the lock button, and locking also scrolls the list so the
            // member's own row is in view.
            isLockedState.observe(viewLifecycleOwner) { shouldLock ->
                setLockIcon()
                if (shouldLock) {
                    scrollToMyItem(scrollToMePosition)
                }
            }

            playSound.observe(viewLifecycleOwner) { soundType ->
                this@BattleRankingFragment.playSound(soundType)
            }
        }
    }

    private fun handleBattleVotingResponse(battleVotingPhotos: List<BattleVotingPhoto>) {
        // A pair of photos is needed to vote, so fewer than two ends the session with ERROR and
        // shows a toast.
        if (battleVotingPhotos.size < 2) {
            closeVoteScreen(SessionCloseReason.ERROR)
            getString(R.string.battle_ranking_voting_no_photos).showError()
        } else {
            // Preloads up to ten photos into Glide's disk cache and then shows only the first two;
            // with seven photos, all seven are preloaded.
            battleVotingPhotos.take(10).forEach { battleVotingPhoto ->
                Glide.with(requireContext())
                    .load(
                        BoardMapper.buildPhotoUrl(
                            battleVotingPhoto.memberId,
                            battleVotingPhoto.imageId,
                            false,
                        ),
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
            binding.cvBattleVotingImagesContainer.updatePhotos(battleVotingPhotos.take(2))
        }
    }

    private fun handleBattlesVotingFeedback(
        votedImageId: String,
        feedback: VotingFeedback,
        votesLeft: Int,
        submitAt: Long,
    ) {
        // A vote for the more popular photo extends exposure on both the meter and the voting
        // panel at submitAt. A vote for the less popular one only plays a sound, and any other
        // feedback plays nothing. The feedback and the remaining votes are shown in every case.
        if (feedback == VotingFeedback.VOTED_FOR_MORE_POPULAR) {
            binding.cvBattleRankingExposure.increaseExposure(submitAt)
            binding.cvBattleVotingImagesContainer.increaseExposure(submitAt)
            playSound(SoundType.VOTING_CORRECT)
        } else if (feedback == VotingFeedback.VOTED_FOR_LESS_POPULAR) {
            playSound(SoundType.VOTING_INCORRECT)
        }
        binding.cvBattleVotingImagesContainer.displayFeedback(feedback, votedImageId)
        binding.cvBattleRankingExposure.displayVotesLeft(votesLeft)
        binding.cvBattleVotingImagesContainer.displayVotesLeft(votesLeft)
    }

    private fun setActionVisibility(isVisible: Boolean) {
        // Alpha is reset because showHideActions fades these views; without the reset they could
        // come back fully transparent after a voting or pause animation.
        binding.cvBattleRankingExposure.alpha = 1f
        binding.cvActionItems.alpha = 1f
        binding.cvBattleRankingExposure.isVisible = isVisible
        binding.cvActionItems.isVisible = isVisible
        binding.cvActionItems.setIsEnabled(isVisible)
        setAttackButtonVisibility(isVisible)
    }

    fun setAttackButtonVisibility(isVisible: Boolean) {
        // An attack button appears only when the caller asks for it and the current actions give
        // that item a positive limit.
        binding.cvBattleRankingAttackBtnPause.isVisible = isVisible && shouldShowAttackPauseFreeze()
        binding.cvBattleRankingAttackBtnShield.isVisible = isVisible && shouldShowAttackShield()
    }

    fun shouldShowAttackPauseFreeze(): Boolean {
        // Null actions, a null item or a null limit all count as not available.
        return viewModel.currentBattleActions?.freeze?.limit?.let {
            it > 0
        } ?: false
    }

    fun shouldShowAttackShield(): Boolean {
        // Only the first shield entry is considered, as in handleActionsResponse.
        return viewModel.currentBattleActions?.shield?.firstOrNull()?.limit?.let {
            it > 0
        } ?: false
    }

    /**
     * Applies a new power-up state in a fixed order: lock button, action views, optional Lottie
     * overlay, adapter, and then the state-specific view changes.
     */
    private fun handleBattleUiStateChanges(response: GotBattleUiState) {
        val newUiState = response.battleUiState
        // Always set lock icon when battle state changes
        setLockIcon()
        setActionsUiState(newUiState)
        displayLottie(response)

        battleRankingAdapter.battleUiState = newUiState

        when (newUiState) {
            is BattleUIState.NoPowerUp -> handleBattleRunningUiState(newUiState)
            is BattleUIState.PauseState -> handleBattlePauseUiState(newUiState.pauseState)
            is BattleUIState.FreezeState -> handleBattleFrozenUiState()
            is BattleUIState.ShieldState -> handleBattleShieldUiState(newUiState.timeLeft)
        }
    }

    private fun displayLottie(response: GotBattleUiState) {
        // Only FREEZE and SHIELD have overlays; other Lottie states show nothing here.
        when (response.lottieState) {
            LottieState.FREEZE -> showStyleBlurScreen(R.raw.battle_you_freeze, SoundType.FREEZE_I_WAS_FROZEN)
            LottieState.SHIELD -> showStyleBlurScreen(R.raw.battle_freeze_shield_activated, SoundType.SHIELD_ACTIVATED)
            else -> Unit
        }
    }

    private fun handleBattleShieldUiState(timeLeft: Long) {
        binding.cvBattleRankingShieldActivated.initViews(timeLeft)
    }

    /**
     * Being frozen shows frost on the sides, reverses any pause slide, ends an open voting session
     * as CLOSE_MID_SESSION and hides the shield banner.
     */
    private fun handleBattleFrozenUiState() {
        binding.ivSidesFrost.isVisible = true
        showPauseEnterExitAnimation(false)
        closeVoteScreen(SessionCloseReason.CLOSE_MID_SESSION)
        binding.cvBattleRankingShieldActivated.isVisible = false
    }

    /**
     * The normal running state clears frost and the shield banner, and brings the actions back if
     * a pause had slid them away.
     */
    private fun handleBattleRunningUiState(state: BattleUIState.NoPowerUp) {
        binding.cvBattleRankingShieldActivated.isVisible = false
        binding.ivSidesFrost.isVisible = false
        showPauseEnterExitAnimation(false)
    }

    private fun handleBattlePauseUiState(pauseState: BattleEffectType) {
        binding.cvBattleRankingShieldActivated.isVisible = false
        // Only PAUSE_FREEZE slides the actions away; other pause effects just hide the shield
        // banner.
        when (pauseState) {
            BattleEffectType.PAUSE_FREEZE -> handleBattlePauseFreezeUiState()
            else -> {}
        }
    }

    private fun handleBattlePauseFreezeUiState() {
        showPauseEnterExitAnimation(true)
    }

    private fun handleBodyStateView(response: GotRankingBattle) {
        initBodyStateView(response)
    }

    private fun handleHeaderStateView() {
        initHeaderStateView()
    }

    /**
     * Maps each freeze outcome to visual or toast feedback. Most outcomes return the state to
     * NoPowerUp. TARGET_ALREADY_FROZEN keeps the current state. YOU_ARE_CURRENTLY_FROZEN and
     * FAILED reload the data without updating member status instead of resetting the state.
     */
    private fun handleFreezeMemberResponse(result: BattleActionResult) {
        when (result) {
            BattleActionResult.SUCCESS -> {
                showStyleBlurScreen(
                    R.raw.battle_opponent_freeze,
                    SoundType.FREEZE_OPPONENT,
                )
                viewModel.setBattleUiState(BattleUIState.NoPowerUp)
            }
            BattleActionResult.SHIELDED -> {
                showStyleBlurScreen(
                    R.raw.battle_freeze_shielded,
                    SoundType.FREEZE_SHIELDED,
                )
                viewModel.setBattleUiState(BattleUIState.NoPowerUp)
            }
            BattleActionResult.MISSING_RESOURCE -> {
                getString(R.string.battle_ranking_freeze_error_currency).showError()
                viewModel.setBattleUiState(BattleUIState.NoPowerUp)
            }
            BattleActionResult.TARGET_ALREADY_FROZEN -> {
                getString(R.string.battle_ranking_freeze_error_user_already_frozen).showError()
            }
            BattleActionResult.YOU_ARE_CURRENTLY_FROZEN -> {
                getString(R.string.battle_ranking_freeze_error_you_frozen_by_someone_else).showError()
                viewModel.refreshData(updateMemberBattleStatus = false)
            }
            BattleActionResult.FROZEN_BACKFIRE -> {
                getString(R.string.battle_ranking_freeze_error_you_frozen_backfire).showError()
                viewModel.setBattleUiState(BattleUIState.NoPowerUp)
            }
            BattleActionResult.FAILED -> {
                getString(R.string.error_try_again).showError()
                viewModel.refreshData(updateMemberBattleStatus = false)
            }
        }
    }

    /**
     * Shield outcomes never change the UI state here: success plays the overlay, and every failure
     * only shows a toast.
     */
    private fun handleActivateShieldResponse(activateShieldResult: ActivateShieldResult) {
        when (activateShieldResult) {
            ActivateShieldResult.SUCCESS -> showStyleBlurScreen(
                R.raw.battle_freeze_shield_activated,
                SoundType.SHIELD_ACTIVATED,
            )
            ActivateShieldResult.MISSING_RESOURCE -> {
                getString(R.string.battle_ranking_shield_error_currency).showError()
            }
            ActivateShieldResult.YOU_ARE_CURRENTLY_FROZEN -> {
                getString(R.string.battle_ranking_shield_error_you_frozen_by_someone_else).showError()
            }
            ActivateShieldResult.FAILED -> {
                getString(R.string.error_try_again).showError()
            }
        }
    }

    private fun handleActivateTurboResponse() {
        showStyleBlurScreen(R.raw.battle_turbo, SoundType.TURBO)
    }

    /**
     * A successful reset asks the parent to fetch the status again, which can switch the fragment
     * shown. A failure is toasted only outside release builds.
     */
    private fun handleResetMemberStatus(success: Boolean) {
        if (success) {
            getContainerFragmentToUpdateBattleStatus()
        } else if (BuildConfig.BUILD_TYPE != "release") {
            Toast.makeText(AppManager.appContext, "DOESNT WORK", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleSwitchImageResponse() {
        showStyleBlurScreen(
            R.raw.battle_switch,
            SoundType.SWITCH,
        )
        // After a photo switch, the view locks onto the member's own row.
        viewModel.setLockState(true)
    }

    /**
     * Requires gotJoinedBattle to be loaded, because the non-null assertion throws otherwise. Both
     * views receive the battle closeTime with the new formula, and the meter reports back through
     * formulaCallback.
     */
    private fun handleExposureResponse(exposure: BattleExposureResult) {
        binding.cvBattleRankingExposure.initViews(
            battleStartTime = viewModel.gotJoinedBattle!!.battleJoined.closeTime,
            formula = exposure,
            callback = formulaCallback,
        )
        binding.cvBattleVotingImagesContainer.updateExposure(
            submitAt = viewModel.gotJoinedBattle!!.battleJoined.closeTime,
            formula = exposure,
        )
    }

    /**
     * Rebuilds the action card and both attack buttons from a fresh actions payload. A missing
     * shield entry is passed as a usage with limit 0. Like the other handlers here, it needs
     * gotJoinedBattle loaded.
     */
    private fun handleActionsResponse(actions: BattleRankingActions) {
        binding.cvActionItems.initViews(actions, onBattlesRankingActionCustomViewListener)
        binding.cvBattleRankingAttackBtnPause.initViews(
            actions.freeze,
            viewModel.currentUIState(),
            viewModel.gotJoinedBattle!!.battleJoined,
            onBattleRankingFreezeCvListener,
        )
        binding.cvBattleRankingAttackBtnShield.initViews(
            actions.shield.firstOrNull() ?: BattleItemUsage(used = 0, limit = 0),
            viewModel.currentUIState(),
            viewModel.gotJoinedBattle!!.battleJoined,
            onBattleRankingFreezeCvListener,
        )
    }

    /**
     * Assumes the parent is a BattlesContainerFragment, and the cast throws in any other host. The
     * same holds for the other parent calls except isBattleVisible.
     */
    private fun changeFragmentByBattlesStatusState(status: BattleState) {
        (parentFragment as BattlesContainerFragment).setFragmentByStatus(status)
    }

    private fun cancelPollingInterval() {
        (parentFragment as BattlesContainerFragment).cancelPollingInterval()
    }

    /**
     * Updates the header first, then the body, then the remaining votes shown on the meter.
     */
    private fun handleRankingResponse(response: GotRankingBattle) {
        handleHeaderStateView()
        handleBodyStateView(response)
        binding.cvBattleRankingExposure.displayVotesLeft(response.votesPerVotingSessionLeft)
    }

    /**
     * Falls back to 60 when the config has no interval.
     */
    private fun setPullingInterval(interval: Int?) {
        (parentFragment as BattlesContainerFragment)
            .setPullingInterval(interval ?: 60)
    }

    /**
     * Pushes one UI state to every action view; this needs gotJoinedBattle loaded.
     */
    private fun setActionsUiState(state: BattleUIState) {
        binding.cvBattleRankingAttackBtnPause.updateBattleState(state, viewModel.gotJoinedBattle!!.battleJoined)
        binding.cvBattleRankingAttackBtnShield.updateBattleState(state, viewModel.gotJoinedBattle!!.battleJoined)
        binding.cvBattleRankingExposure.setExposureUiState(state)
        binding.cvActionItems.setActionItemsUiState(state)
    }

    override fun setLoading(progressType: DisplayProgressTypes) {
        // NONE hides both indicators. SHIMMER and PROGRESS_BAR only show their own indicator and
        // leave the other as it was.
        when (progressType) {
            DisplayProgressTypes.SHIMMER -> {
                binding.slProgress.run {
                    isVisible = true
                    showShimmer(true)
                }
            }
            DisplayProgressTypes.PROGRESS_BAR -> {
                binding.pbFullScreen.flPb.isVisible = true
            }
            DisplayProgressTypes.NONE -> {
                binding.slProgress.isVisible = false
                binding.pbFullScreen.flPb.isVisible = false
            }
            else -> Unit
        }
    }
    // ------------------------------------------------------------------------------
    // endregion

    // region Lifecycle
    // ------------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class inflates the layout passed to its constructor, so the view is non-null
        // here and is bound rather than inflated again.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        _binding = FragmentBattleRankingBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews needs the binding. The ranking request follows, and the animation helper is
        // created last.
        initViews()

        // Missing arguments are read as false, which skips the intro sequence.
        viewModel.initFlowIsActive = arguments?.getBoolean(CAME_FROM_WAITING_ROOM_ARG, false) ?: false
        viewModel.getBattleRanking(DisplayProgressTypes.SHIMMER)
        actionAnimationHelper = BattleRankingActionViewAnimationHelper(
            binding.cvActionItems,
            binding.cvActionItems.findViewById(R.id.cvBattleRankingActionVote),
            binding.cvBattleRankingExposure,
            ::playSound
        )
        // The votes counter on the meter starts hidden.
        binding.cvBattleRankingExposure.isCounterVisible(isVisible = false)
    }

    override fun onStart() {
        super.onStart()
        // Registering delivers any pending sticky swap event at once. Unregistering in onStop
        // stops delivery while the screen is not started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        with(binding) {
            // The refresh button on the completed layout resets member status, and a successful
            // reset makes the parent reload the battle status.
            layoutCompletedSeeOpenBattles.btnBattlesCompletedRefresh.onClickWithDebounce {
                viewModel.postResetMemberStatus()
            }

            btnLock.onClickWithDebounce {
                viewModel.setLockState(true)
            }

            // Photos are requested before the panel opens; handleBattleVotingResponse fills the
            // panel or closes it when they arrive.
            cvActionItems.findViewById<CardView>(R.id.cvBattleRankingActionVote).onClickWithDebounce {
                viewModel.getVotingPhotos()
                openVoteScreen()
            }

            setupListView()
            setupScrollView()
            initVotingView()
        }
    }

    private fun initVotingView() {
        binding.cvBattleVotingImagesContainer.initViews(
            listener = object : BattleVotingImagesContainerCv.OnBattleVotingImagesContainerCvListener {
                override fun photoClicked(
                    seenItem: BattleVotingPhoto,
                    votedItem: BattleVotingPhoto,
                    uiAction: String,
                ) {
                    // Passes the chosen photo together with the one it was paired against, then
                    // reports the click to the parent as an analytics event.
                    viewModel.onVotingItemSelected(votedItem, seenItem)
                    getContainerFragmentToUpdateMixpanelEvent(VotingPhotoClickedEvent(uiAction, false))
                }

                override fun closeClicked(closeReason: SessionCloseReason) {
                    closeVoteScreen(closeReason)
                }

                override suspend fun updateExposureFormula() {
                    viewModel.getBattleExposure()
                }
            },
            animationStartOffset = battlesConfig?.oneOnOneVotingSpeedInMilliseconds ?: 1000L,
        )
    }

    /**
     * Opens the voting panel once; repeated calls while it is open only cancel a pending delayed
     * close.
     */
    fun openVoteScreen() {
        // Cancelled even when the panel is already open, so a close scheduled by max exposure or
        // max votes in an earlier session cannot close this one.
        closeVoteScreenJob?.cancel()
        closeVoteScreenJob = null
        if (!isInVotingScreen()) {
            playSound(SoundType.VOTING_PANEL_APPEAR)
            isOpenedVotingScreen = true
            // The panel shows its FTUE when the voting FTUE has not been shown before.
            binding.cvBattleVotingImagesContainer.showScreen(!viewModel.wasVotingFtueShown())
            binding.groupActions.isVisible = false
            binding.cvBattleVotingImagesContainer.displayVotesLeft(viewModel.votesPerVotingSessionLeft)
            // Slides and fades the actions out in its own coroutine, so the rest of this method
            // does not wait for the animation.
            viewLifecycleOwner.lifecycleScope.launch {
                showHideActions(true).startAndWaitEndAnimation()
            }
            binding.rvBattleRanking.run {
                // Extra bottom padding keeps the last rows scrollable: 300dp while voting and
                // 110dp otherwise.
                setPadding(paddingLeft, paddingTop, paddingRight, getRPPaddingBottom(true))
                invalidate()
            }
            // Voting stops the vote button's ticker and its bounce sound, and locks the list onto
            // the member's row.
            actionAnimationHelper.stopVoteTickerAnimation()
            battleSoundManager.pauseSound(SoundType.START_VOTE_BUTTON_BOUNCE)
            viewModel.setLockState(true)
        }
    }

    /**
     * Ends a voting session with a reason. The view model is told, exposure is fetched again, the
     * panel hides and the actions animate back in. It does nothing when no session is open.
     */
    fun closeVoteScreen(reason: SessionCloseReason) {
        if (isInVotingScreen()) {
            playSound(SoundType.VOTING_PANEL_DISAPPEAR)
            viewModel.onVotingSessionEnd(reason)
            lifecycleScope.launch {
                viewModel.getBattleExposure()
            }
            isOpenedVotingScreen = false
            binding.cvBattleVotingImagesContainer.hideScreen()
            showActionsElements()
            binding.rvBattleRanking.setPadding(
                binding.rvBattleRanking.paddingLeft,
                binding.rvBattleRanking.paddingTop,
                binding.rvBattleRanking.paddingRight,
                getRPPaddingBottom(isInVotingScreen = false),
            )
            // setActionVisibility runs only after the slide-in ends, which restores full alpha and
            // the attack buttons.
            viewLifecycleOwner.lifecycleScope.launch {
                showHideActions(isOpen = false).startAndWaitEndAnimation()
                setActionVisibility(true)
            }
        }
    }

    /**
     * Closes the panel instantly, without telling the view model and without sound or animation,
     * so every translated view is reset by hand. It is used when the fragment is hidden.
     */
    fun closeVoteScreen() {
        if (!isInVotingScreen()) return

        binding.cvBattleVotingImagesContainer.hideScreenImmediately()
        binding.rvBattleRanking.setPadding(
            binding.rvBattleRanking.paddingLeft,
            binding.rvBattleRanking.paddingTop,
            binding.rvBattleRanking.paddingRight,
            getRPPaddingBottom(isInVotingScreen = false),
        )
        showActionsElements()
        setActionVisibility(true)
        binding.cvActionItems.translationY = 0f
        binding.cvBattleRankingExposure.translationY = 0f
        binding.cvActionItems.translationY = 0f
        binding.cvBattleRankingAttackBtnPause.translationY = 0f
        binding.btnLock.translationY = 0f
    }

    /**
     * While the FTUE dialog is showing, list updates are dropped; they resume when it is
     * dismissed.
     */
    override fun onFtueShown() {
        turnOffRankingLiveUpdates()
    }

    override fun onFtueDismissed() {
        battlesFtueDialog = null
        turnOnRankingLiveUpdates()
    }

    /**
     * Called when the battle finalizes, so an open FTUE dialog does not stay over the ending
     * screen.
     */
    private fun closeFtueScreen() {
        battlesFtueDialog?.dismiss()
        battlesFtueDialog = null
        binding.cvBattleRankingTimer.resetQuestionMarkListener()
    }

    /**
     * Schedules one close after delayMillis, 5000 by default. While an earlier job is still
     * active, new requests are ignored, so the first reason wins. launchWhenStarted resumes the
     * close only while the fragment is started.
     */
    private fun closeVotingDelayed(sessionCloseReason: SessionCloseReason, delayMillis: Long = 5000L) {
        val job = closeVoteScreenJob

        if (job != null && job.isActive) return

        closeVoteScreenJob = lifecycleScope.launchWhenStarted {
            delay(delayMillis)
            closeVoteScreen(sessionCloseReason)
        }
    }

    override fun refreshData(updateMemberBattleStatus: Boolean) {
        viewModel.refreshData(updateMemberBattleStatus)
    }

    /**
     * When the fragment is hidden, the panel is closed immediately; post defers this until the
     * current message has been handled.
     */
    override fun fragmentVisibility(visible: Boolean) {
        if (!visible) {
            view?.post { closeVoteScreen() }
        }
    }

    /**
     * Shows the meter, actions and lock button; the attack buttons still depend on their limits.
     */
    private fun showActionsElements() {
        binding.cvBattleRankingExposure.isVisible = true
        binding.cvActionItems.isVisible = true
        setAttackButtonVisibility(true)
        binding.btnLock.isVisible = true
    }

    private fun setupListView() {
        with(binding.rvBattleRanking) {
            val myLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = myLayoutManager
            // Row moves last 500 ms and call onItemsMove when they start, so the view can follow
            // the member's row.
            itemAnimator =
                BattlesRankingItemAnimator(
                    onStartAnimateMove = ::onItemsMove,
                ).apply { moveDuration = 500 }
            adapter = battleRankingAdapter
            // The list scrolls as part of svBattleRanking, which the scroll math in scrollToMyItem
            // and setLockIcon relies on.
            isNestedScrollingEnabled = false
        }
    }

    private fun setupScrollView() {
        with(binding.svBattleRanking) {
            setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    view?.let { setLockIcon() }
                },
            )
            setOnTouchListener(
                DragVerticalTouchListener(50f) {
                    viewModel.setLockState(isLocked = false)
                },
            )
        }
    }

    /**
     * Installs R.anim.layout_animation on the list so the next layout animates the rows in; the
     * listener attached here does nothing.
     */
    private fun setInitiationAnimation(numberOfItems: Int) {
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
        binding.rvBattleRanking.layoutAnimation = controller
        val layoutAnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        }
        binding.rvBattleRanking.setLayoutAnimationListener(layoutAnimationListener)
    }

    internal fun onItemClick(item: BattleRankingUI) {
        viewModel.onItemClick(item)
    }

    /**
     * When the list is locked, moving rows keep the member's row in view; otherwise only the arrow
     * direction is updated.
     */
    private fun onItemsMove() {
        if (viewModel.isLockedState.value == true) {
            scrollToMyItem(scrollToMePosition)
        } else {
            setLockIcon()
        }
    }

    /**
     * Animates the outer scroll view so the center of the member's row sits at verticalLocation of
     * the viewport. Example: a height of 1000, location 0.5, row top 1800 and row height 100 give
     * 1800 - (500 - 50) = 1350. If the row is not found or not laid out, the list top and a zero
     * height are used.
     */
    private fun scrollToMyItem(verticalLocation: Float = 0.5f) {
        // Stops any fling so it does not fight the animation.
        binding.svBattleRanking.fling(0)

        val childNumberToScrollTo = battleRankingAdapter.currentList.indexOfFirst { it?.isMe == true }
        val myItemView = binding.rvBattleRanking.findViewHolderForLayoutPosition(childNumberToScrollTo)?.itemView
        val itemTop = (myItemView?.top ?: 0) + binding.rvBattleRanking.top
        val itemHeight = myItemView?.height ?: 0

        val objectAnimator = ObjectAnimator.ofInt(
            binding.svBattleRanking,
            "scrollY",
            binding.svBattleRanking.scrollY,
            itemTop - (((binding.svBattleRanking.height * verticalLocation).toInt() - itemHeight / 2)),
        )
        objectAnimator.interpolator = AccelerateInterpolator()
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    /**
     * A quarter from the top while voting, and centered otherwise.
     */
    private val scrollToMePosition get() = if (isInVotingScreen()) 0.25f else 0.5f

    private fun getContainerFragmentToUpdateBattleStatus() {
        (parentFragment as BattlesContainerFragment).getStatus()
    }

    private fun getContainerFragmentToUpdateMixpanelEvent(event: MixpanelEvent) {
        (parentFragment as BattlesContainerFragment).postMixpanelEvent(event)
    }

    /**
     * true slides the actions out and false brings them back. The animation runs only when the
     * state actually changes.
     */
    fun showPauseEnterExitAnimation(isPauseEnter: Boolean) {
        if (pauseEnterState != isPauseEnter) {
            pauseEnterState = isPauseEnter
            viewLifecycleOwner.lifecycleScope.launch {
                val animator = showHideActions(pauseEnterState)
                animator.startAndWaitEndAnimation()
            }
        }
    }

    /**
     * Builds, without starting, an animator that runs from 0 to 1 when isOpen is true and from 1
     * to 0 otherwise. The value moves the meter, actions, pause button and lock button down by the
     * action card height plus 12dp, and fades the meter and actions. For example, a 200 px card at
     * density 3 gives 236 px. The shield button is not moved.
     */
    private fun showHideActions(isOpen: Boolean, duration: Long = 250L): Animator {
        val listToConsider = listOf(0f, 1f)
        val transitionListToConsider = if (isOpen) listToConsider else listToConsider.reversed()

        val verticalDistance = binding.cvActionItems.height + dpToPx(12)
        val animationUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val animationListenerValue = animation.animatedValue.toString().toFloat()
            binding.cvBattleRankingExposure.translationY = verticalDistance * animationListenerValue
            binding.cvActionItems.translationY = verticalDistance * animationListenerValue
            binding.cvBattleRankingAttackBtnPause.translationY = verticalDistance * animationListenerValue
            binding.btnLock.translationY = verticalDistance * animationListenerValue
            binding.cvBattleRankingExposure.alpha = 1f - animationListenerValue
            binding.cvActionItems.alpha = 1f - animationListenerValue
        }

        return ValueAnimator.ofFloat(*transitionListToConsider.toFloatArray()).apply {
            addUpdateListener(animationUpdateListener)
            interpolator = LinearInterpolator()
            this.duration = duration
        }
    }

    /**
     * The lock button shows only when the list is unlocked, the battle is ACTIVE and no pause is
     * in progress. Its arrow compares the member row's top with the visible window: above scrollY,
     * below scrollY plus the height, or inside it.
     */
    private fun setLockIcon() {
        val shouldShowUnlock =
            viewModel.isLockedState.value == false
        val shouldShowLock =
            viewModel.gotJoinedBattle?.battleJoined?.statusTypes == BattleStatus.ACTIVE &&
                viewModel.currentUIState() !is BattleUIState.PauseState
        binding.btnLock.isVisible = shouldShowLock && shouldShowUnlock
        val childNumberToScrollTo = battleRankingAdapter.currentList.indexOfFirst { it?.isMe == true }
        val myItemView =
            binding.rvBattleRanking.findViewHolderForLayoutPosition(childNumberToScrollTo)?.itemView
        val itemTop = (myItemView?.top ?: 0) + binding.rvBattleRanking.top
        val currentScrollY = binding.svBattleRanking.scrollY
        val displayHeight = binding.svBattleRanking.height

        binding.btnLock.setImageResource(
            when {
                itemTop < currentScrollY -> R.drawable.ic_me_above
                itemTop > currentScrollY + displayHeight -> R.drawable.ic_me_below
                else -> R.drawable.ic_me_center
            },
        )
    }

    /**
     * The timer falls back to ERROR status and the current time in seconds when no joined battle
     * is loaded, which puts closeTime in seconds.
     */
    private fun initHeaderStateView() {
        binding.cvBattleRankingTimer.initView(
            battleTimerMode = BattleRankingTimerCvUiModel.BattleTimerMode.RANKING,
            showStarting = viewModel.initFlowIsActive,
            statusType = viewModel.gotJoinedBattle?.battleJoined?.statusTypes ?: BattleStatus.ERROR,
            endTimeSeconds = viewModel.gotJoinedBattle?.battleJoined?.closeTime ?: (System.currentTimeMillis() / 1000),
            listener = object : BattleRankingTimerCv.OnBattleRankingTimerCvListener {
                // Timer callbacks go through the fragment, so their sounds respect battle
                // visibility.
                override fun playSound(sound: SoundType) {
                    this@BattleRankingFragment.playSound(sound)
                }

                override fun battleFinalizing() = this@BattleRankingFragment.battleFinalizing()

                override fun rankingFinilizingAnimFinished() = this@BattleRankingFragment.rankingFinilizingAnimFinished()

                override fun openBattlesFtueDialog() = this@BattleRankingFragment.openBattlesFtueDialog()

                override fun pauseSound(sound: SoundType) = this@BattleRankingFragment.pauseSound(sound)

                override fun isPlayingSound(soundType: SoundType) = battleSoundManager.isPlaying(soundType)
            },
        )
    }

    /**
     * Sounds are left alone when the battle is not visible.
     */
    private fun pauseSound(sound: SoundType) {
        if (isBattleVisible()) {
            battleSoundManager.pauseSound(sound)
        }
    }

    private fun openBattlesFtueDialog() {
        // Display Ftue
        battlesFtueDialog = BattlesFtueDialog.newInstance(viewModel.isFreezeEnabled, true).also { dialog ->
            dialog.show(childFragmentManager, "FtueDialog")
        }
    }

    /**
     * Runs when the timer's finalizing animation ends. The repository flag is cleared in every
     * case, while the state reset and the progress-bar reload run only while the battle is
     * visible.
     */
    private fun rankingFinilizingAnimFinished() {
        BattlesRepositoryImpl.RESETTING_BATTLES_AFTER_NO_BATTLE = false
        if (isBattleVisible()) {
            viewModel.setBattleUiState(BattleUIState.NoPowerUp)
            viewModel.getBattleRanking(DisplayProgressTypes.PROGRESS_BAR, true)
        }
    }

    /**
     * Shuts down interaction when the countdown ends. Dialogs, the voting session and the FTUE
     * close, and the actions are shown but disabled. The state returns to NoPowerUp, and
     * animateBattleFinalizing runs once the fragment is started.
     */
    private fun battleFinalizing() {
        viewModel.battleCountDownFinished()
        binding.cvBattleRankingExposure.onBattleFinish()
        mainView?.dismissDevicePermissionDialog()
        childFragmentManager.closeDialogs()
        closeVoteScreen(SessionCloseReason.CLOSE_MID_SESSION)
        closeFtueScreen()
        showActionsElements()
        binding.cvActionItems.setIsEnabled(enable = false)
        binding.cvBattleRankingAttackBtnPause.isEnabled = false
        binding.cvBattleRankingAttackBtnShield.isEnabled = false
        viewModel.setBattleUiState(state = BattleUIState.NoPowerUp)
        lifecycleScope.launchWhenStarted { animateBattleFinalizing() }
    }

    /**
     * Both arguments are optional: a null animation skips the overlay, and a null sound skips
     * playback. Layout transitions are off while the overlay is open and are restored when it
     * closes.
     */
    private fun showStyleBlurScreen(@RawRes lottieResourceId: Int?, sound: SoundType?) {
        lottieResourceId?.let {
            binding.battleStyleBlurScreen.setViewToBlur(binding.svBattleRanking)
            binding.battleStyleBlurScreen.setListener(object : BattleStyledLottyBlurScreenCvListener {
                override fun onOpenScreen() {
                    disableLayoutAnimation()
                }

                override fun onCloseScreen() {
                    enableLayoutAnimation()
                }
            })
            binding.battleStyleBlurScreen.showAnimation(it)
        }
        sound?.let { playSound(sound) }
    }

    private fun loadSwitchPhotoDialog(battleJoined: BattleJoined) {
        PickPhotoBottomSheet.newInstance(
            PickPhotoBottomSheet.Battle(PickPhotoBottomSheet.PickPhotoMode.SWAP),
            battleJoined,
        ).also {
            it.show(childFragmentManager, PickPhotoBottomSheet::class.simpleName)
        }
    }

    /**
     * Catch swap activation event, display confirmation dialog
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwapBattleJoinedPhotoEvent) {
        // If you do not remove the sticky event, your subscriber will consume
        // the Event instance of the last post MessageEvent(Sticky) event for
        // each onStart() call everytime your component becomes visible.
        EventBus.getDefault().removeStickyEvent(event)
        // The sticky event is removed first, so it is handled once rather than again on every
        // later onStart.
        loadConfirmSwitchDialog(event)
    }

    /**
     * Offers the confirmation only before the battle is FINALIZING or COMPLETED, and a missing
     * status also passes. Missing values fall back to close time 0 and an empty own image id.
     */
    private fun loadConfirmSwitchDialog(event: SwapBattleJoinedPhotoEvent) {
        if (viewModel.gotJoinedBattle?.battleJoined?.statusTypes !in
            arrayOf(
                BattleStatus.FINALIZING,
                BattleStatus.COMPLETED,
            )
        ) {
            val mode = PickPhotoBottomSheet.Battle(PickPhotoBottomSheet.PickPhotoMode.SWAP)
            val photoId = event.newPhotoId
            val closeTime = viewModel.gotJoinedBattle?.battleJoined?.closeTime ?: 0L
            val ownImageId =
                viewModel.currentBattleRankingUI?.firstOrNull { it.isMe }?.image?.imageId ?: ""
            SwapDialog.getInstance(
                mode,
                closeTime,
                ownImageId,
                photoId,
                listener =
                    object : SwapDialog.Listener {
                        override fun onSwapClicked() {
                            // Confirming asks the view model to switch to the photo carried by the
                            // event.
                            viewModel.switchImage(imageId = event.newPhotoId)
                        }
                    },
            ).show(childFragmentManager, SwapDialog::class.simpleName)
        }
    }

    private fun turnOffRankingLiveUpdates() {
        refreshLiveRanking = null
    }

    private fun turnOnRankingLiveUpdates() {
        refreshLiveRanking = {
            battleRankingAdapter.submitList(it)
        }
    }

    override fun needToShowHeaderByDefault() = true

    override fun onHeaderShown() {}

    /**
     * Ignores null sounds, and plays nothing while the parent reports the battle as hidden.
     */
    internal fun playSound(sound: SoundType?) {
        if (sound != null && isBattleVisible()) {
            battleSoundManager.playSound(sound)
        }
    }

    /**
     * Returns false instead of throwing when the parent is not a BattlesContainerFragment.
     */
    private fun isBattleVisible(): Boolean {
        val parent = (parentFragment as? BattlesContainerFragment)
        return parent?.isBattleVisible() == true
    }

    /**
     * Plays the intro when the screen is opened from the waiting room. Vote and turbo clicks are
     * disabled first and restored at the end, after the ranking and exposure have been requested
     * again.
     */
    private fun startInitializeFlow(battleRankingSize: Int) {
        binding.cvActionItems.findViewById<CardView>(R.id.cvBattleRankingActionVote).setOnClickListener(null)
        binding.cvActionItems.disableTurboClick()
        setInitiationAnimation(battleRankingSize)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBattleActions()

            // Plays one join sound per member plus one, 650 ms apart for the first six and 200 ms
            // after that. Ten members give 11 sounds over 6 x 650 + 5 x 200 = 4900 ms.
            repeat(battleRankingSize + 1) {
                playSound(SoundType.ADD_USER)

                if (it < 6) {
                    delay(650)
                } else {
                    delay(200)
                }
            }
            playSound(SoundType.START_HORN)
            actionAnimationHelper.startAnimateUp()
            // The ticker runs in a child coroutine, so the rest of the intro does not wait for it.
            launch { actionAnimationHelper.startVoteTickerAnimation() }
            setAttackButtonVisibility(true)

            // Display Ftue
            if (viewModel.isFreezeEnabled && !viewModel.wasFreezeFtueShown()) {
                battlesFtueDialog = BattlesFtueDialog.newInstance(true, false).also { dialog ->
                    dialog.show(childFragmentManager, "BattlesFtue")
                }
            }

            // Cleared before the reload, so the next ranking response goes through the normal
            // status handling instead of restarting the intro.
            viewModel.initFlowIsActive = false
            // Once the animation has finished we can reload the data in case it was affected in the meantime
            viewModel.getBattleRanking(DisplayProgressTypes.PROGRESS_BAR, firstRefreshAfterInitAnim = true)
            viewModel.getBattleExposure()
            binding.cvActionItems.findViewById<CardView>(R.id.cvBattleRankingActionVote).onClickWithDebounce {
                viewModel.getVotingPhotos()
                openVoteScreen()
            }
            // Turbo becomes clickable one second after the vote button.
            delay(1000)
            binding.cvActionItems.enableTurboClick()
        }
    }

    // ---------------------------------------------------------

    fun getRPPaddingBottom(isInVotingScreen: Boolean = isInVotingScreen()) = if (isInVotingScreen) {
        // Bottom padding of the list: 300dp with the voting panel open and 110dp otherwise. The
        // default argument reads the current panel state.
        dpToPx(300)
    } else {
        dpToPx(110)
    }

    /**
     * _binding is checked first, so the call returns false after the view is destroyed instead of
     * throwing.
     */
    fun isInVotingScreen() = isOpenedVotingScreen && _binding != null && binding.cvBattleVotingImagesContainer.isVisible

    /**
     * Removing the root's LayoutTransition stops visibility changes from animating while overlays
     * or finalizing run; enableLayoutAnimation installs a fresh one.
     */
    internal fun disableLayoutAnimation() {
        binding.root.layoutTransition = null
    }

    internal fun enableLayoutAnimation() {
        binding.root.layoutTransition = LayoutTransition()
    }

    /**
     * Jumps to the top, then slides the scroll view from minus the completed item's measured size
     * down to 0 over 750 ms while the item becomes visible. The size is the second value of
     * getMeasurements. Returns when the animation ends.
     */
    suspend fun animateScrollToCompleteItemView() {
        binding.svBattleRanking.scrollTo(0,0)
        val completedItemViewHeight = binding.completedItemView.getMeasurements().second.toFloat()
        val anim = ObjectAnimator.ofFloat(
            binding.svBattleRanking,
            "translationY",
            completedItemViewHeight * -1,
            0f,
        )
        binding.completedItemView.isVisible = true
        anim.duration = 750
        anim.startAndWaitEndAnimation()
    }

    /**
     * Slides the completed layout up by 100 px over 750 ms and returns when done.
     */
    suspend fun animateBottomLayoutCompleted() {
        val anim = ObjectAnimator.ofFloat(binding.layoutCompletedSeeOpenBattles.root, "translationY", 100f, 0f)
        binding.layoutCompletedSeeOpenBattles.root.isVisible = true
        anim.duration = 750
        anim.startAndWaitEndAnimation()
    }

    /**
     * Runs once per fragment instance. The steps run one after another because each animation is
     * awaited, and first place plays its own results sound.
     */
    private fun startCompletedAnimations(response: GotRankingBattle) {
        if (!showedCompletedAnimation) {
            showedCompletedAnimation = true
            viewLifecycleOwner.lifecycleScope.launch {
                if (binding.cvBattleRankingExposure.isVisible) {
                    actionAnimationHelper.startAnimateDown()
                }
                binding.rvBattleRanking.setPadding(
                    0,
                    dpToPx(12),
                    0,
                    0,
                )
                animateBottomLayoutCompleted()
                playSound(
                    if (response.battleMyRankingCompleted?.rank == 1) {
                        SoundType.BATTLE_END_RESULTS_FIRST_PLACE
                    } else {
                        SoundType.BATTLE_END_RESULTS
                    },
                )
                animateScrollToCompleteItemView()
                binding.completedItemView.startCompletedViewAnimations()
            }
        }
    }

    /**
     * During the intro, the parent's polling stops and the intro runs; otherwise the member status
     * decides between live-battle and completed handling. The list is refreshed at the end on
     * every path unless an FTUE has paused updates.
     */
    private fun initBodyStateView(response: GotRankingBattle) {
        val battleRanking = response.battleRanking

        if (viewModel.initFlowIsActive) {
            cancelPollingInterval()
            startInitializeFlow(battleRanking.size)
        } else {
            when (response.memberStatusTypes) {
                BattleState.IN_BATTLE -> {
                    // Polling is reset on every ranking response. Actions show only for an ACTIVE
                    // battle outside a pause, and stay hidden while voting.
                    setPullingInterval(battlesConfig?.pullIntervalSeconds)
                    if (viewModel.gotJoinedBattle?.battleJoined?.statusTypes == BattleStatus.ACTIVE &&
                        viewModel.currentUIState() !is BattleUIState.PauseState
                    ) {
                        setActionVisibility(!isInVotingScreen())
                    }
                }
                BattleState.COMPLETED_BATTLE -> {
                    // A finished battle stops polling, hides the timer, meter and attack buttons,
                    // closes dialogs, unlocks the list and shows the member's final result.
                    cancelPollingInterval()
                    binding.cvActionItems.setIsEnabled(false)
                    binding.cvBattleRankingTimer.isVisible = false
                    setAttackButtonVisibility(false)
                    binding.cvBattleRankingExposure.isVisible = false
                    childFragmentManager.closeDialogs()
                    viewModel.setLockState(isLocked = false)
                    response.battleMyRankingCompleted?.let { binding.completedItemView.bind(it) }
                    startCompletedAnimations(response)
                }
                else -> Unit
            }
        }
        refreshLiveRanking?.invoke(battleRanking)
    }
    // endregion
}
