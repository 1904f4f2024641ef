/*
 * Shows the user's joined challenges in two RecyclerViews, active and completed, and switches
 * between them by toggling their visibility. The view model publishes a UI model: a model with
 * completedChallengesStartPosition 0 rebuilds both lists, and any other start position appends a
 * page to the completed list. Clicks on adapter rows open dialogs and bottom sheets, whose results
 * go back to the view model. Launching arguments from the bundle are applied after the first load
 * that the connectivity callback triggers. Onboarding steps run one at a time through a recursive
 * chain, and EventBus delivers submit, swap and purchase events while the fragment is started.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import app.onboarding.model.OnBoardingDisplayType
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.appboy.models.cards.TextAnnouncementCard
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.data.errors.HttpException
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.AutoFillDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.BoostLockedDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.ExposureEmptyDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.InfoDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.JoinedChallengeFilterDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToBoostDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToSwapDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.VotingJoinedDialog
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.CenterScroller
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.common.views.helpers.StickyItemDecoration
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.onboarding.views.tooltip.SimpleTooltip
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ToAdd
import com.welneria.app.gsv2.ui.upload.io.ToSuggest
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.ui.upload.joinBottomSheet.JoinChallengeBottomSheet
import com.welneria.app.gsv2.utilities.LiveDataEventObserver
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.app.gsv2.utilities.extensions.delayOnLifecycle
import com.welneria.app.gsv2.utilities.extensions.getContent
import com.welneria.app.gsv2.utilities.extensions.getTitle
import com.welneria.app.gsv2.utilities.extensions.showSnackbar
import com.welneria.app.services.GuruSettings
import com.welneria.app.types.PermissionType
import com.welneria.app.util.Constants
import com.welneria.app.util.GuruUtil
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.common.errors.NotEnoughStoreProductException
import com.welneria.domain.common.models.remote.Boost
import com.welneria.domain.features.challenges.models.Challenge
import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.PopupType
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.photo.models.Photo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.autosubmit.ExhibitionDialog
import app.events.StringHolder
import app.result.Result
import app.events.SubmitToChallengeEvent
import app.events.SwapPhotoEvent
import app.onboarding.model.OnBoardingStep
import app.auth.model.ItemStatus
import app.auth.state.StoreProduct
import view.util.UiUtils2.indexOfFirstOrNull
import app.analytics2.AnalyticsEvent
import app.errors.ErrorCode
import javax.inject.Inject

/**
 * Implements the join bottom sheet listener and the auto-fill listener, so those dialogs call back
 * into onJoinClicked and onFillClicked on this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class JoinedChallengesFragment : Hilt_JoinedChallengesFragment(),
    JoinChallengeBottomSheet.JoinChallengeBottomSheetListener, AutoFillDialog.Listener {

    /**
     * Nullable and injected. onViewCreated wires connectivity only when it is set, and the
     * connectivity callback is where this class calls viewModel.loadChallenges and then applies
     * the launching arguments.
     */
    @JvmField
    @Inject
    var networkConnectivityHelper: NetworkConnectivityHelper? = null

    /**
     * Used directly only by boostPhoto, which reads ranking entries on the IO dispatcher before
     * handing the result to the view model.
     */
    @Inject
    lateinit var challengesRepository: ChallengesRepository

    /**
     * Supplies the io dispatcher for the repository call in boostPhoto and the main dispatcher for
     * switching back before the view model is touched.
     */
    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    @Inject
    lateinit var mixpanelAnalytics: MixpanelAnalytics

    @Inject
    lateinit var navigationResolver: NavigationResolver

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    /**
     * Scoped to this fragment through viewModels(), so the lists, the filter state and the
     * onboarding steps outlive view recreation for as long as the fragment lives.
     */
    internal val viewModel by viewModels<JoinedChallengesViewModel>()
    /**
     * Set only when the KEEP_FUN tooltip is shown. While it is set, a join click first dismisses
     * the tooltip and then takes the onboarding join path. onJoinClicked clears it after an
     * onboarding join completes.
     */
    private var keepFunTooltip: SimpleTooltip? = null

    /**
     * Shared by the voting-joined dialog and, through delegation in processOnBoardingExposure, by
     * the exposure onboarding dialog, which overrides only dismissed().
     */
    val votingJoinedListener: VotingJoinedDialog.OnJoinedDialogListener =
        object : VotingJoinedDialog.OnJoinedDialogListener {

            override fun dismissed() {
                // Waits 500 ms on the main looper before starting the parent's level animation.
                // The parent is read inside the delayed block, so if the fragment no longer has a
                // ChallengesFragment parent by then, nothing happens.
                Handler(Looper.getMainLooper()).postDelayed({
                    val parent = parentFragment
                    if (parent is ChallengesFragment) {
                        parent.startLevelAnimation()
                    }
                }, 500)
            }

            override fun onFillClicked(challengeId: Long) {
                // Wraps the single id in a list so it takes the same view model path as a
                // multi-challenge auto-fill.
                viewModel.fillChallenges(listOf(challengeId))
            }

            override fun onVoteClicked(challengeId: Long) {
                navigationResolver.startVoting(
                    requireActivity(),
                    challengeId
                )
            }
        }

    /**
     * Holds the hosting activity only when it implements ChallengesListener. When it is null,
     * every listener?.call in this class does nothing. It is cleared in onDestroy.
     */
    private var listener: ChallengesListener? = null
    /**
     * Kept as a field so the paging scroll listener can count completed rows. The active adapter
     * is reached only through its RecyclerView.
     */
    internal var completedAdapter: JoinedChallengesAdapter? = null
    /**
     * Gate for paging the completed list. buildCompletedChallenges sets it to true only after a
     * page of exactly 10. The scroll listener clears it as soon as it requests the next page, so
     * repeated scroll callbacks do not send duplicate loads.
     */
    internal var completedLoadMoreEnabled = false

    /**
     * Takes the listener from the activity here rather than in onAttach. Callbacks that fire
     * before this point find listener null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity is ChallengesListener) {
            listener = activity as ChallengesListener
        }
    }

    // //////////////////////////////////////////////////
    // ////////////////// LIFECYCLE /////////////////////
    // //////////////////////////////////////////////////
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_joined_challenges, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result from the image viewer triggers a refresh only when the viewer reports
        // imageRemoved = true. Every result is still forwarded to super.
        if (requestCode == Constants.REQUEST_CODE_IMAGE_VIEWER) {
            if (data != null && data.getBooleanExtra("imageRemoved", false)) {
                refresh()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // suggestedHeader sits outside the list and serves as the active list's sticky header. Its
        // info icon opens the same sheet as the in-list info button, and its padding is zeroed.
        requireView().findViewById<View>(R.id.suggestedHeader)
            .apply {
                findViewById<AppCompatImageView>(R.id.suggestedImageView)
                    .setOnClickListener { showSuggestedInfo() }
                setPadding(0, 0, 0, 0)
            }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .apply {
                // A pull-to-refresh also replays the parent's level animation. The spinner is
                // turned off later by the uiModel and loadingStatus observers, not here.
                setOnRefreshListener {
                    (parentFragment as? ChallengesFragment)?.startLevelAnimation()
                    viewModel.refresh()
                }
            }

        // Exhibition challenges open the exhibition dialog unless the member's exhibition exists
        // and canApply() returns false; a null member or exhibition still shows the dialog. Other
        // challenges react only when showJoinMessage is set: match challenges go to the team match
        // screen and the rest show the voting-joined dialog.
        viewModel.joinChallengeLiveData.observe(viewLifecycleOwner, LiveDataEventObserver<JoinChallenge> {
            if (it.challenge.isExhibitionChallengeType) {
                if (it.challenge.member?.exhibition?.canApply() != false) {
                    showExhibitionDialog(it.challenge)
                }
            } else if (it.showJoinMessage) {
                if (it.challenge.isMatch) {
                    listener?.showTeamMatch()
                } else {
                    showVotingJoinedDialog(it.challenge.id, it.challenge.title)
                }
            }
        })

        // Gives adapter rows the key prices from the view model, the analytics instance, and a way
        // to observe the "new completed" flag.
        val provider: JoinedChallengesAdapter.Provider = object : JoinedChallengesAdapter.Provider {

            override fun getKeyPriceToBoostChallenge(): Int {
                return viewModel.getKeyPriceToBoostChallenge()
            }

            override fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Int {
                return viewModel.getKeyPriceToJoinChallenge(challenge)
            }

            override val mixpanelAnalytics: MixpanelAnalytics
                get() = this@JoinedChallengesFragment.mixpanelAnalytics

            // Each call adds an observer tied to viewLifecycleOwner, so every subscription ends
            // when the view is destroyed.
            override fun subscribeToCompletedNew(update: (Boolean) -> Unit) {
                viewModel.newCompletedChallengesLiveData
                    .observe(viewLifecycleOwner) { update(it) }
            }
        }

        // A single listener instance serves both adapters, so every row callback below can come
        // from either list.
        val adapterListener: JoinedChallengesAdapter.Listener = object : JoinedChallengesAdapter.Listener {
            override fun onActiveClicked() {
                changeLayout(Layout.ACTIVE)
            }

            override fun onCompletedClicked() {
                // Logs the completed-tab click as a filter action before the list switches.
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "completed_challenges",
                        mapOf(
                            "ui_name" to "filter_type",
                            "ui_type" to "filter",
                            "ui_action" to "completed_click"
                        )
                    )
                )
                changeLayout(Layout.COMPLETED)
            }

            override fun onInviteFriendsClicked() {
                viewModel.onInviteFriendsClicked()
            }

            override fun onSuggestedInfoClicked() {
                showSuggestedInfo()
            }

            override fun onSubmitSuggestedPhotoClicked(
                challenge: OpenChallenge,
                photos: List<Photo>,
            ) {
                // Requires a non-null member, because the !! throws otherwise. The chosen photos
                // are stored on the member before the choose-photo sheet opens in suggest mode.
                challenge.member!!.suggestedImagesInUse = photos
                showChoosePhotoDialog(ToSuggest(openChallenge = challenge))
            }

            override fun onJoinClicked(challenge: OpenChallenge, photos: List<Photo>) {
                // While the KEEP_FUN tooltip is up, the click is deferred until the tooltip
                // finishes dismissing. handleJoinChallenge then takes the onboarding route,
                // because the field is still set at that moment.
                val tooltip = keepFunTooltip
                if (tooltip != null) {
                    tooltip.dismiss { handleJoinChallenge(challenge, photos) }
                    return
                }
                // A time-locked challenge first shows the unlock dialog. Tapping unlock opens the
                // join dialog with isOnBoarding explicitly false.
                if (challenge.isLockedByTime) {
                    val dialog = UnlockChallengeDialog.getInstance(challenge, object : UnlockChallengeDialog.ChallengeLockedListener {
                        override fun unlockClicked() {
                            showJoinDialog(challenge, photos, false)
                        }
                    })
                    dialog.show(childFragmentManager, null)
                } else {
                    showJoinDialog(challenge, photos)
                }
            }

            override fun onFillClicked(challengeId: Long) {
                showAutoFillDialog(challengeId)
            }

            override fun onUploadPhotoClicked(challenge: OpenChallenge) {
                // Opens the upload sheet in add mode for this challenge. Photo selection is
                // handled by the sheet, not here.
                val dialog = UploadPhotoBottomSheet.newInstance(
                    UploadPhotoIntent.Challenge(data = ToAdd(openChallenge = challenge))
                )
                dialog.show(childFragmentManager, "")
            }

            override fun onDetailsClicked(challenge: OpenChallenge) {
                listener?.showDetails(challenge)
            }

            override fun onShareClicked(challenge: OpenChallenge, expanded: Boolean) {
                // The analytics ui_name records whether the share came from the expanded or the
                // minimized row.
                val uiName =
                    if (expanded) "expanded_view" else "minimized_view"
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "completed_challenges",
                        mapOf(
                            "ui_name" to uiName,
                            "ui_type" to "screen",
                            "ui_action" to "share_button",
                            "challenge_id" to challenge.id
                        )
                    )
                )
                // Both callbacks handed to the view model refresh the lists, so the screen reloads
                // whichever way the share finishes.
                viewModel.shareCompletedChallenge(
                    challenge,
                    { this@JoinedChallengesFragment.refresh() },
                    { this@JoinedChallengesFragment.refresh() })
            }

            override fun onRankingsClicked(challenge: OpenChallenge) {
                listener?.showRankings(challenge)
            }

            override fun onPhotoClicked(challenge: OpenChallenge, rankingEntry: RankingEntry) {
                navigationResolver.startImage(
                    this@JoinedChallengesFragment,
                    challenge,
                    rankingEntry
                )
            }

            override fun onPhotoClicked(challenge: OpenChallenge, photo: Photo) {
                navigationResolver.startImage(
                    this@JoinedChallengesFragment,
                    challenge,
                    photo
                )
            }

            override fun onSwapClicked(challenge: OpenChallenge) {
                // With fewer than one swap left in the session, the swap store is opened through a
                // deep link instead of the selection dialog.
                if (AppManager.instance.userSession.swaps < 1) {
                    HandleDeepLink.handle("store/swap")
                } else {
                    showSelectPhotoToSwapDialog(challenge)
                }
            }

            override fun onSwapClicked(challenge: OpenChallenge, rankingEntry: RankingEntry) {
                // Swapping from a specific ranking entry skips photo selection and goes straight
                // to the upload sheet, with that entry as the photo to replace.
                showUploadPhotoDialog(ToSwap(prevPhotoId = rankingEntry.id, openChallenge = challenge))
            }

            override fun onSwapSuggestedImageClicked(
                challengeId: Long,
                prevImageId: String,
                newImageId: String,
                popup: Popup,
            ) {
                // Passes a trailing true flag. The SwapPhotoEvent path calls the same view model
                // method without this flag.
                viewModel.onSwapImageClicked(challengeId, prevImageId, newImageId, popup, true)
            }

            override fun onBoostClicked(openChallenge: OpenChallenge, boost: Boost, popup: Popup?) {
                handleBoostState(openChallenge, boost, popup)
            }

            override fun onBoostMissed(challengeId: Long) {
                viewModel.onBoostMissed(challengeId)
            }

            override fun onCloseSuggestedChallengeClick(challenge: OpenChallenge) {
                viewModel.closeSuggestedChallenge(challenge)
            }

            override fun onSuspendedPhotoClicked(challenge: OpenChallenge, popup: Popup) {
                showSuspendedPhotoInfoDialog(challenge, popup)
            }

            override fun onWarnedPhotoClicked(
                challenge: OpenChallenge,
                rankingEntry: RankingEntry,
                popup: Popup,
            ) {
                showWarnedPhotoInfoDialog(challenge, rankingEntry, popup)
            }

            override fun onClosePopupClicked(challengeId: Long, popup: Popup) {
                viewModel.onClosePopupClicked(challengeId, popup)
            }

            override fun onClaimClicked(challenge: OpenChallenge) {
                // Returns silently when there is no member chest. The chest type must be non-null,
                // because !! throws otherwise.
                val memberChest = challenge.member?.chest?.memberChest ?: return
                listener?.showClaim(memberChest.type!!, memberChest.entityId)
            }

            override fun onViewAchievementsClicked(challenge: OpenChallenge) {
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "completed_challenges",
                        mapOf(
                            "ui_name" to "expanded_view",
                            "ui_type" to "screen",
                            "ui_action" to "view_achievements_button",
                            "challenge_id" to challenge.id
                        )
                    )
                )
                listener?.showAchievements()
            }

            override fun onSwapInfoClicked() {
                infoBottomSheetProvider.showInfoBottomSheet(
                    requireContext(),
                    childFragmentManager,
                    InfoBottomSheetProvider.InfoType.SWAP
                )
            }

            override fun onSwapSuggestionInfoClicked() {
                infoBottomSheetProvider.showInfoBottomSheet(
                    requireContext(),
                    childFragmentManager,
                    InfoBottomSheetProvider.InfoType.SUGGESTED_SWAP
                )
            }

            override fun onMissedBoostInfoClicked() {
                infoBottomSheetProvider.showInfoBottomSheet(
                    requireContext(),
                    childFragmentManager,
                    InfoBottomSheetProvider.InfoType.MISSED_BOOST
                )
            }

            override fun onGuruClicked(userId: String) {
                listener?.showUserProfile(userId)
            }

            override fun onExhibitionClicked(challenge: OpenChallenge) {
                showExhibitionDialog(challenge)
            }

            override fun onCompletedChallengeTitleClicked(challenge: OpenChallenge) {
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "completed_challenges",
                        mapOf(
                            "ui_name" to "minimized_view",
                            "ui_type" to "screen",
                            "ui_action" to "challenge_name_button",
                            "challenge_id" to challenge.id
                        )
                    )
                )
                listener?.showChallengeWinners(challenge)
            }

            override fun onChallengeEnded(challenge: OpenChallenge) {
                viewModel.onChallengeEnded(challenge)
            }

            override fun onTeamMatchClicked() {
                listener?.showTeamMatch()
            }

            override fun onVoteClicked(challengeId: Long) {
                navigationResolver.startVoting(
                    requireActivity(),
                    challengeId
                )
            }

            override fun onDismissContentCardClicked(card: Card) {
                viewModel.removeContentCard(card)
            }
        }

        // The completed adapter is built with the same listener and provider as the active one.
        // Only the item types given to it differ.
        completedAdapter = JoinedChallengesAdapter(adapterListener, provider)
        requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).apply {
            adapter = completedAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Pins completedHeader as the sticky header of the completed list, mirroring
            // suggestedHeader on the active list.
            addItemDecoration(
                StickyItemDecoration(
                    completedAdapter!!,
                    requireView().findViewById(R.id.completedHeader)
                )
            )
            // Marks the completed challenge in view as watched
            addOnScrollListener(JoinedChallengesScrollListener(this, this@JoinedChallengesFragment))
            // Loads the next page of completed challenges when the end of the list is reached
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = layoutManager as LinearLayoutManager
                    // Fires once the last visible position reaches the last index. For example,
                    // with 13 rows, position 12 being visible triggers a load. The offset sent is
                    // the count of COMPLETED_CHALLENGE rows only. A list of tab, header,
                    // achievement and 10 challenges has 13 rows but sends 10.
                    if (completedLoadMoreEnabled && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
                        completedLoadMoreEnabled = false
                        viewModel.loadCompletedChallenges(completedAdapter!!.items.count { it.type == JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE })
                    }
                }
            })
        }

        // The active adapter is not kept in a field. Later code reaches it by casting the
        // RecyclerView's adapter.
        JoinedChallengesAdapter(adapterListener, provider).also {
            requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).apply {
                this.adapter = it
                layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                addItemDecoration(
                    StickyItemDecoration(
                        it,
                        requireView().findViewById(R.id.suggestedHeader)
                    )
                )
            }
        }

        // The completed list is always rebuilt or appended first. Only a full load, with start
        // position 0, rebuilds the active list, stops the spinner and handles onboarding. If there
        // are onboarding steps, the list scrolls to position 1 and processes them after 700 ms so
        // the target rows are laid out. Otherwise the host is told it may run its own onboarding.
        viewModel.uiModelLiveData.observe(viewLifecycleOwner) { model ->
            buildCompletedChallenges(model)
            if (model.completedChallengesStartPosition == 0) {
                buildActiveChallenges(model)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                val steps = model.joinedChallengesOnBoardingSteps
                if (steps != null && steps.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
                        .scrollToPosition(1)
                    requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
                        .postDelayed({ processOnBoarding(steps) }, 700L)
                } else {
                    listener?.readyToProcessOnBoarding()
                }
            }
        }
        // The spinner tracks loading status. On error, an HTTP action-not-allowed error shows the
        // image-used snackbar and other HTTP errors show nothing. A missing store product opens
        // the matching store page, and any other error shows its message, or an empty string when
        // it has none.
        viewModel.loadingStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadingStatus.Loading -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                }
                is LoadingStatus.LoadingSuccess -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
                is LoadingStatus.LoadingError -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    when (val throwable = status.throwable) {
                        is HttpException -> {
                            if (throwable.details == ErrorCode.ERROR_ACTION_NOT_ALLOWED) {
                                activity?.showSnackbar(R.string.swap_image_used_error)
                            }
                        }
                        is NotEnoughStoreProductException -> {
                            throwable.navigateToStore()
                        }
                        else -> {
                            activity?.showSnackbar(throwable.message ?: "")
                        }
                    }
                }
            }
        }

        // The helper observes the fragment's lifecycle, not the view's. Its connectivity LiveData
        // is observed on the view lifecycle, so callbacks stop when the view is destroyed.
        networkConnectivityHelper?.let {
            lifecycle.addObserver(it)
            it.connectivityLiveData.observe(viewLifecycleOwner) { connected ->
                handleNetworkConnection(connected)
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {})
    }

    /**
     * On reconnect, loading happens only while the active adapter has no items, so regaining the
     * network after data has been shown does not reload. Launching arguments are applied in the
     * load's completion callback, once the lists can be searched. On disconnect, a short snackbar
     * appears on the activity's content view.
     */
    private fun handleNetworkConnection(connected: Boolean) {
        if (connected) {
            if ((requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
                    .adapter as JoinedChallengesAdapter).items.isEmpty()
            ) {
                viewModel.loadChallenges { handleLaunchingArguments() }
            }
        } else {
            activity?.findViewById<View>(android.R.id.content)?.let {
                Snackbar.make(it, getString(R.string.network_error), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Maps the missing product to a store page: FILL to FILL, KEY to BOOST and SWAP to SWAP. A
     * null receiver or any other product does nothing.
     */
    private fun NotEnoughStoreProductException?.navigateToStore() {
        when (this?.storeProduct) {
            StoreProduct.FILL -> listener?.showStore(StorePages.FILL)
            StoreProduct.KEY -> listener?.showStore(StorePages.BOOST)
            StoreProduct.SWAP -> listener?.showStore(StorePages.SWAP)
            else -> {
            }
        }
    }

    /**
     * Finds the launch challenge by id or by non-null URL, preferring a match in the active list
     * over one in the completed list, and switches to the list that holds it. Then at most one
     * dialog flag is acted on, checked in this order: boost, exhibition, swap, fill. If the
     * challenge is in neither list, nothing happens.
     */
    private fun handleLaunchingArguments() {
        val activeAdapter =
            requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)?.adapter as? JoinedChallengesAdapter
                ?: return
        val completedAdapter =
            requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView)?.adapter as? JoinedChallengesAdapter
                ?: return

        // Local copies, so each bundle-backed getter is read once for both searches.
        val challengeId = challengeId
        val challengeUrl = challengeUrl

        val activeChallenge = activeAdapter.items.firstOrNull {
            // The URL check requires a non-null URL on the challenge, so a challenge without a URL
            // can match only by id.
            it.challenge?.id == challengeId ||
                (it.challenge?.url != null && it.challenge?.url == challengeUrl)
        }?.challenge

        val completedChallenge = completedAdapter.items.firstOrNull {
            it.challenge?.id == challengeId ||
                (it.challenge?.url != null && it.challenge?.url == challengeUrl)
        }?.challenge

        var challenge = activeChallenge
        if (activeChallenge != null) {
            changeLayout(Layout.ACTIVE)
        } else if (completedChallenge != null) {
            changeLayout(Layout.COMPLETED)
            challenge = completedChallenge
        }

        if (challenge != null) {
            // The challenge passed here is matched by id through the active-list finder of
            // scrollToChallenge, even when it was found in the completed list.
            scrollToChallenge(challenge)
            if (showBoostDialog) {
                handleBoostState(challenge, challenge.boost)
                return
            }
            if (showExhibitionDialog) {
                // Requires canApply() to be exactly true. The join observer, by contrast, also
                // opens the dialog when the exhibition is null.
                if (challenge.member?.exhibition?.canApply() == true) {
                    showExhibitionDialog(challenge)
                }
                return
            }
            if (showSwapDialog) {
                showSelectPhotoToSwapDialog(challenge, swapRankingEntryId)
                return
            }
            if (showFillDialog) {
                showAutoFillDialog(challenge.id)
            }
        }
    }

    /**
     * Runs in lifecycleScope on the IO dispatcher and asks for ranking entries with KEY
     * permission. On success it hands the first entry to the view model on the main dispatcher;
     * that entry is null when the list is empty. Any other result is ignored.
     */
    internal fun boostPhoto(challengeId: Long) {
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            when (val result =
                challengesRepository.getRankingEntries(challengeId, PermissionType.KEY)) {
                is Result.Success -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        viewModel.boostPhoto(challengeId, result.data.firstOrNull())
                    }
                }
                else -> {
                    //NOP
                }
            }
        }
    }

    /**
     * A null boost does nothing. LOCKED and MISSED show the locked dialog. AVAILABLE and
     * AVAILABLE_BY_KEY boost right away for Speed challenges, because boostPhoto picks the first
     * ranking entry, and show the photo picker for other types. Any other state does nothing.
     */
    private fun handleBoostState(challenge: OpenChallenge, boost: Boost?, popup: Popup? = null) {
        if (boost == null) {
            return
        }
        when (boost.state) {
            ItemStatus.LOCKED, ItemStatus.MISSED -> {
                showBoostLockedDialog(challenge, popup)
            }
            ItemStatus.AVAILABLE, ItemStatus.AVAILABLE_BY_KEY -> {
                if (challenge.type == ChallengeType.Speed) {
                    boostPhoto(challenge.id)
                } else {
                    showSelectBoostPhotoDialog(challenge.id)
                }
            }
            else -> {
            }
        }
    }

    private fun buildActiveChallenges(uiModel: JoinedChallengesUiModel) {
        // The view model gives the target's index within the challenge rows. Every row inserted
        // ahead of those rows adds one. For example, position 2 with a filter row and one content
        // card becomes 2 + 1 (tab) + 1 (filter) + 1 (card) = 5. A null position means no scroll.
        var challengeLevelPos: Int? = uiModel.joinedChallengesScrollPosition
        val items = mutableListOf<JoinedChallengesAdapter.Item>().apply {
            add(
                JoinedChallengesAdapter.Item(
                    JoinedChallengesAdapter.Item.Type.ACTIVE_COMPLETED_TAB,
                    active = true
                )
            )
            challengeLevelPos = challengeLevelPos?.run { inc() }
            // The filter row is added whenever appliedFilter differs from ALL, and it shifts the
            // scroll target by one.
            if (uiModel.appliedFilter != ChallengeFilterOption.ALL) {
                // challenge filters
                add(
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.FILTER_APPLIED,
                        appliedFilter = uiModel.appliedFilter
                    )
                )
                challengeLevelPos = challengeLevelPos?.run { inc() }
            }
            // Only cards that become rows are counted, so unsupported card types leave the offset
            // unchanged.
            uiModel.contentCards?.let {
                val contentAdded = handleContentCards(it, this)
                challengeLevelPos = challengeLevelPos?.run { plus(contentAdded) }
            }

            // && binds tighter than ||, so the empty-state row is added only when the filter is
            // null or ALL and there are no joined or calculating challenges.
            if (uiModel.appliedFilter != null && uiModel.appliedFilter != ChallengeFilterOption.ALL || uiModel.joinedAndCalculatingChallenges.isNotEmpty()) {
                // noop
            } else {
                add(
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE_EMPTY_STATE
                    )
                )
                challengeLevelPos = challengeLevelPos?.run { inc() }
            }
            // A challenge whose isCalculating is exactly true gets the calculating row. Null or
            // false gets the regular joined row, which is the type that onboarding and auto-fill
            // search for.
            uiModel.joinedAndCalculatingChallenges.map { challenge ->
                if (challenge.isCalculating == true) {
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE_CALCULATING,
                        challenge = challenge
                    )
                } else {
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE,
                        challenge = challenge
                    )
                }
            }.let(
                this::addAll
            )
            // The suggested header appears only above a non-empty suggestion list. The invite row
            // is added last in every case, with a divider only when suggestions are shown.
            uiModel.suggestedChallenges.map { challenge ->
                JoinedChallengesAdapter.Item(
                    JoinedChallengesAdapter.Item.Type.SUGGESTED_CHALLENGE, challenge = challenge
                )
            }.let {
                val showSuggestedChallenges = it.isNotEmpty()
                if (showSuggestedChallenges) {
                    add(
                        JoinedChallengesAdapter.Item(
                            JoinedChallengesAdapter.Item.Type.SUGGESTED_CHALLENGE_HEADER
                        )
                    )
                }
                addAll(it)

                add(
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.INVITE_FRIEND,
                        active = true,
                        showDivider = showSuggestedChallenges
                    )
                )
            }
        }
        (requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).adapter as JoinedChallengesAdapter).apply {
            // The whole list is replaced, so rows from an earlier model never survive a full load.
            setData(items)
            notifyDataSetChanged()
        }

        // adjustLayoutAndScroll may switch the visible list to the active one.
        challengeLevelPos?.let { adjustLayoutAndScroll(it, Layout.ACTIVE) }
    }

    /**
     * Start position 0 rebuilds the completed list from scratch; any other value appends the page
     * to the rows already in the adapter. Offsets work as in the active list. For example,
     * position 3 with latest achievements becomes 3 + 1 (tab) + 1 (header) + 1 (achievement) = 6.
     * With no completed challenges, only the tab is added.
     */
    private fun buildCompletedChallenges(uiModel: JoinedChallengesUiModel) {
        var challengeLevelPos: Int? = uiModel.completedChallengesScrollPosition
        if (uiModel.completedChallengesStartPosition == 0) {
            val items = mutableListOf(
                JoinedChallengesAdapter.Item(
                    JoinedChallengesAdapter.Item.Type.ACTIVE_COMPLETED_TAB
                )
            ).apply { challengeLevelPos = challengeLevelPos?.run { inc() } }
            if (uiModel.completedChallenges.isEmpty()) {
                // Changes the empty state only if the completed list is visible at this moment.
                // switchToCompleted recomputes it later.
                showNoCompletedChallenges(true)
            } else {
                items.add(
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE_HEADER
                    )
                )
                challengeLevelPos = challengeLevelPos?.run { inc() }
                uiModel.latestAchievements?.let {
                    items.add(
                        JoinedChallengesAdapter.Item(
                            JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE_LATEST_ACHIEV,
                            achievement = it
                        )
                    )
                    challengeLevelPos = challengeLevelPos?.run { inc() }
                }
                uiModel.completedChallenges.map { challenge ->
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE, challenge = challenge
                    )
                }.let {
                    items.addAll(it)
                }
                showNoCompletedChallenges(false)
            }
            (requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).adapter as JoinedChallengesAdapter).apply {
                setData(items)
                notifyDataSetChanged()
            }
        } else {
            (requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).adapter as JoinedChallengesAdapter).apply {
                val newItems = uiModel.completedChallenges.map { challenge ->
                    JoinedChallengesAdapter.Item(
                        JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE,
                        challenge = challenge
                    )
                }
                // The new page is appended after the existing rows, so the scroll listener's count
                // of COMPLETED_CHALLENGE rows grows with each page.
                setData(items + newItems, false)
                notifyDataSetChanged()
            }
        }

        // In the append branch, the scroll position is used as given, with no row offset added.
        challengeLevelPos?.let { adjustLayoutAndScroll(it, Layout.COMPLETED) }
        // Paging continues only after a page of exactly 10 challenges. A page of 7, or an empty
        // first load, leaves it off until the next model.
        completedLoadMoreEnabled = uiModel.completedChallenges.size == 10
    }

    /**
     * When the visible list has to change, the scroll waits 200 ms through delayOnLifecycle, so it
     * runs after the switch. Otherwise it scrolls at once.
     */
    private fun adjustLayoutAndScroll(pos: Int, layout: Layout) {
        if (currentLayout != layout) {
            changeLayout(layout)
            requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView)
                .delayOnLifecycle(200L) { scrollToPosition(layout, pos) }
        } else {
            scrollToPosition(layout, pos)
        }
    }

    private fun scrollToPosition(layout: Layout, pos: Int) {
        val layoutManager = when (layout) {
            Layout.ACTIVE -> requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).layoutManager as LinearLayoutManager
            Layout.COMPLETED -> requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).layoutManager as LinearLayoutManager
        }
        val rv = when (layout) {
            Layout.ACTIVE -> {
                requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
            }
            Layout.COMPLETED -> {
                requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView)
            }
        }

        // -1 means jump straight to the top. Any other value smooth-scrolls with CenterScroller,
        // targeting that adapter position.
        if (pos != -1) {
            layoutManager.startSmoothScroll(CenterScroller(requireContext()).apply {
                targetPosition = pos
            })
        } else {
            rv.scrollToPosition(0)
        }
    }

    /**
     * Only captioned, banner and text announcement cards become rows, appended in order. Other
     * card types are skipped and not counted. The count returned shifts the active scroll target.
     */
    private fun handleContentCards(contentCards: List<Card>, items: MutableList<JoinedChallengesAdapter.Item>): Int {
        var contentCardAdded = 0

        contentCards.forEach { card ->

            var contentCardItem: JoinedChallengesAdapter.Item.Type? = null

            when (card) {
                is CaptionedImageCard -> {
                    contentCardItem = JoinedChallengesAdapter.Item.Type.CAPTIONED_CONTENT_CARD
                }
                is BannerImageCard -> {
                    contentCardItem = JoinedChallengesAdapter.Item.Type.BANNER_CONTENT_CARD

                }
                is TextAnnouncementCard -> {
                    contentCardItem = JoinedChallengesAdapter.Item.Type.TEXT_ANNOUNCEMENT_CARD
                }
            }

            if (contentCardItem != null) {
                items.add(
                    JoinedChallengesAdapter.Item(
                        type = contentCardItem,
                        card = card
                    )
                )
                contentCardAdded++
            }
        }
        return contentCardAdded
    }

    /**
     * Handles the first step and continues only from dialog callbacks. Those callbacks pass the
     * same list back in, and the step, now marked passed, is then dropped through subList. An
     * empty list hands onboarding to the host. When the fragment is not resumed, the chain stops,
     * and onResume restarts it from the model's steps.
     */
    internal fun processOnBoarding(steps: List<OnBoarding>) {
        if (steps.isEmpty()) {
            listener?.readyToProcessOnBoarding()
            return
        }
        if (!isResumed) {
            return
        }
        val step = steps.first()
        if (viewModel.hasPassedOnBoarding(step)) {
            processOnBoarding(steps.subList(1, steps.size))
        } else if (step.onBoardingStepType === OnBoardingDisplayType.BOTTOM_SHEET) {
            when {
                step.onBoardingStep === OnBoardingStep.EXPOSURE_EMPTY -> {
                    requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
                        .post {
                            processOnBoardingExposure(step, steps)
                        }
                }
            }
        } else {
            when {
                step.onBoardingStep === OnBoardingStep.KEEP_FUN -> {
                    // The KEEP_FUN tooltip does not continue the chain from here. The stored
                    // tooltip instead reroutes the next join click. The view provider for this
                    // step must be non-null, or !! throws.
                    onBoardingProvider.showTooltip(
                        requireContext(),
                        step,
                        getOnBoardingViewProvider(step.onBoardingStep)!!,
                        null,
                        null,
                        getOnBoardingPopupDismissDelay(step.onBoardingStep),
                        true
                    )?.let { keepFunTooltip = it }
                }
                else -> {
                    // Posted to the RecyclerView so the lookup of the target view holder runs
                    // after the pending layout pass.
                    requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).post {
                        processOnBoardingDisplay(step, steps)
                    }
                }
            }
        }
    }

    private fun processOnBoardingExposure(
        onBoarding: OnBoarding,
        steps: List<OnBoarding>
    ) {
        // Anchors the dialog on the first regular joined challenge. With no such row, it returns
        // without marking the step or continuing the chain.
        val adapter =
            requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)?.adapter as? JoinedChallengesAdapter
                ?: return
        val challengeId = adapter.items.firstOrNull {
            it.type == JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE
        }?.challenge?.id ?: return
        // Vote and fill act as on the voting dialog; any dismissal moves the onboarding on.
        ExposureEmptyDialog.newInstance(challengeId, object : VotingJoinedDialog.OnJoinedDialogListener by votingJoinedListener {
            override fun dismissed() {
                // Any dismissal of the exposure dialog marks the step passed and resumes the
                // chain. Vote and fill still act as on the voting dialog.
                viewModel.onBoardingPassed(onBoarding)
                processOnBoarding(steps)
            }
        }).show(childFragmentManager, null)
    }

    private fun processOnBoardingDisplay(
        onBoarding: OnBoarding,
        steps: List<OnBoarding>
    ) {

        // Only OK marks the step passed and continues the chain. The dismiss delay is 0 except for
        // KEEP_FUN.
        onBoardingProvider.show(
            requireContext(),
            onBoarding,
            getOnBoardingViewProvider(onBoarding.onBoardingStep),
            null,
            object : OnBoardingProvider.Listener {
                override fun onOkCLicked() {
                    viewModel.onBoardingPassed(onBoarding)
                    processOnBoarding(steps)
                }
            },
            null,
            null,
            getOnBoardingPopupDismissDelay(onBoarding.onBoardingStep)
        )
    }

    /**
     * Returns the [OnBoardingViewProvider] for a given [OnBoardingStep]. Throws
     * exception if there is not one specified for the given step.
     *
     * @param step OnBoarding step.
     * @return [OnBoardingViewProvider]
     */
    private fun getOnBoardingViewProvider(step: OnBoardingStep): OnBoardingViewProvider? {
        // Steps are matched by their declaration order in OnBoardingStep
        return when (step.ordinal) {
            // Steps are matched by ordinal, so reordering OnBoardingStep changes which branch
            // applies. This branch returns the view holder at adapter position 3, or null when
            // that row is not laid out.
            14 ->
                requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
                    .findViewHolderForAdapterPosition(ITEM_POSITION_FOR_SUGGEST_ON_BOARDING) as? OnBoardingViewProvider
            // Anchors on the parent fragment, or returns null if the parent does not implement
            // OnBoardingViewProvider.
            16 ->
                parentFragment as? OnBoardingViewProvider
            // Uses adapter position 1, the row right after the tab. The uiModel observer scrolls
            // to position 1 before onboarding starts, so that this holder exists.
            51, 52, 53, 54, 56 ->
                requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
                    .findViewHolderForAdapterPosition(ITEM_POSITION_FOR_JOIN_ON_BOARDING) as? OnBoardingViewProvider
            else -> throw IllegalStateException("Unsupported $step")
        }
    }

    /**
     * Scrolls the active list to the top, then looks for the first regular joined row.
     * findViewHolderForAdapterPosition returns null for rows not currently laid out, so a null
     * result means no tooltip.
     */
    private fun getJoinedOnBoardingProvider(): OnBoardingViewProvider? {
        val rv = requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView)
        rv.scrollToPosition(0)
        val position = (rv.adapter as JoinedChallengesAdapter).items.indexOfFirstOrNull {
            it.type == JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE
        }
        val viewHolder = if (position != null) rv.findViewHolderForAdapterPosition(position) else null
        return viewHolder as? OnBoardingViewProvider
    }

    /**
     * KEEP_FUN gets a 1500 ms dismiss delay; every other step uses 0.
     */
    private fun getOnBoardingPopupDismissDelay(step: OnBoardingStep): Long {
        return when (step) {
            OnBoardingStep.KEEP_FUN -> KEEP_FUN_CLICK_DELAY
            else -> 0L
        }
    }

    /**
     * Runs after the KEEP_FUN tooltip finishes dismissing. The field is still set then, so the
     * join is submitted directly as an onboarding suggested join instead of opening the join
     * sheet.
     */
    internal fun handleJoinChallenge(challenge: OpenChallenge, photos: List<Photo>) {
        if (keepFunTooltip != null) {
            onJoinClicked(
                UploadPhotoIntent.Challenge(data = ToSuggest(photos, true, openChallenge = challenge)),
                true
            )
        } else {
            showJoinDialog(challenge, photos)
        }
    }

    /**
     * Only suggested-photo intents are handled here, and they require a non-null openChallenge.
     * When the view model finishes, an onboarding join clears the tooltip field and the list
     * scrolls to the challenge.
     */
    override fun onJoinClicked(intent: UploadPhotoIntent.Challenge, isOnBoarding: Boolean) {
        if (intent.data is ToSuggest) {
            val openChallenge = intent.data.openChallenge!!
            viewModel.onJoinSuggestedChallengeClick(
                openChallenge,
                (intent.data as ToSuggest).suggestedPhotos,
                isOnBoarding
            ) {
                if (isOnBoarding) {
                    keepFunTooltip = null
                }
                scrollToChallenge(openChallenge)
            }
        }
    }

    fun onFilterClicked() {
        // Opens the filter only while attached and not on the completed list. After the choice is
        // applied, the active list jumps to the top by passing -1.
        if (isAdded && currentLayout != Layout.COMPLETED) {
            JoinedChallengeFilterDialog.getInstance(object : JoinedChallengeFilterDialog.Listener {
                override fun onCloseClick(
                    filterOption: ChallengeFilterOption,
                    sortingOption: ChallengeSortingOption
                ) {
                    viewModel.onFilterSortUpdated(filterOption, sortingOption) {
                        scrollToPosition(Layout.ACTIVE, -1)
                    }
                }
            }).show(childFragmentManager, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the onboarding chain from the current model whenever the fragment resumes. This
        // pairs with the isResumed check that stops the chain while it is paused.
        viewModel.uiModelLiveData.value?.joinedChallengesOnBoardingSteps?.let {
            processOnBoarding(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop. Sticky events posted while stopped are
        // delivered on the next registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // //////////////////////////////////////////////////
    // ////////////////// EVENT BUS /////////////////////
    // //////////////////////////////////////////////////
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubmitToChallengeEvent) {
        // Removing the sticky event stops it from being delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event)

        // After submitting, the host switches to the joined tab and the list scrolls to the
        // challenge.
        viewModel.submitToChallenge(event.challenge, event.photoIds) {
            listener?.showJoinedChallenges()
            scrollToChallenge(event.challenge)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwapPhotoEvent) {
        EventBus.getDefault().removeStickyEvent(event)

        // Asks for confirmation before swapping. The confirm goes to the view model without the
        // trailing flag that the suggested-swap path passes.
        SwapDialog.getInstance(
            PickPhotoBottomSheet.Challenge(PickPhotoBottomSheet.PickPhotoMode.SWAP),
            event.challengeId,
            event.prevPhotoId,
            event.currentPhotoId,
            object : SwapDialog.Listener {
                override fun onSwapClicked() {
                    viewModel.onSwapImageClicked(
                        event.challengeId,
                        event.prevPhotoId,
                        event.currentPhotoId
                    )
                }
            }).show(childFragmentManager, null)
    }

    /**
     * Not sticky, so only purchases posted while the fragment is started reach the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StringHolder) {
        viewModel.onPurchaseMade(event.name)
    }

    private fun showVotingJoinedDialog(challengeId: Long, challengeTitle: String) {
        VotingJoinedDialog.newInstance(
            challengeId,
            challengeTitle, votingJoinedListener
        ).show(childFragmentManager, null)
    }

    // //////////////////////////////////////////////////
    // //////////////// UI Functions ////////////////////
    // //////////////////////////////////////////////////
    private fun showSuggestedInfo() {
        infoBottomSheetProvider.showInfoBottomSheet(
            requireContext(),
            childFragmentManager,
            InfoBottomSheetProvider.InfoType.SUGGESTED_CHALLENGE
        )
    }

    /**
     * Opens the upload sheet, which takes a new photo.
     */
    private fun showUploadPhotoDialog(data: ToTypeOfChallenge) {
        val dialog = UploadPhotoBottomSheet.newInstance(
            UploadPhotoIntent.Challenge(data = data)
        )
        dialog.show(childFragmentManager, "")
    }

    /**
     * Opens the join sheet, which lets the user choose among photos.
     */
    private fun showChoosePhotoDialog(data: ToTypeOfChallenge) {
        JoinChallengeBottomSheet.newInstance(
            UploadPhotoIntent.Challenge(data = data)
        ).show(childFragmentManager, null)
    }

    private fun switchToActive() {
        requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).visibility = View.GONE
        // The suggested header is shown only when the current model has suggestions. A missing
        // model counts as empty.
        requireView().findViewById<View>(R.id.suggestedHeader).visibility =
            when (viewModel.uiModelLiveData.value?.suggestedChallenges.isNullOrEmpty()) {
                false -> View.VISIBLE
                true -> View.GONE
            }
        requireView().findViewById<View>(R.id.completedHeader).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.completedEmptyState).visibility = View.GONE
    }

    private fun switchToCompleted() {
        requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.suggestedHeader).visibility = View.GONE
        // The completed list is made visible first, because showNoCompletedChallenges acts only
        // while that list is visible. The empty state appears when no COMPLETED_CHALLENGE rows
        // exist.
        showNoCompletedChallenges(
            !(requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).adapter as JoinedChallengesAdapter)
                .items.any {
                    it.type == JoinedChallengesAdapter.Item.Type.COMPLETED_CHALLENGE
                }
        )
    }

    private fun showNoCompletedChallenges(show: Boolean) {
        // Does nothing while the completed list is hidden, so updates made while the active list
        // shows leave the empty state as it was.
        if (requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).visibility == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.completedEmptyState).visibility = when (show) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    // //////////////////////////////////////////////////
    // //////////////////// Util ////////////////////////
    // //////////////////////////////////////////////////
    fun refresh() {
        viewModel.refresh()
    }

    fun changeLayout(layout: Layout) {
        when (layout) {
            Layout.ACTIVE -> {
                switchToActive()
            }
            Layout.COMPLETED -> {
                switchToCompleted()
            }
        }
    }

    /**
     * Refreshes and passes a finder for the active list only.
     */
    fun scrollToChallenge(challenge: Challenge) {
        // Passes a finder for the active list only: the view model is given a match-by-id
        // predicate as the first argument.
        viewModel.refresh({ it: OpenChallenge -> it.id == challenge.id })
    }

    fun scrollToUnknownStatusChallenge(challengeId: Long?) {
        val indexOfChallenge = { it: OpenChallenge -> it.id == challengeId }
        // Passes the same id predicate for both lists, so the challenge is found whichever list it
        // ends up in.
        viewModel.refresh(indexOfChallenge, indexOfChallenge)
    }

    fun scrollToChallenge(layout: Layout, challengeId: Long?, challengeUrl: String? = null) {
        // Switches the visible list first, then sends the finder only to the list that was asked
        // for. The URL matches only when a URL is given.
        if (currentLayout != layout) {
            changeLayout(layout)
        }

        val indexOfChallenge = { it: OpenChallenge ->
            it.id == challengeId || (challengeUrl != null && it.url == challengeUrl)
        }
        viewModel.refresh(
            if (layout == Layout.ACTIVE) indexOfChallenge else null,
            if (layout == Layout.COMPLETED) indexOfChallenge else null
        )
    }

    internal fun showJoinDialog(challenge: OpenChallenge, photos: List<Photo>, isOnBoarding: Boolean = false) {
        // With suggested photos, the join sheet opens preloaded with them and carries the
        // onboarding flag. Without photos, the empty list is stored on the member, which requires
        // a non-null member, and the choose-photo sheet opens. The flag is not forwarded in that
        // case.
        if (photos.isNotEmpty()) {
            JoinChallengeBottomSheet.newInstance(
                UploadPhotoIntent.Challenge(data = ToSuggest(photos, true, openChallenge = challenge)),
                isOnBoarding
            ).show(childFragmentManager, null)
        } else {
            challenge.member!!.suggestedImagesInUse = photos
            showChoosePhotoDialog(ToSuggest(openChallenge = challenge))
        }
    }

    fun showExposureMeterOnBoarding(onBoardingStep: OnBoardingStep) {
        val onBoarding = OnBoarding(OnBoardingDisplayType.TOOLTIP, onBoardingStep)

        // Anchors the tooltip on the first regular joined row. Nothing is shown if that row is not
        // laid out. OK marks the step passed without starting any chain.
        getJoinedOnBoardingProvider()?.let { provider ->
            onBoardingProvider.show(
                requireContext(),
                onBoarding,
                provider,
                null,
                object : OnBoardingProvider.Listener {
                    override fun onOkCLicked() {
                        viewModel.onBoardingPassed(onBoarding)
                    }
                },
                null,
                null,
                0L
            )
        }
    }

    fun showLevelUpOnBoarding() {
        val onBoarding = OnBoarding(
            OnBoardingDisplayType.TOOLTIP,
            OnBoardingStep.GOALS_LEVEL_UP
        )
        // Same anchoring as the exposure meter tooltip, for the level-up step.
        getJoinedOnBoardingProvider()?.let { provider ->
            onBoardingProvider.show(
                requireContext(),
                onBoarding,
                provider,
                null,
                object : OnBoardingProvider.Listener {
                    override fun onOkCLicked() {
                        viewModel.onBoardingPassed(onBoarding)
                    }
                },
                null,
                null,
                0L
            )
        }

    }

    fun showSwapOnBoarding() {
        val onBoarding = OnBoarding(
            OnBoardingDisplayType.TOOLTIP, OnBoardingStep.GOALS_SWAP_PHOTO
        )
        // Same anchoring again, for the swap-photo step.
        getJoinedOnBoardingProvider()?.let { provider ->
            onBoardingProvider.show(
                requireContext(),
                onBoarding,
                provider,
                null,
                object : OnBoardingProvider.Listener {
                    override fun onOkCLicked() {
                        viewModel.onBoardingPassed(onBoarding)
                    }
                },
                null,
                null,
                0L
            )
        }
    }

    private fun showAutoFillDialog(challengeId: Long) {
        val adapter =
            requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).adapter as? JoinedChallengesAdapter
        // Collects the ids of every regular joined row in the active list. Calculating and
        // suggested rows are left out. The clicked id is passed separately.
        val aggregateIds = mutableListOf<Long>().apply {
            if (adapter != null) {
                for (item in adapter.items) {
                    if (item.type == JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE) {
                        val id = item.challenge?.id
                        if (id != null) {
                            add(id)
                        }
                    }
                }
            }
        }
        // This fragment is the listener, so a confirmed fill returns through onFillClicked.
        AutoFillDialog.getInstance(
            challengeId,
            aggregateIds.toLongArray(),
            true,
            this
        ).show(childFragmentManager, null)
    }

    /**
     * Forwards the list of challenge ids chosen in the auto-fill dialog unchanged.
     */
    override fun onFillClicked(challengesId: List<Long>) {
        viewModel.fillChallenges(challengesId)
    }

    fun showSelectBoostPhotoDialog(challengeId: Long) {
        // Added through a plain transaction with a null tag instead of show(). commit() runs
        // asynchronously.
        childFragmentManager.beginTransaction().apply {
            add(
                SelectPhotoToBoostDialog.getInstance(
                    challengeId,
                    object : SelectPhotoToBoostDialog.Listener {
                        override fun boostClicked(
                            challengeId: Long?,
                            rankingEntry: RankingEntry?
                        ) {
                            viewModel.boostPhoto(challengeId, rankingEntry)
                        }
                    }
                ), null
            )
                .commit()
        }
    }

    /**
     * An empty swapRankingEntryId is the default for calls that do not come from launching
     * arguments.
     */
    private fun showSelectPhotoToSwapDialog(challenge: OpenChallenge, swapRankingEntryId: String = "") {
        SelectPhotoToSwapDialog.getInstance(
            challenge.id,
            swapRankingEntryId,
            object : SelectPhotoToSwapDialog.Listener {
                override fun onSwapClicked(
                    challengeTypeId: Long?,
                    rankingEntry: RankingEntry?
                ) {
                    // Requires both a challenge id and a ranking entry. The upload sheet then
                    // opens in swap mode, replacing that entry.
                    if (challengeTypeId != null && rankingEntry != null) {
                        showUploadPhotoDialog(ToSwap(prevPhotoId = rankingEntry.id, openChallenge = challenge))
                    }
                }

            }
        ).show(childFragmentManager, null)
    }

    private fun showBoostLockedDialog(challenge: OpenChallenge, popup: Popup?) {
        BoostLockedDialog
            .getInstance(
                challenge.id,
                object : BoostLockedDialog.Listener {
                    override fun onBoostClicked(challengeId: Long) {
                        // After unlocking, the same split as in handleBoostState applies: Speed
                        // challenges boost directly and the rest open the photo picker.
                        viewModel.unlockBoost(challengeId, popup) {
                            if (challenge.type == ChallengeType.Speed) {
                                boostPhoto(challengeId)
                            } else {
                                showSelectBoostPhotoDialog(challengeId)
                            }
                        }
                    }
                }
            ).show(childFragmentManager, null)
    }

    private fun showExhibitionDialog(challenge: OpenChallenge) {
        val isExhibition = challenge.isExhibitionChallengeType
        val apply = challenge.apply
        val image = apply.image
        // The image URL is built at size 800 only when the apply data has an image; otherwise it
        // is empty.
        val url = if (image != null) GuruUtil.getImageUrl(image.memberId, image.id, 800, false) else ""
        val id = challenge.id
        val title = apply.title
        val text = apply.text
        val packageId = challenge.apply.packageId

        // The challenge id is written to preferences before the dialog opens, under
        // lastExhibitionPurchaseChallengeId.
        val lastChallengeId: Long? = id
        val prefsEditor = GuruSettings.getPrefs().edit()
        if (lastChallengeId == null) {
            prefsEditor.editor.remove("lastExhibitionPurchaseChallengeId")
        } else {
            prefsEditor.editor.putLong("lastExhibitionPurchaseChallengeId", lastChallengeId)
        }
        prefsEditor.editor.apply()

        // The keys in this bundle are the arguments ExhibitionDialog receives, so renaming one
        // here changes what the dialog reads.
        val bundle = Bundle()
        val dialog = ExhibitionDialog()
        bundle.putLong("challenge_id", id)
        bundle.putString("title", title)
        bundle.putString("text", text)
        bundle.putString("url", url)
        bundle.putBoolean("is_exhibition", isExhibition)
        bundle.putInt("pacakge_id", packageId)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, ExhibitionDialog.TAG)
    }

    private fun showWarnedPhotoInfoDialog(
        challenge: OpenChallenge, rankingEntry: RankingEntry, popup: Popup,
    ) {
        // Only similar and off-topic popups produce a dialog. Any other type shows nothing.
        val info: DialogFragment? = when (popup.type) {
            PopupType.similar -> {
                val dialogTitle = getString(R.string.info_dialog_similar_title)
                val description = getString(R.string.info_dialog_similar_content)
                InfoDialog.getInstance(
                    dialogTitle,
                    description,
                    R.drawable.illustration_alert_info,
                    getString(R.string.dialog_swap_swap),
                    object : InfoDialog.Listener {
                        override fun onCloseClick() {
                            // Closing the dialog dismisses the popup through the view model.
                            viewModel.onClosePopupClicked(challenge.id, popup)
                        }

                        override fun onButtonClick() {
                            // The swap button opens the upload sheet, replacing the warned entry.
                            showUploadPhotoDialog(
                                ToSwap(
                                    prevPhotoId = rankingEntry.id,
                                    openChallenge = challenge
                                )
                            )
                        }
                    })
            }
            PopupType.off_topic -> {
                val dialogTitle = getString(R.string.info_dialog_off_topic_title)
                val description = getString(R.string.info_dialog_off_topic_content)
                InfoDialog.getInstance(
                    dialogTitle,
                    description,
                    R.drawable.illustration_alert_info,
                    getString(R.string.dialog_swap_swap),
                    object : InfoDialog.Listener {
                        override fun onCloseClick() {
                            viewModel.onClosePopupClicked(challenge.id, popup)
                        }

                        override fun onButtonClick() {
                            showUploadPhotoDialog(
                                ToSwap(
                                    prevPhotoId = rankingEntry.id,
                                    openChallenge = challenge
                                )
                            )
                        }
                    })
            }
            else -> null
        }
        info?.show(childFragmentManager, null)
    }

    private fun showSuspendedPhotoInfoDialog(challenge: OpenChallenge, popup: Popup) {
        // Title and text come from the first image in the popup data, and an absent value becomes
        // empty through orEmpty. The button opens the add-photo sheet, not a swap.
        InfoDialog.getInstance(
            popup.data?.images?.first()?.getTitle(requireContext()).orEmpty(),
            popup.data?.images?.first()?.getContent(requireContext()).orEmpty(),
            R.drawable.illustration_alert_info,
            getString(R.string.info_dialog_suspended_button),
            object : InfoDialog.Listener {
                override fun onCloseClick() {
                    viewModel.onClosePopupClicked(challenge.id, popup)
                }

                override fun onButtonClick() {
                    showUploadPhotoDialog(ToAdd(openChallenge = challenge))
                }
            }).show(childFragmentManager, null)
    }

    /**
     * These getters read the bundle on every access. When there are no arguments they return
     * false, an empty string, -1 or null.
     */
    private val showBoostDialog: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_BOOST_DIALOG) ?: false
    private val showExhibitionDialog: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_EXHIBITION_DIALOG) ?: false
    private val showFillDialog: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_FILL_DIALOG) ?: false
    private val showSwapDialog: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_SWAP_DIALOG) ?: false
    private val swapRankingEntryId: String
        get() = arguments?.getString(KEY_SWAP_RANKING_ENTRY_ID) ?: ""
    /**
     * Bundle.getLong returns 0 when the key is missing from a bundle that exists, so -1 applies
     * only when arguments are null. getInstance always writes this key.
     */
    private val challengeId: Long
        get() = arguments?.getLong(KEY_CHALLENGE_ID) ?: VALUE_NO_CHALLENGE_ID
    private val challengeUrl: String?
        get() = arguments?.getString(KEY_CHALLENGE_URL)

    /**
     * Derived from view visibility, checking the active list before the completed one.
     */
    private val currentLayout: Layout
        get() {
            if (requireView().findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).visibility == View.VISIBLE) {
                return Layout.ACTIVE
            }
            if (requireView().findViewById<RecyclerView>(R.id.completedChallengesRecyclerView).visibility == View.VISIBLE) {
                return Layout.COMPLETED
            }

            throw IllegalStateException("Unknown layout.")
        }

    enum class Layout {
        ACTIVE, COMPLETED
    }

    /**
     * One value per bundle key. The defaults match the bundle written when getInstance receives
     * null.
     */
    data class JoinedChallengesLaunchingArguments(
        val challengeId: Long = VALUE_NO_CHALLENGE_ID,
        val challengeUrl: String? = null,
        val showExhibition: Boolean = false,
        val showBoost: Boolean = false,
        val showSwap: Boolean = false,
        val swapRankingEntry: String = "",
        val showFill: Boolean = false,
    )

    companion object {
        private const val KEY_CHALLENGE_ID = "Challenge_id"
        private const val KEY_CHALLENGE_URL = "Challenge_url"
        private const val KEY_SHOW_BOOST_DIALOG = "Show_boost_dialog"
        private const val KEY_SHOW_EXHIBITION_DIALOG = "Show_exhibition_dialog"
        private const val KEY_SHOW_FILL_DIALOG = "Show_fill_dialog"
        private const val KEY_SHOW_SWAP_DIALOG = "Show_swap_dialog"
        private const val KEY_SWAP_RANKING_ENTRY_ID = "Swap_ranking_entry"

        /**
         * Marks "no launch challenge" and is stored as the challenge id in the default bundle.
         */
        const val VALUE_NO_CHALLENGE_ID = -1L

        /**
         * Writes every key, including a null URL, so the argument getters never fall back to their
         * missing-bundle defaults.
         */
        private fun getInstance(
            challengeId: Long, challengeUrl: String?, showExhibitionDialog: Boolean,
            showBoostDialog: Boolean, showSwapDialog: Boolean, swapRankingEntry: String, showFillDialog: Boolean,
        ): JoinedChallengesFragment {
            val fragment = JoinedChallengesFragment()
            fragment.arguments = Bundle().apply {
                putLong(KEY_CHALLENGE_ID, challengeId)
                putString(KEY_CHALLENGE_URL, challengeUrl)
                putBoolean(KEY_SHOW_EXHIBITION_DIALOG, showExhibitionDialog)
                putBoolean(KEY_SHOW_BOOST_DIALOG, showBoostDialog)
                putBoolean(KEY_SHOW_SWAP_DIALOG, showSwapDialog)
                putString(KEY_SWAP_RANKING_ENTRY_ID, swapRankingEntry)
                putBoolean(KEY_SHOW_FILL_DIALOG, showFillDialog)
            }
            return fragment
        }

        /**
         * Creates the fragment with the given launching arguments, or with the defaults when
         * none are given.
         *
         * @param joinedChallengesLaunchingArguments arguments.
         *
         * @return [JoinedChallengesFragment]
         */
        fun getInstance(joinedChallengesLaunchingArguments: JoinedChallengesLaunchingArguments?): JoinedChallengesFragment {
            // A non-null argument returns from inside apply. Only a null argument reaches the
            // default call below.
            joinedChallengesLaunchingArguments?.apply {
                return getInstance(
                    challengeId,
                    challengeUrl,
                    showExhibition,
                    showBoost,
                    showSwap,
                    swapRankingEntry,
                    showFill
                )
            }
            return getInstance(
                VALUE_NO_CHALLENGE_ID,
                null,
                false,
                false,
                false,
                "",
                false
            )
        }

        /**
         * Adapter positions that getOnBoardingViewProvider looks up for onboarding anchors.
         */
        private const val ITEM_POSITION_FOR_JOIN_ON_BOARDING = 1
        private const val ITEM_POSITION_FOR_SUGGEST_ON_BOARDING = 3

        /**
         * Dismiss delay for the KEEP_FUN tooltip, in milliseconds.
         */
        private const val KEEP_FUN_CLICK_DELAY = 1500L

        private const val AUTO_DISMISS_DISCOVER_NEW_CHALLENGES_AFTER_MS = 1500L
    }
}
