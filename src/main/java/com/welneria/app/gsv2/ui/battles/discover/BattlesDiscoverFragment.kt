/*
 * Shows the battle themes a member can join, the member's battery count and the battery recharge
 * purchase flow, inside a parent battles container. The view model's discover LiveData carries
 * battery counts, theme lists or join results. Each kind of result updates the battery view,
 * replaces the adapter list or asks the container to reload status. Billing runs through an
 * activity-scoped view model: a join tap with no batteries selects the recharge package, SKU
 * details open the recharge sheet, and confirmed purchases trigger a reload. Sticky EventBus
 * events, received between onStart and onStop, deliver join requests and the upload start and end
 * that block join taps.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.SkuDetails
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig
import com.welneria.app.R
import com.welneria.app.databinding.BattlesDiscoverFragmentBinding
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.upload.helpers.EndSubmitPhotoEvent
import com.welneria.app.gsv2.ui.upload.helpers.StartSubmitPhotoEvent
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.local.PurchaseMode
import app.billing.BillingViewModel
import app.di.HeaderCallbacks
import app.battle.ui.BaseMessage
import app.battle.ui.BattleEventBase
import app.battle.ui.BattleRechargeBatteriesBtmSheetClickEvent
import app.battle.ui.BattleRechargeBatteriesBtmSheetViewEvent
import app.battle.ui.BattleRechargeBatteriesPurchaseEvent
import app.battle.ui.EmptyStateJoinNextChallengeEvent
import app.battle.ui.GotBattleDiscoverMemberBatteries
import app.battle.ui.GotBattlesDiscoverJoinTheme
import app.battle.ui.GotDiscoverThemes
import app.battle.ui.Idle
import app.battle.ui.JoinBattleThemeEvent
import app.battle.ui.JoinThemeButtonClickEvent
import app.battle.state.BattleBatteries
import app.battle.state.BattleState
import com.welneria.app.mvp.billing.BillingViewModelImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Status changes, analytics and visibility checks all cast parentFragment to
 * BattlesContainerFragment. Hosting this fragment under any other parent throws ClassCastException
 * on the first such call.
 */
class BattlesDiscoverFragment :
    Hilt_BattlesDiscoverFragment<BattlesDiscoverViewModel>(R.layout.battles_discover_fragment),
    HeaderCallbacks {

    /**
     * Nullable config written by newInstance. When it is null, a null recharge package id is
     * passed to setSelectedPosition and the FAQ sheet gets a null FAQ.
     */
    private var battlesConfig: BattlesConfig? by FragmentArgumentDelegate()

    /**
     * Last count received in GotBattleDiscoverMemberBatteries. It stays 0 until the first one
     * arrives, so a join tap before then takes the recharge path.
     */
    private var availableBatteries: Int = 0
    /**
     * True while a photo upload is running, and join taps are ignored meanwhile.
     * EndSubmitPhotoEvent clears it, and so does the 10 second timer started by
     * StartSubmitPhotoEvent.
     */
    var isUploadingPhoto = false

    override val viewModel: BattlesDiscoverViewModel by viewModels<BattlesDiscoverViewModelImpl>()
    /**
     * Activity-scoped, so SKU details and purchase confirmations are shared with other fragments
     * of the same activity.
     */
    private val billingViewModel: BillingViewModel by activityViewModels<BillingViewModelImpl>()


    /**
     * Main-looper handler that runs only the upload timeout posted in setIsUploadingPhoto.
     */
    val isUploadingPhotoHandler = Handler(Looper.getMainLooper())
    private val binding by viewBindingFragment<BattlesDiscoverFragmentBinding> { view ->
        BattlesDiscoverFragmentBinding.bind(view)
    }

    private fun initViews() = with(binding) {
        refresh.setOnRefreshListener {
            // Pull-to-refresh stays disabled until the next discover LiveData emission turns it
            // back on, which keeps repeated pulls from starting overlapping loads.
            refresh.isEnabled = false
            viewModel.getDiscoverThemes()
        }
    }

    private fun setupRecyclerView() {
        binding.rvBattlesThemes.adapter = BattlesDiscoverThemesAdapter(object :
            BattlesDiscoverThemesAdapter.OnBattlesDiscoverThemesAdapterListener {
            override fun btnJoinBattleClicked(battlesTheme: BattlesTheme) {
                // Taps made while a photo upload is running are dropped without any analytics
                // event.
                if (!isUploadingPhoto) {
                    getContainerFragmentToUpdateMixpanelEvent(
                        JoinThemeButtonClickEvent(
                            battlesTheme.id,
                            battlesTheme.title,
                            availableBatteries
                        )
                    )
                    // With 1 or more batteries the photo picker opens. With 0 the recharge package
                    // is selected, and the recharge sheet opens only when
                    // billingViewModel.skuDetails emits.
                    if (availableBatteries >= 1) {
                        loadJoinChallengeBottomSheet(battlesTheme)
                    } else {
                        billingViewModel.setSelectedPosition(battlesConfig?.batteryRechargeStorePackageId)
                    }
                }
            }

            override fun btnGoToChallengesClicked() {
                getContainerFragmentToUpdateMixpanelEvent(
                    EmptyStateJoinNextChallengeEvent(
                        availableBatteries
                    )
                )
                // Navigates to the Challenges footer tab, Discover page, for the empty-state
                // button.
                HandleDeepLink.handle(
                    listOf(
                        Footer.CHALLENGES.name,
                        ChallengesPages.DISCOVER.name
                    )
                )
            }
        })
    }

    // The battery view holds its listener weakly: the fragment keeps it, so a garbage collection does not end its taps.
    private var batteryCvListener: BattleDiscoverBatteryCv.OnBattleDiscoverBatteryCvListener? = null

    /**
     * Runs on every battery emission, so the view is re-initialised and the held listener is
     * replaced each time.
     */
    private fun initMemberBatteriesView(batteries: BattleBatteries) {
        binding.cvBattleDiscoverBattery.initViews(batteries,
            object : BattleDiscoverBatteryCv.OnBattleDiscoverBatteryCvListener {
                override fun questionMarkClicked() {
                    loadBatteryFAQBottomSheet()
                }

                override fun batteryClicked() {
                    billingViewModel.setSelectedPosition(battlesConfig?.batteryRechargeStorePackageId)

                }

                // When the charging countdown ends, themes and counts are fetched again so the new
                // battery shows up.
                override fun batteryChargingFinished() {
                    viewModel.getDiscoverThemes()
                }
            }.also { batteryCvListener = it })
    }


    /**
     * The charging count is read from the battery view at the moment the sheet is built, and the
     * price comes from the SKU.
     */
    private fun loadRechargeMoreBatteriesBottomSheet(skuDetails: SkuDetails) {
        BattlesDiscoverRechargeBatteriesBtmSheet.newInstance(
            chargingBatteries = binding.cvBattleDiscoverBattery.chargingBatteries,
            price = skuDetails.price, object :
                BattlesDiscoverRechargeBatteriesBtmSheet.OnBattlesDiscoverRechargeBatteriesBtmSheetListener {
                override fun rechargeBatteryClicked() {
                    billingViewModel.purchase(
                        requireActivity(),
                        battlesConfig?.batteryRechargeStorePackageId.toString(),
                        PurchaseMode.BATTLES,
                    )
                }

                // The stored count only changes on the next battery emission. So when the sheet
                // closes because charging completed, one is added: a stored 2 is reported as 3.
                override fun onDismissEvent(
                    uiAction: String,
                    nextRechargeTimeLeft: Long,
                    closedDueFullyRecharged: Boolean,
                ) {
                    getContainerFragmentToUpdateMixpanelEvent(
                        BattleRechargeBatteriesBtmSheetClickEvent(
                            uiAction,
                            if (closedDueFullyRecharged) availableBatteries + 1 else availableBatteries,
                            nextRechargeTimeLeft
                        )
                    )
                }

                override fun displayViewEvent() {
                    getContainerFragmentToUpdateMixpanelEvent(
                        BattleRechargeBatteriesBtmSheetViewEvent(
                            availableBatteries
                        )
                    )
                }
            }).show(childFragmentManager, null)
    }


    private fun loadBatteryFAQBottomSheet() {
        BattleDiscoverBatteryFAQBtmSheet.newInstance(battlesConfig?.batteryFaq)
            .show(childFragmentManager, null)
    }

    private fun loadNoBatteriesAvailableBottomSheet() {
        BattleDiscoverNoBatteriesAvailableBtmSheet.newInstance().show(childFragmentManager, null)
    }


    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are attached again
     * when it is recreated.
     */
    override fun observeData() {
        super.observeData()
        viewModel.battlesStatusLiveData.observe(viewLifecycleOwner, ::changeFragmentByBattlesStatusState)
        viewModel.discoverThemesLiveData.observe(viewLifecycleOwner) {
            // Re-enabled on every emission, including kinds that fall to the empty else branch.
            binding.refresh.isEnabled = true
            when (it) {
                is GotBattleDiscoverMemberBatteries -> handleMemberBatteriesResponse(it)
                is BattleEventBase -> handleDiscoverThemesResponse(it)
                is GotBattlesDiscoverJoinTheme -> handleJoinThemeResponse(it)
                else -> {}
            }
        }

        billingViewModel.skuDetails.observe(viewLifecycleOwner) {
            // A null SKU emission is ignored, so no sheet opens.
            it?.let { sku -> loadRechargeMoreBatteriesBottomSheet(sku) }
        }
        billingViewModel.purchaseConfirmUpdate.observe(viewLifecycleOwner) {
            // Confirmations for other purchase modes on the shared billing view model are ignored
            // here.
            if (it.purchaseMode == PurchaseMode.BATTLES) {
                batteriesPurchaseConfirmed(it.product, it.success)
            }
        }
    }

    /**
     * The outcome arrives as a string, and only "fail" counts as failure. Failure while the
     * battery view is not full and the container reports the battle visible reselects the package,
     * shows an error toast, goes to the Battles tab, reloads and returns. Every other case shows
     * the success toast, then navigates and reloads the same way.
     */
    private fun batteriesPurchaseConfirmed(product: Product?, success: String) {
        getContainerFragmentToUpdateMixpanelEvent(BattleRechargeBatteriesPurchaseEvent(success))
        if (!binding.cvBattleDiscoverBattery.fullCapacity && success == "fail") {
            if ((parentFragment as BattlesContainerFragment).isBattleVisible()) {
                billingViewModel.setSelectedPosition(battlesConfig?.batteryRechargeStorePackageId)
                Toast.makeText(AppManager.instance, "Purchase failed, please try again.", Toast.LENGTH_SHORT).show()
                HandleDeepLink.handle(listOf(Footer.BATTLES.name))
                refreshData(true)
                return
            }
        }
        Toast.makeText(AppManager.instance, "Purchase added to your account.", Toast.LENGTH_SHORT).show()
        HandleDeepLink.handle(listOf(Footer.BATTLES.name))
        refreshData(true)
    }


    private fun handleMemberBatteriesResponse(event: GotBattleDiscoverMemberBatteries) {
        // The count is stored before the view is built, so listener callbacks and analytics use
        // the new value.
        setMemberBatteriesAvailabilityState(event.data.availableBatteries)
        initMemberBatteriesView(event.data)
    }

    private fun setMemberBatteriesAvailabilityState(availableBatteries: Int) {
        this.availableBatteries = availableBatteries
    }

    private fun handleDiscoverThemesResponse(event: BattleEventBase) {
        handleDiscoverThemesAdapter(event)
    }

    private fun handleDiscoverThemesAdapter(event: BattleEventBase) {
        // The when has no else, so the compiler accepts it only while Idle and GotDiscoverThemes
        // cover every BattleEventBase subtype. Idle is submitted as a one-item list, and
        // GotDiscoverThemes submits its own data. If the adapter is not set yet, nothing is
        // submitted.
        getAdapter()?.submitList(
            when (event) {
                is Idle -> {
                    listOf(event)
                }

                is GotDiscoverThemes -> {
                    event.data
                }
            }
        )
    }

    private fun handleJoinThemeResponse(event: GotBattlesDiscoverJoinTheme) {
        if (event.success) {
            // On success the container is asked to fetch the battle status again, and the
            // container decides which screen follows.
            getContainerFragmentToUpdateBattleStatus()
        } else {
            // Shown only outside release builds
            if (BuildConfig.BUILD_TYPE != "release")
                Toast.makeText(AppManager.instance, "DOESNT WORK", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadJoinChallengeBottomSheet(battlesTheme: BattlesTheme) {
        // Opens the picker in battle JOIN mode, with the chosen theme attached.
        PickPhotoBottomSheet.newInstance(
            pickPhotoModeSealed = PickPhotoBottomSheet.Battle(
                data = PickPhotoBottomSheet.PickPhotoMode.JOIN,
            ), any = battlesTheme
        ).show((childFragmentManager), null)
    }

    fun getAdapter(): BattlesDiscoverThemesAdapter? {
        // The safe cast yields null before setupRecyclerView runs or if another adapter is set.
        return binding.rvBattlesThemes.adapter as? BattlesDiscoverThemesAdapter
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: JoinBattleThemeEvent) {
        // The sticky event is removed first, so it is handled once and is not delivered again on
        // the next register in onStart.
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.joinBattleTheme(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartSubmitPhotoEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // Marks an upload as started, which blocks join taps until the end event or the timeout.
        setIsUploadingPhoto(true)
    }

    private fun setIsUploadingPhoto(isUploading: Boolean) {
        isUploadingPhoto = isUploading
        // Clears any pending timeout, so an older 10 second timer cannot reset the flag for a
        // newer upload.
        isUploadingPhotoHandler.removeCallbacksAndMessages(null)
        if (isUploading) {
            isUploadingPhoto = true
            // 10000 ms fallback: if no EndSubmitPhotoEvent arrives, join taps are allowed again 10
            // seconds after the start.
            isUploadingPhotoHandler.postDelayed({
                isUploadingPhoto = false
            }, 10000)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EndSubmitPhotoEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // The end event cancels the pending timer and allows join taps again at once.
        setIsUploadingPhoto(false)
    }

    private fun changeFragmentByBattlesStatusState(state: BattleState) {
        (parentFragment as BattlesContainerFragment).setFragmentByStatus(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh listener is set before the first load, and that first load uses a shimmer
        // instead of the default progress type.
        initViews()
        viewModel.getDiscoverThemes(DisplayProgressTypes.SHIMMER)
        setupRecyclerView()
    }

    /**
     * PROGRESS_BAR and SHIMMER only show their indicator, while NONE hides both and stops the
     * refresh spinner. Any other type leaves the views unchanged.
     */
    override fun setLoading(progressType: DisplayProgressTypes) {
        when (progressType) {
            DisplayProgressTypes.PROGRESS_BAR -> binding.pbFullScreen.flPb.visibility = View.VISIBLE

            DisplayProgressTypes.SHIMMER -> {
                binding.slProgress.visibility = View.VISIBLE
                binding.slProgress.showShimmer(true)
            }

            DisplayProgressTypes.NONE -> {
                binding.slProgress.visibility = View.GONE
                binding.pbFullScreen.flPb.visibility = View.GONE
                binding.refresh.isRefreshing = false
            }

            else -> {}
        }

    }

    override fun onHeaderShown() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started. Sticky events posted while stopped stay queued and are
        // delivered on the next start.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun refreshData(updateMemberBattleStatus: Boolean) {
        // Reloads themes and batteries through the same view model call used by pull-to-refresh.
        viewModel.getDiscoverThemes()
    }

    override fun needToShowHeaderByDefault(): Boolean {
        // The container header is shown by default for this page.
        return true
    }

    private fun getContainerFragmentToUpdateBattleStatus() {
        (parentFragment as BattlesContainerFragment).getStatus()
    }

    private fun getContainerFragmentToUpdateMixpanelEvent(event: BaseMessage) {
        (parentFragment as BattlesContainerFragment).postMixpanelEvent(event)
    }

    companion object {
        @JvmStatic
        fun newInstance(battlesConfig: BattlesConfig?): BattlesDiscoverFragment {
            val fragment = BattlesDiscoverFragment()
            fragment.battlesConfig = battlesConfig
            return fragment
        }
    }
}
