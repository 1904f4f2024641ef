/*
 * Shows a swipe-to-refresh list of open and upcoming challenges, rebuilding flat adapter rows from
 * each model the view model emits. Row taps go to the host activity's ChallengesListener or open
 * dialogs and the join bottom sheet, but joining is ignored while a photo upload is flagged.
 * Sticky EventBus start and end events, received between onStart and onStop, set and clear that
 * flag, and a timer also expires it. Onboarding steps carried in the model are shown one at a
 * time, anchored on the list, and connectivity changes trigger a first load or a snackbar.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover

import com.welneria.app.gsv2.ui.challenges.viewmodels.DiscoverChallengesUiModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog
import com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog.DiscoverChallengeFilterDialog
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.StickyItemDecoration
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.upload.helpers.EndSubmitPhotoEvent
import com.welneria.app.gsv2.ui.upload.helpers.StartSubmitPhotoEvent
import com.welneria.app.gsv2.ui.upload.io.ToJoin
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.ui.upload.joinBottomSheet.JoinChallengeBottomSheet
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoarding
import dagger.hilt.android.AndroidEntryPoint
import app.autosubmit.LockedChallengeDialog
import app.onboarding.model.OnBoardingStep
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@AndroidEntryPoint
class DiscoverChallengesFragment : Hilt_DiscoverChallengesFragment(), OnBoardingViewProvider {

    /**
     * Scoped to this fragment, so the same view model and its LiveData survive view recreation.
     */
    private val viewModel: DiscoverChallengesViewModel by viewModels()

    /**
     * While true, onJoinClicked returns without opening anything. Within this class it changes
     * only through setIsUploadingPhoto and the delayed runnable that method posts.
     */
    var isUploadingPhoto: Boolean = false
    /**
     * Bound to the main looper, so the timer's write to isUploadingPhoto runs on the same thread
     * as the MAIN-mode event handlers and the click listeners that read it.
     */
    val isUploadingPhotoHandler = Handler(Looper.getMainLooper())
    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider
    @JvmField
    @Inject
    var networkConnectivityHelper: NetworkConnectivityHelper? = null
    /**
     * Set in onActivityCreated only when the activity implements ChallengesListener; if it stays
     * null, detail, team-match and profile taps do nothing.
     */
    private var listener: ChallengesListener? = null

    companion object {
        fun getInstance(): DiscoverChallengesFragment =
            DiscoverChallengesFragment()
    }

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    /**
     * On connect, loads only when the adapter has no rows, so regaining a connection does not
     * reload a list already shown. The cast assumes onViewCreated has already installed the
     * DiscoverChallengesAdapter. On disconnect, only a snackbar is shown.
     */
    private fun handleNetworkConnection(connected: Boolean) {
        if (connected) {
            val adapter = requireView().findViewById<RecyclerView>(R.id.discoverChallengesRecyclerView).adapter as DiscoverChallengesAdapter
            if (adapter.items.isNotEmpty()) {
                return
            }
            viewModel.loadChallenges()
        } else {
            Snackbar.make(
                requireView().findViewById(R.id.discoverChallengesRefresh),
                getString(R.string.network_error),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows steps one at a time: only after the user taps OK is the step reported as passed and
     * the rest handled by recursion. Example: [A, B, C] shows A, then on OK passes A and calls
     * itself with [B, C], and so on until the empty list returns at once.
     */
    private fun processOnBoarding(onBoardingSteps: List<OnBoarding>) {
        if (onBoardingSteps.isEmpty()) {
            return
        }
        val onBoardingStep = onBoardingSteps.first()
        onBoardingProvider.show(
            requireContext(),
            onBoardingStep,
            this,
            childFragmentManager,
            object : OnBoardingProvider.Listener {
                override fun onOkCLicked() {
                    viewModel.onBoardingPassed(onBoardingStep)
                    processOnBoarding(onBoardingSteps.subList(1, onBoardingSteps.size))
                }
            }
        )
    }

    /**
     * Pending callbacks are removed first so an older timer cannot clear a newer start. Example:
     * start at 0 s, start again at 8 s; the first timer is cancelled and the flag clears at 18 s,
     * not 10 s. Passing false also cancels any running timer.
     */
    private fun setIsUploadingPhoto(isUploadingPhoto: Boolean) {
        this.isUploadingPhoto = isUploadingPhoto
        isUploadingPhotoHandler.removeCallbacksAndMessages(null)
        if (isUploadingPhoto) {
            this.isUploadingPhoto = true
            // Clear the flag again after 10 seconds
            isUploadingPhotoHandler.postDelayed(
                { this.isUploadingPhoto = false },
                10_000
            )
        }
    }

    private fun showUpcomingInfoDialog() {
        infoBottomSheetProvider.showInfoBottomSheet(
            requireContext(),
            childFragmentManager,
            InfoBottomSheetProvider.InfoType.UPCOMING_CHALLENGE
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is ChallengesListener) {
            listener = (activity as ChallengesListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_discover_challenges, container, false)
    }

    /**
     * Sticky delivery means a start posted while this fragment was unregistered still arrives at
     * the next register; removing it consumes the event so it is applied only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartSubmitPhotoEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        setIsUploadingPhoto(true)
    }

    /**
     * Returns when not attached, since showing a dialog needs childFragmentManager. The callback
     * passed with the new filter and sort scrolls the list back to the top.
     */
    fun onFilterClicked() {
        if (!isAdded) {
            return
        }
        DiscoverChallengeFilterDialog.getInstance(
            object : DiscoverChallengeFilterDialog.Listener {
                override fun onCloseClick(
                    filterOption: ChallengeFilterOption?,
                    sortingOption: ChallengeSortingOption
                ) {
                    viewModel.onFilterSortUpdated(
                        filterOption,
                        sortingOption
                    ) {
                        requireView().findViewById<RecyclerView>(R.id.discoverChallengesRecyclerView).scrollToPosition(0)
                    }
                }
            }
        ).show(childFragmentManager, null)
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to the started state; sticky events posted while stopped are
        // delivered by the next registration here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header gets zero padding and is also handed to StickyItemDecoration below as the
        // view it draws.
        requireView().findViewById<View>(R.id.header).also {
            it.findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener { showUpcomingInfoDialog() }
            it.setPadding(0, 0, 0, 0)
        }
        // A pull asks the parent ChallengesFragment, if that is the parent, to start its level
        // animation, then refreshes; the spinner is turned off again by the observers below.
        requireView().findViewById<SwipeRefreshLayout>(R.id.discoverChallengesRefresh).setOnRefreshListener {
            (parentFragment as? ChallengesFragment)?.startLevelAnimation()
            viewModel.refresh()
        }
        val adapter = DiscoverChallengesAdapter(
            object : DiscoverChallengesAdapter.Listener {
                override fun onChallengeEnded(challenge: OpenChallenge) {
                    viewModel.onChallengeEnded(challenge)
                }

                override fun onDetailsClicked(challenge: OpenChallenge) {
                    listener?.showDetails(challenge)
                }

                override fun onTeamMatchClicked() {
                    listener?.showTeamMatch()
                }

                override fun onGuruClicked(userId: String) {
                    listener?.showUserProfile(userId)
                }

                // Checks run in a fixed order: an active upload ignores the tap; a time-locked
                // challenge shows UnlockChallengeDialog, whose unlock opens the join sheet; a
                // challenge that cannot be joined or submitted shows LockedChallengeDialog with
                // the challenge under the "challenge" key; anything else opens the join sheet
                // directly. A challenge both time-locked and not joinable therefore gets the
                // unlock dialog.
                override fun onJoinClicked(challenge: OpenChallenge) {
                    if (isUploadingPhoto) {
                        return
                    }
                    if (challenge.isLockedByTime) {
                        val listener = object : UnlockChallengeDialog.ChallengeLockedListener {
                            override fun unlockClicked() {
                                JoinChallengeBottomSheet.newInstance(
                                    UploadPhotoIntent.Challenge(
                                        ToJoin(
                                            openChallenge = challenge
                                        )
                                    )
                                ).show(childFragmentManager, null)
                            }
                        }
                        val dialog = UnlockChallengeDialog.getInstance(challenge, listener)
                        dialog.show(childFragmentManager, null)
                        return
                    }
                    if (!challenge.isCanJoinOrSubmit) {
                        val dialog = LockedChallengeDialog()
                        dialog.setArguments(
                            Bundle().also {
                                it.putParcelable("challenge", challenge)
                            }
                        )
                        dialog.show(childFragmentManager, null)
                        return
                    }
                    JoinChallengeBottomSheet.newInstance(
                        UploadPhotoIntent.Challenge(
                            ToJoin(
                                openChallenge = challenge
                            )
                        )
                    ).show(childFragmentManager, null)
                }

                override fun onUpcomingInfoClicked() {
                    showUpcomingInfoDialog()
                }
            },
            object : DiscoverChallengesAdapter.Provider {
                // The adapter asks for each challenge's key price here, and the view model answers
                // it.
                override fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Int {
                    return viewModel.getKeyPriceToJoinChallenge(challenge)
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.discoverChallengesRecyclerView).also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.addItemDecoration(
                StickyItemDecoration(
                    adapter,
                    view.findViewById(R.id.header)
                )
            )
        }

        // Rebuilds all rows in order: a FILTER_APPLIED banner when the filter is not ALL, the open
        // challenges, then a header followed by the upcoming challenges only if there are any.
        // Example: a filter set, 2 open and 1 upcoming give [FILTER_APPLIED, OPEN, OPEN,
        // UPCOMING_HEADER, UPCOMING]; filter ALL with no upcoming gives just the open rows. The
        // full list is replaced and notifyDataSetChanged rebinds every row.
        viewModel.challengesLiveData.observe(viewLifecycleOwner) { model ->
            val items = mutableListOf<DiscoverChallengesAdapter.Item>()
            if (model.appliedFilter != ChallengeFilterOption.ALL) {
                items.add(
                    DiscoverChallengesAdapter.Item(
                        DiscoverChallengesAdapter.Item.Type.FILTER_APPLIED,
                        challenge = null,
                        challengeFilterOption = model.appliedFilter
                    )
                )
            }
            items.addAll(
                model.openChallenges.map {
                    DiscoverChallengesAdapter.Item(
                        DiscoverChallengesAdapter.Item.Type.OPEN_CHALLENGE,
                        challenge = it
                    )
                }
            )
            val upcomingChallenges = model.upcomingChallenges.map {
                DiscoverChallengesAdapter.Item(
                    DiscoverChallengesAdapter.Item.Type.UPCOMING_CHALLENGE,
                    challenge = it
                )
            }
            if (upcomingChallenges.isNotEmpty()) {
                items.add(
                    DiscoverChallengesAdapter.Item(
                        DiscoverChallengesAdapter.Item.Type.UPCOMING_CHALLENGE_HEADER,
                        challenge = null
                    )
                )
            }
            items.addAll(upcomingChallenges)
            (requireView().findViewById<RecyclerView>(R.id.discoverChallengesRecyclerView).adapter as DiscoverChallengesAdapter).also {
                it.items = items
                it.notifyDataSetChanged()
            }

            // A delivered model ends any refresh, whichever loading status came before it.
            requireView().findViewById<SwipeRefreshLayout>(R.id.discoverChallengesRefresh).isRefreshing = false

            val onBoardingSteps = model.discoverChallengesOnBoardingSteps
            if (onBoardingSteps.isNullOrEmpty()) {
                return@observe
            }
            // Posting defers onboarding to a later main-thread message, after the new rows are set
            // on the list that provideAnchorView anchors to. Null steps are dropped, and each
            // model that carries steps starts the chain again.
            requireView().findViewById<RecyclerView>(R.id.discoverChallengesRecyclerView).post {
                processOnBoarding(onBoardingSteps.filterNotNull())
            }
        }
        // Loading turns the spinner on, and success or error turns it off; an error also shows its
        // throwable message, or empty text when the message is null.
        viewModel.loadingStatus.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingStatus.Loading -> requireView().findViewById<SwipeRefreshLayout>(R.id.discoverChallengesRefresh).isRefreshing = true
                is LoadingStatus.LoadingSuccess -> requireView().findViewById<SwipeRefreshLayout>(R.id.discoverChallengesRefresh).isRefreshing = false
                is LoadingStatus.LoadingError -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.discoverChallengesRefresh).isRefreshing = false
                    Snackbar.make(view, it.throwable.message.orEmpty(), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        // The helper observes the fragment's own lifecycle, while its connectivity LiveData is
        // observed with the view lifecycle, so callbacks that call requireView stop when the view
        // is destroyed. Nothing here runs when no helper was injected.
        networkConnectivityHelper?.also {
            lifecycle.addObserver(it)
            it.connectivityLiveData.observe(viewLifecycleOwner) { connected ->
                handleNetworkConnection(connected)
            }
        }
    }

    /**
     * DISCOVER_TAB and the open challenges' KEEP_FUN anchor on the list. Any other step throws, so
     * only those steps may be routed to this fragment.
     */
    override fun provideAnchorView(onBoardingStep: OnBoardingStep): View =
        when (onBoardingStep) {
            OnBoardingStep.DISCOVER_TAB, OnBoardingStep.KEEP_FUN -> {
                requireView().findViewById(R.id.discoverChallengesRecyclerView)
            }

            else -> throw IllegalStateException("Unsupported $onBoardingStep")
        }

    /**
     * Clears the flag and cancels the pending timer; like the start event, it is consumed once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EndSubmitPhotoEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        setIsUploadingPhoto(false)
    }

    override fun onDestroyView() {
        // Detaching the adapter recycles its rows, which stops their countdown timers.
        requireView().findViewById<RecyclerView>(R.id.discoverChallengesRecyclerView).adapter = null
        super.onDestroyView()
    }

}
