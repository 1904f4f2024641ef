/*
 * Hosts the challenges screen: a three-page pager of joined, discover and boards pages under a tab
 * bar, a goals widget, and a progress-path panel that slides in from the right edge. The view
 * model's login state drives switchUserMode. Each switch clears the adapter and rebuilds the pager
 * through initViewPager, which replaces the tab mediator, with paging, tabs and the filter button
 * enabled when logged in and locked down during onboarding. The filter icon follows whichever
 * fragment the adapter reports as selected, together with two filter-sort flags. The public
 * methods route outside requests to pages by adapter position and mostly return early when the
 * view does not exist.
 */
package com.welneria.app.gsv2.ui.challenges

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welneria.app.AppManager
import app.di.HeaderCallbacks
import com.welneria.app.HeaderViewModel
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.databinding.FragmentMainChallengesBinding
import app.databinding.SelectorPagerBinding
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs
import com.welneria.app.gsv2.ui.challenges.domain.models.AnonymousChallengesLaunchingArguments
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesFragment
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardContainerFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.goals.customviews.GoalsWidgetCustomView
import com.welneria.app.gsv2.ui.goals.models.remote.StatusResponse
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView
import com.welneria.app.gsv2.utilities.extensions.delayOnLifecycle
import com.welneria.app.gsv2.utilities.extensions.fillMetrics
import com.welneria.app.gsv2.utilities.extensions.orZero
import app.profile.ui.ProfilePathController
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.data.source.DataPreferences
import app.auth.state.LoginState
import com.welneria.domain.features.challenges.models.Challenge
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_main_challenges.viewPager

/**
 * JOINED and OLD_JOINED share page 0. The when is exhaustive, so a new ChallengesPages value will
 * not compile until it gets an index.
 */
val ChallengesPages.index
    get() = when (this) {
        ChallengesPages.JOINED, ChallengesPages.OLD_JOINED -> 0
        ChallengesPages.DISCOVER -> 1
        ChallengesPages.BOARDS -> 2
    }

@AndroidEntryPoint
class ChallengesFragment :
    Hilt_ChallengesFragment(R.layout.fragment_main_challenges),
    OnBoardingViewProvider, HeaderCallbacks {

    private val binding by viewBindingFragment<FragmentMainChallengesBinding>()

    private val viewModel by viewModels<ChallengesViewModel>()

    private val headerViewModel by activityViewModels<HeaderViewModel>()

    /**
     * Stores the newly selected position on the adapter first, then recomputes the icon from the
     * current values of both filter-sort flags.
     */
    private val challengesOnSelectedListener: ChallengesOnTabSelectedListener =
        ChallengesOnTabSelectedListener { position ->
            (viewPager.adapter as? ChallengesViewPagerAdapter)?.currentPosition = position
            changeChallengesFilterIcon(
                viewModel.joinedChallengesFilterSortLiveData.value,
                viewModel.openChallengesFilterSortLiveData.value
            )
        }

    // Keeps the goals widget visible while its onboarding tooltip is shown
    private var doNotDismissGoalsWidget = false

    /**
     * Kept so initViewPager can detach the previous mediator before attaching one to the rebuilt
     * adapter.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {

        private const val KEY_ANONYMOUS_JOINED_ON_BOARDING_SECTION = "Anonymous_joined_on_boarding_section"

        private const val KEY_ANONYMOUS_DISCOVER_ON_BOARDING_SECTION = "Anonymous_discover_on_boarding_section"

        /**
         * Either section may be null. Both are stored in the arguments bundle and read back on
         * demand by the two getters below, so they are available again when the fragment is
         * recreated from its arguments.
         */
        fun getInstance(
            anonymousJoinedOnBoardingSection: OnBoardingSection?,
            anonymousDiscoverOnBoardingSection: OnBoardingSection?
        ) =
            ChallengesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ANONYMOUS_JOINED_ON_BOARDING_SECTION, anonymousJoinedOnBoardingSection)
                    putParcelable(KEY_ANONYMOUS_DISCOVER_ON_BOARDING_SECTION, anonymousDiscoverOnBoardingSection)
                }
            }
    }

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    @Inject
    lateinit var promptNotificationRepository: PromptNotificationRepository

    @Inject
    lateinit var navigationResolver: NavigationResolver

    /**
     * Bound in onViewCreated. The root's x position is the panel state: 0 when open and the screen
     * width when pushed off to the right.
     */
    private var pathBinding: SelectorPagerBinding? = null

    private var pathFragment: ProfilePathController? = null

    /**
     * Filled by fillMetrics in onViewCreated before its width is first used as the closed offset
     * for the path panel.
     */
    private val metrics: DisplayMetrics = DisplayMetrics()

    private val anonymousJoinedOnBoardingSection: OnBoardingSection?
        get() = arguments?.getParcelable(KEY_ANONYMOUS_JOINED_ON_BOARDING_SECTION)

    private val anonymousDiscoverOnBoardingSection: OnBoardingSection?
        get() = arguments?.getParcelable(KEY_ANONYMOUS_DISCOVER_ON_BOARDING_SECTION)

    /**
     * Null flags count as not default, so they show the "applied" icon. The boards page always
     * shows the disabled icon, and any other selection (or no adapter) leaves the icon unchanged.
     */
    private fun changeChallengesFilterIcon(
        joinedChallengesDefault: Boolean?,
        openChallengesDefault: Boolean?
    ) {
        when ((binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.getSelectedFragment()) {
            is JoinedChallengesFragment -> {
                val iconId = if (joinedChallengesDefault == true) {
                    R.drawable.ic_challenges_filter
                } else {
                    R.drawable.ic_challenges_filter_applied
                }
                binding.filterImageView.setImageResource(iconId)
            }
            is DiscoverChallengesFragment -> {
                val iconId = if (openChallengesDefault == true) {
                    R.drawable.ic_challenges_filter
                } else {
                    R.drawable.ic_challenges_filter_applied
                }
                binding.filterImageView.setImageResource(iconId)
            }
            is IndvBoardContainerFragment -> {
                binding.filterImageView.setImageResource(R.drawable.ic_challenges_filter_disabled)
            }
        }
    }

    /**
     * A duration of 0 moves the panel off screen without a visible slide, unlike closePath.
     */
    private fun closePathInstantly() {
        pathBinding?.root?.animate()?.x(metrics.widthPixels.toFloat())?.setDuration(0)?.start()
    }

    /**
     * Disables both the tab itself and its title text so they look disabled together; a missing
     * tab or custom view is skipped silently.
     */
    private fun enableTab(position: Int, enable: Boolean) {
        binding.tabLayout.getTabAt(position)?.view?.isEnabled =
            enable
        binding.tabLayout.getTabAt(position)?.customView?.findViewById<AppCompatTextView>(R.id.titleTextView)?.isEnabled =
            enable
    }

    /**
     * Applies a goals widget response. status must be non-null because `!!` throws otherwise.
     * goalStatusOff is shared state later read by showGoalsOnBoarding, and polling settings fall
     * back to 5 and 3 when the response omits them.
     */
    private fun handleGoalsChallengesUiModel(uiModel: GoalsChallengesUiModel) {
        binding.goalsWidgetCv.apply {
            listener = object : GoalsWidgetCustomView.OnGoalsWidgetCustomViewListener {
                override fun onWidgetClicked() = mainView?.showStore2() ?: Unit
            }
            setClaimCaption(uiModel.goalsWidgetResponse.status!!)
            GoalsCommonHelper.goalStatusOff = uiModel.goalsWidgetResponse.status == StatusResponse.NO_GOALS
            uiModel.goalsWidgetResponse.pollingInfo?.let {
                GoalsCommonHelper.INTERVAL_COUNT = it.repetition ?: 5
                GoalsCommonHelper.PERIOD = it.period ?: 3
            }
            uiModel.goalsWidgetResponse.notification?.let {
                // The completion alert is shown only after the goals onboarding step has been
                // passed.
                if (uiModel.passedGoalsOnBoardingStep) {
                    displayCompletedAlert(it)
                }
            }
            // The widget is hidden when the goals step is not yet passed or there are no goals,
            // unless showGoalsOnBoarding set doNotDismissGoalsWidget to keep it up for its
            // tooltip.
            visibility = if (!uiModel.passedGoalsOnBoardingStep || uiModel.goalsWidgetResponse.status == StatusResponse.NO_GOALS) {
                if (!doNotDismissGoalsWidget) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
        }


    }

    /**
     * On OK the step is recorded as passed first, and `.also` then chains the goals tooltip after
     * it.
     */
    private fun handleSkipOnBoarding(onBoarding: OnBoarding) {
        onBoardingProvider.show(
            requireContext(),
            onBoarding,
            this,
            childFragmentManager,
            object : OnBoardingProvider.Listener {
                override fun onOkCLicked() = viewModel.onBoardingPassed(onBoarding)
                    .also { showGoalsOnBoarding() }
            })
    }

    /**
     * Returns null and builds nothing when mainView is null. Otherwise it installs a fresh adapter
     * and then re-binds the tabs to it.
     */
    private fun initViewPager(
        viewPagingEnabled: Boolean,
        loginState: LoginState,
        joinedChallengesLaunchingArguments: JoinedChallengesFragment.JoinedChallengesLaunchingArguments? = null,
        expectedJoinedOnBoardingSection: AnonymousChallengesLaunchingArguments? = null,
        expectedDiscoverOnBoardingSection: AnonymousChallengesLaunchingArguments? = null,
        onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    ) = mainView?.let {
        val adapter = ChallengesViewPagerAdapter(
            this,
            loginState,
            joinedChallengesLaunchingArguments,
            expectedJoinedOnBoardingSection,
            expectedDiscoverOnBoardingSection
        )
        binding.viewPager.apply {
            this.adapter = adapter
            isUserInputEnabled = viewPagingEnabled

            // With three pages, a limit of 3 keeps every page retained once it has been created.
            offscreenPageLimit = 3
        }
        if (onTabSelectedListener != null) {
            binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        }
        // Detaching first stops the old mediator from still driving the tabs from the replaced
        // adapter.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = adapter.getTabView(requireContext(), position)
        }.also { it.attach() }
    }

    /**
     * Used for users in the new onboarding test group, where avatar, level, store and
     * notifications are all hidden.
     */
    private fun setHeaderViewsToNewObState() {
        mainView?.getHeaderView()?.apply {
            setAvatarVisibility(false)
            setLevelVisibility(false)
            setStoreProductsVisibility(false)
            setNotificationVisibility(false)
        }
    }

    private fun setHeaderViewsToOldObState() {
        mainView?.getHeaderView()?.apply {
            enableAvatarImage(false)
            setAvatarVisibility(true)
            setLevelVisibility(false)
            setStoreProductsVisibility(true)
            enableNotificationImage(true)
            setNotificationVisibility(true)
        }
    }

    /**
     * Slides the panel to x = 0 over 100 ms and stops the refresh indicator; closePath does the
     * reverse and turns refreshing back on.
     */
    private fun showProgressPath() {
        pathBinding?.let { pathBinding ->
            pathBinding.root.animate()
                .x(0f)
                .setDuration(100)
                .setInterpolator(AccelerateInterpolator())
                .start()
            mainView?.setRefreshing(false)
        }
    }

    /**
     * Each observer passes its own new value along with the other flag's current value, so the
     * icon always reflects both. switchToObState removes both observers.
     */
    private fun subscribeToFilterSortUpdate() {
        viewModel.joinedChallengesFilterSortLiveData.observe(viewLifecycleOwner) { isDefault ->
            changeChallengesFilterIcon(
                isDefault,
                viewModel.openChallengesFilterSortLiveData.value
            )
        }
        viewModel.openChallengesFilterSortLiveData.observe(viewLifecycleOwner) { isDefault ->
            changeChallengesFilterIcon(
                viewModel.joinedChallengesFilterSortLiveData.value,
                isDefault
            )
        }
    }

    /**
     * Only GoalsChallengesUiModel is handled. showGoalsOnBoarding removes this observer while its
     * tooltip is up and calls this again on OK, and LiveData then delivers the latest value to the
     * new observer.
     */
    private fun subscribeToUiModelUpdate() {
        viewModel.uiModelLiveData.observe(viewLifecycleOwner) { uiModel ->
            when (uiModel) {
                is GoalsChallengesUiModel -> handleGoalsChallengesUiModel(uiModel)
                else -> Unit
            }
        }
    }

    /**
     * Order matters here: the adapter is cleared and rebuilt before the filter observers and tabs
     * are touched, and the start page is chosen only after the new adapter is in place.
     */
    private fun switchToLoginState() {
        mainView?.getHeaderView()?.apply {
            setAvatarVisibility(true)
            setMenuIconVisibility(true)
            setLevelVisibility(true)
            setStoreProductsVisibility(true)
            setNotificationVisibility(true)
            enableNotificationImage(true)
            enableAvatarImage(true)
        }
        (viewPager.adapter as? ChallengesViewPagerAdapter)?.clearAll()
        initViewPager(
            true,
            LoginState.LOGGED_IN,
            onTabSelectedListener = challengesOnSelectedListener
        )
        subscribeToFilterSortUpdate()
        binding.filterImageView.apply {
            isEnabled = true
        }
        enableTab(ChallengesPages.JOINED.index, true)
        enableTab(1, true)
        // DISCOVER is chosen only when SIGN_UP_CLAIM_PASSED is true, the SIGN_UP_CLAIM_AFTER_SKIP
        // step has not been passed and the new onboarding is not in use; every other combination
        // opens JOINED.
        setCurrentItem(
            if (viewModel.passedOnBoarding(OnBoardingStep.SIGN_UP_CLAIM_AFTER_SKIP) ||
                !AppManager.instance.userSession.preferences.getBoolean("SIGN_UP_CLAIM_PASSED", false) ||
                viewModel.isNewOnBoardingUsed()
            ) {
                ChallengesPages.JOINED
            } else {
                ChallengesPages.DISCOVER
            }
        )
        if (AppManager.instance.userSession.preferences.getBoolean("SIGN_UP_CLAIM_PASSED", false)) {
            viewModel.createGoals()
        }
        viewModel.handleSkipOnBoarding()
        headerViewModel.requestHeaderInfo()
    }

    /**
     * Stops filter updates and disables the filter button before the rebuild, so the icon stays
     * disabled while anonymous pages are shown. The tab listener is removed so tab changes no
     * longer update the adapter position.
     */
    private fun switchToObState() {
        viewModel.joinedChallengesFilterSortLiveData.removeObservers(viewLifecycleOwner)
        viewModel.openChallengesFilterSortLiveData.removeObservers(viewLifecycleOwner)
        binding.filterImageView.apply {
            setImageResource(R.drawable.ic_challenges_filter_disabled)
            isEnabled = false
        }
        (viewPager.adapter as? ChallengesViewPagerAdapter)?.clearAll()
        initViewPager(
            false,
            LoginState.ON_BOARDING,
            expectedJoinedOnBoardingSection = AnonymousChallengesLaunchingArguments(anonymousJoinedOnBoardingSection),
            expectedDiscoverOnBoardingSection = AnonymousChallengesLaunchingArguments(anonymousDiscoverOnBoardingSection),
        )
        binding.tabLayout.removeOnTabSelectedListener(challengesOnSelectedListener)
        // The discover section takes precedence; the joined section is used only when discover is
        // null.
        showOnBoardingSection(anonymousDiscoverOnBoardingSection ?: anonymousJoinedOnBoardingSection)
    }

    /**
     * Login states other than LOGGED_IN and ON_BOARDING leave the screen unchanged. The onboarding
     * header variant depends on a stored test-group flag.
     */
    private fun switchUserMode(loginState: LoginState) {
        when (loginState) {
            LoginState.LOGGED_IN -> switchToLoginState()
            LoginState.ON_BOARDING -> {
                switchToObState()
                if (DataPreferences.getInstance(requireContext()).getBoolean("is_user_assigned_to_new_ob_test_group", false)) {
                    setHeaderViewsToNewObState()
                } else {
                    setHeaderViewsToOldObState()
                }
            }
            else -> Unit
        }
    }

    fun closePath() {
        mainView?.setRefreshing(true)
        pathBinding?.root?.animate()?.x(metrics.widthPixels.toFloat())?.setDuration(100)
            ?.setInterpolator(AccelerateInterpolator())?.start()
    }

    fun getGoalsNotification() {
        viewModel.getGoalWidget()
    }

    /**
     * A null path root reads as x = 0, so this returns false in that case.
     */
    fun getPathClosed(): Boolean {
        return pathBinding?.root?.x.orZero() > 0
    }

    fun hidePromptView() {
        mainView?.hidePromptView()
    }

    /**
     * Returns false when the fragment is not added or the selected page is not the boards
     * container; otherwise the boards page decides.
     */
    fun indvEventsReq(indvEventsReqState: IndvEventsFragment.IndvEventsReqState): Boolean {
        if (isAdded) {
            val indvBoardsFragment =
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.getSelectedFragment()
            if (indvBoardsFragment !is IndvBoardContainerFragment) return false
            return indvBoardsFragment.indvEventsReq(indvEventsReqState)
        }
        return false
    }

    override fun onHeaderShown() {
        mainView?.getHeaderView()?.apply {
            setMenuIconVisibility(false)
            val sharedPreferences =
                requireContext().getSharedPreferences("WelneRia.data", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            // Users in the new onboarding test group do not see store products until the
            // DiscoverCompletedChallenge section has been passed.
            if (sharedPreferences.getBoolean("is_user_assigned_to_new_ob_test_group", false) &&
                !viewModel.passedOnBoardingSection(OnBoardingSection.NewOnBoardingSection.DiscoverCompletedChallenge())
            ) {
                setStoreProductsVisibility(false)
            } else {
                setStoreProductsVisibility(true)
            }
            // Only the level button opens the path panel; every other header action closes it at
            // once.
            setListener(object: HeaderView.Listener {
                override fun onAvatarClicked() = closePathInstantly()

                override fun onLevelClicked() = showProgressPath()

                override fun onNotificationClicked() = closePathInstantly()

                override fun onStoreProductsClicked() = closePathInstantly()
            })
        }
    }

    /**
     * The panel is pushed off screen right after the metrics are filled, because it needs their
     * width. setup casts the activity to MainActivity and throws ClassCastException under any
     * other host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pathBinding = SelectorPagerBinding.bind(binding.pathContainer)
        fillMetrics(metrics)
        pathBinding?.root?.apply {
            animate().x(metrics.widthPixels.toFloat()).setDuration(0).start()
        }
        pathFragment = ProfilePathController(this).apply {
            setup(requireActivity() as MainActivity, view)
        }
        // The filter tap is forwarded only to a joined or discover page; on the boards page or
        // with no adapter it does nothing.
        binding.filterImageView.setOnClickListener {
            when (val currentFragment =
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.getSelectedFragment()) {
                is JoinedChallengesFragment -> currentFragment.onFilterClicked()
                is DiscoverChallengesFragment -> currentFragment.onFilterClicked()
                else -> {}
            }
        }
        viewModel.userStateLiveData.observe(viewLifecycleOwner) { loginState ->
            switchUserMode(
                loginState
            )
        }
        viewModel.onBoardingLiveData.observe(viewLifecycleOwner) {
            handleSkipOnBoarding(it)
        }
        subscribeToUiModelUpdate()
    }

    /**
     * Only these steps have anchors; any other step throws. The `!!` throws if the discover tab
     * does not exist yet.
     */
    override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
        return when (onBoardingStep) {
            OnBoardingStep.GOALS_JOIN_ANY_CHALLENGE, OnBoardingStep.DISCOVER_NEW_CHALLENGES -> {
                binding.tabLayout.getTabAt(ChallengesPages.DISCOVER.index)!!.view
            }

            OnBoardingStep.GOALS_WIDGET -> {
                binding.goalsWidgetCv.findViewById<FrameLayout>(R.id.flGoalWidget)
            }
            else -> throw IllegalStateException("Unsupported step = $onBoardingStep")
        }
    }

    override fun needToShowHeaderByDefault() = true

    /**
     * Checking view guards the binding access. Nothing happens unless page 0 is a
     * JoinedChallengesFragment.
     */
    fun refreshJoinedChallenges() {
        if (view != null) {
            (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                (adapter.getFragmentByPosition(0) as? JoinedChallengesFragment)?.refresh()
            }
        }
    }

    /**
     * The pager moves to the joined page before the scroll request is sent. If that page is not a
     * JoinedChallengesFragment, the page still changes but no scroll happens.
     */
    fun scrollToChallengeById(
        layout: JoinedChallengesFragment.Layout,
        challengeId: Long
    ) {
        ChallengesPages.JOINED.let { currentPage ->
            setCurrentItem(currentPage)
            (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                (adapter.getFragmentByPosition(currentPage.index) as? JoinedChallengesFragment)?.scrollToChallenge(
                    layout,
                    challengeId
                )
            }
        }
    }

    /**
     * A null challenge does nothing, not even the page switch.
     */
    fun scrollToMyChallenge(challenge: Challenge?) {
        if (challenge == null) return
        ChallengesPages.JOINED.let { currentPage ->
            setCurrentItem(currentPage)
            (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                (adapter.getFragmentByPosition(currentPage.index) as? JoinedChallengesFragment)?.scrollToChallenge(
                    challenge
                )
            }
        }
    }

    fun scrollToUnknownStatusChallenge(challengeId: Long) {
        ChallengesPages.JOINED.let { currentPage ->
            setCurrentItem(currentPage)
            (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                (adapter.getFragmentByPosition(currentPage.index) as? JoinedChallengesFragment)?.scrollToUnknownStatusChallenge(
                    challengeId
                )
            }
        }
    }

    /**
     * The boards container is looked up at fixed position 2, which matches BOARDS.index.
     */
    fun setBoardsTabs(memberBoardTab: MemberBoardTabs) {
        (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let {
            val indvBoardsFragment =
                it.getFragmentByPosition(2)
            (indvBoardsFragment as? IndvBoardContainerFragment)?.setCurrentItem(memberBoardTab)
        }
    }

    /**
     * Returns early without a view. The layout argument is applied only for the joined page and
     * only when it holds a JoinedChallengesFragment; other pages ignore it.
     */
    fun setCurrentItem(
        challengesPages: ChallengesPages,
        layout: JoinedChallengesFragment.Layout = JoinedChallengesFragment.Layout.ACTIVE
    ) {
        if (view == null) return
        binding.viewPager.setCurrentItem(challengesPages.index)
        if (challengesPages == ChallengesPages.JOINED) {
            (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let {
                (it.getFragmentByPosition(challengesPages.index) as? JoinedChallengesFragment)?.changeLayout(
                    layout
                )
            }
        }
    }

    fun setNotificationBadge(visible: Boolean) {
        mainView?.getHeaderView()?.setNotificationBadgeVisibility(visible)
    }

    /**
     * Shown only when goals are not switched off (set in handleGoalsChallengesUiModel) and the
     * view model asks for it. The ui-model observer is removed and the flag is set so that
     * incoming widget updates cannot hide the anchor while the tooltip is open.
     */
    fun showGoalsOnBoarding() {
        if (!GoalsCommonHelper.goalStatusOff && viewModel.needToShowGoalsOnBoarding()) {
            viewModel.uiModelLiveData.removeObservers(viewLifecycleOwner)
            OnBoarding(OnBoardingDisplayType.TOOLTIP, OnBoardingStep.GOALS_WIDGET).let { onBoarding ->
                doNotDismissGoalsWidget = true
                binding.goalsWidgetCv.visibility = View.VISIBLE
                onBoardingProvider.show(
                    requireContext(),
                    onBoarding,
                    this,
                    null,
                    object: OnBoardingProvider.Listener {
                        // Records the step, restores the observer, which then receives the latest
                        // ui model, and opens the store.
                        override fun onOkCLicked() {
                            viewModel.onBoardingPassed(onBoarding)
                            subscribeToUiModelUpdate()
                            mainView?.showStore2()
                        }
                    }
                )
            }
        }
    }

    /**
     * Links match without regard to case, and unknown links are ignored. The three joined-page
     * links do nothing unless page 0 is a JoinedChallengesFragment.
     */
    fun showOnBoardingFromLink(link: String) {
        when {
            link.equals("discover", true) -> {
                // provideAnchorView maps this step to the discover tab, and OK then records the
                // step and moves to that tab.
                OnBoarding(OnBoardingDisplayType.TOOLTIP, OnBoardingStep.GOALS_JOIN_ANY_CHALLENGE).let { onBoarding ->
                    onBoardingProvider.show(
                        requireContext(),
                        onBoarding,
                        this,
                        null,
                        object : OnBoardingProvider.Listener {
                            override fun onOkCLicked() {
                                viewModel.onBoardingPassed(onBoarding)
                                setCurrentItem(ChallengesPages.DISCOVER)
                            }
                        }
                    )
                }
            }
            link.equals("fillExposureMeter", true) -> {
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                    (adapter.getFragmentByPosition(ChallengesPages.JOINED.index) as? JoinedChallengesFragment)?.let { joinedChallengesFragment ->
                        joinedChallengesFragment.showExposureMeterOnBoarding(OnBoardingStep.GOALS_FILL_EXPOSURE_GET_BONUS)
                    }
                }
            }
            link.equals("levelUp", true) -> {
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                    (adapter.getFragmentByPosition(ChallengesPages.JOINED.index) as? JoinedChallengesFragment)?.let { joinedChallengesFragment ->
                        joinedChallengesFragment.showLevelUpOnBoarding()
                    }
                }
            }
            link.equals("uploadPhoto", true) -> {
                OnBoarding(OnBoardingDisplayType.TOOLTIP, OnBoardingStep.GOALS_PROFILE).let { onBoarding ->
                    mainView?.showOnBoarding(onBoarding) {
                        mainView?.showBillingDialog(OnBoardingStep.GOALS_UPLOAD_PHOTO)
                    }
                }
            }
            link.equals("swapPhoto", true) -> {
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                    (adapter.getFragmentByPosition(ChallengesPages.JOINED.index) as? JoinedChallengesFragment)?.let { joinedChallengesFragment ->
                        joinedChallengesFragment.showSwapOnBoarding()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Each section decides which of the first two tabs is usable and which page is shown.
     * Joined-page sections are also forwarded to the anonymous joined fragment at position 0. null
     * and unlisted sections are ignored.
     */
    fun showOnBoardingSection(onBoardingSection: OnBoardingSection?) {
        when (onBoardingSection) {
            is OnBoardingSection.ExpandedOnBoardingSection.MiniTour -> {
                // Locks the user onto the discover tab for the mini tour.
                enableTab(ChallengesPages.JOINED.index, false)
                ChallengesPages.DISCOVER.let { currentPage ->
                    enableTab(currentPage.index, true)
                    setCurrentItem(currentPage)
                }
            }
            is OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes,
            is OnBoardingSection.NewOnBoardingSection.ReceiveVotes,
            is OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes2 -> {
                ChallengesPages.JOINED.let { currentPage ->
                    enableTab(currentPage.index, true)
                    enableTab(ChallengesPages.DISCOVER.index, false)
                    setCurrentItem(currentPage)
                }
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                    (adapter.getFragmentByPosition(0) as? AnonymousJoinedChallengesFragment)?.setOnBoardingSection(
                        onBoardingSection
                    )
                }
            }
            is OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge -> {
                enableTab(ChallengesPages.JOINED.index, false)
                ChallengesPages.DISCOVER.let { currentPage ->
                    enableTab(currentPage.index, true)
                    setCurrentItem(currentPage)
                }
                // Looks up the discover page at call time, so the delayed retry sees the page once
                // it exists.
                val tabFragmentResolver = {
                    (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                        adapter.getFragmentByPosition(1) as? AnonymousDiscoverChallengesFragment
                    }
                }
                // The discover page may not be created yet, so retry once after a short delay
                tabFragmentResolver()?.setOnBoardingSection(onBoardingSection)
                    ?: binding.viewPager.delayOnLifecycle(100) {
                        tabFragmentResolver()?.setOnBoardingSection(onBoardingSection)
                    }
            }
            is OnBoardingSection.NewOnBoardingSection.PracticeChallengeJoined,
            is OnBoardingSection.NewOnBoardingSection.DiscoverCompletedChallenge,
            is OnBoardingSection.NewOnBoardingSection.PracticeChallengeEnded -> {
                ChallengesPages.JOINED.let { currentPage ->
                    enableTab(currentPage.index, true)
                    enableTab(ChallengesPages.DISCOVER.index, false)
                    setCurrentItem(currentPage)
                }
                (binding.viewPager.adapter as? ChallengesViewPagerAdapter)?.let { adapter ->
                    (adapter.getFragmentByPosition(0) as? AnonymousJoinedChallengesFragment)?.setOnBoardingSection(
                        onBoardingSection
                    )
                }
            }
            is OnBoardingSection.OnBoardingFinished -> {
                // Ends onboarding by loading the path, returning to joined, telling the view model
                // and refreshing the header; the tab states are left as the earlier sections set
                // them.
                pathFragment?.loadPath()
                setCurrentItem(
                    ChallengesPages.JOINED
                )
                viewModel.onNewBoardingFinished()
                headerViewModel.requestHeaderInfo()
            }
            else -> Unit
        }
    }

    fun startLevelAnimation() {
        if (view == null) return
        mainView?.getHeaderView()?.startLevelAnim()
    }

    /**
     * Rebuilds the pager in logged-in mode with arguments for the joined page. It does not clear
     * the adapter first and does not pass a tab listener.
     */
    fun update(
        challengeId: Long?,
        challengeUrl: String?,
        showExhibition: Boolean,
        showBoost: Boolean,
        showSwap: Boolean,
        swapRankingEntry: String?,
        showFill: Boolean
    ) {
        // A null challenge id is passed as -1L, a null ranking entry (links other than swap) as "".
        initViewPager(
            viewPagingEnabled = true,
            LoginState.LOGGED_IN,
            JoinedChallengesFragment.JoinedChallengesLaunchingArguments(
                challengeId ?: -1L,
                challengeUrl,
                showExhibition,
                showBoost,
                showSwap,
                swapRankingEntry ?: "",
                showFill
            )
        )
    }

    /**
     * Takes the position callback as a lambda so it can be built as a field before the fragment's
     * view exists.
     */
    class ChallengesOnTabSelectedListener(
        private val onPositionSelected: (position: Int) -> Unit
    ) : TabLayout.OnTabSelectedListener {

        /**
         * Reselecting a tab does nothing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Resets the title to plain SANS_SERIF, which drops the bold style added in
            // onTabSelected.
            tab?.customView?.findViewById<AppCompatTextView>(R.id.titleTextView)?.typeface =
                Typeface.SANS_SERIF
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.apply {
                // The callback runs before the title is restyled, so the adapter position is
                // already updated by the time the filter icon is recomputed.
                onPositionSelected(position)
                customView?.findViewById<AppCompatTextView>(R.id.titleTextView)?.apply {
                    // Keeps the title's current typeface family and adds only the bold style.
                    setTypeface(typeface, Typeface.BOLD)
                }
            }
        }
    }
}
