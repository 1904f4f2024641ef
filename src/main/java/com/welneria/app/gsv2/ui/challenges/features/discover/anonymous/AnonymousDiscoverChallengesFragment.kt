/*
 * Shows a vertical list of open challenges to an anonymous user and hands onboarding behaviour to
 * a delegate chosen from the onboarding section in the fragment arguments. The fragment is the
 * delegate's callback, so the delegate gets its view model, context, lifecycle, child fragment
 * manager, list, refresh layout and tooltip provider through the provide methods. Each challenge
 * emission from the view model goes to the current delegate. When the delegate finishes a section,
 * the host activity is told, but only if it implements ChallengesListener. When connectivity
 * returns and the list is empty, challenges are loaded; when it is lost, a snackbar is shown.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.MixpanelTracker
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.AnonymousChallengesLaunchingArguments
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates.OnBoardingDiscoverDelegate
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates.OnBoardingDiscoverDelegateCallback
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates.OnBoardingDiscoverDelegateFactory
import com.welneria.app.gsv2.ui.common.views.helpers.SpeedLinearLayoutManager
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AnonymousDiscoverChallengesFragment :
    Hilt_AnonymousDiscoverChallengesFragment<AnonymousDiscoverChallengesViewModel>(R.layout.fragment_anonymous_discover_challenges),
    OnBoardingDiscoverDelegateCallback {

    /**
     * Typed as the interface, but the instance is built from the Impl class and kept in this
     * fragment's ViewModelStore, so it survives configuration changes.
     */
    override val viewModel: AnonymousDiscoverChallengesViewModel by viewModels<AnonymousDiscoverChallengesViewModelImpl>()

    /**
     * Handed to the delegate through provideTooltipProvider.
     */
    @Inject
    lateinit var onBoardingTooltipViewProvider: OnBoardingProvider

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it only exists while a view does.
     */
    private var adapter: AnonymousDiscoverChallengesAdapter? = null

    /**
     * Set only when the host activity implements ChallengesListener, and cleared in onDestroy;
     * while null, finished sections are dropped.
     */
    private var listener: ChallengesListener? = null

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    /**
     * Nullable field injection; if it is null, onViewCreated skips connectivity handling entirely.
     */
    @JvmField
    @Inject
    var networkConnectivityHelper: NetworkConnectivityHelper? = null

    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    /**
     * The single delegate registered on the fragment lifecycle, or null when no section has been
     * supplied.
     */
    private var onBoardingDelegate: OnBoardingDiscoverDelegate? = null

    companion object {

        private const val KEY_ON_BOARDING_SECTION = "On_boarding_section"

        /**
         * A null argument object gives a null section, so no delegate is created until
         * setOnBoardingSection supplies one.
         */
        fun getInstance(anonymousChallengesLaunchingArguments: AnonymousChallengesLaunchingArguments?): AnonymousDiscoverChallengesFragment {
            return getInstance(anonymousChallengesLaunchingArguments?.onBoardingSection)
        }

        private fun getInstance(onBoardingSection: OnBoardingSection? = null): AnonymousDiscoverChallengesFragment {
            val fragment = AnonymousDiscoverChallengesFragment()
            val bundle = Bundle()
            // Stored even when null, in which case getOnBoardingSection later reads back null.
            bundle.putParcelable(KEY_ON_BOARDING_SECTION, onBoardingSection)
            fragment.apply {
                arguments = bundle
            }
            return fragment
        }
    }

    private fun getOnBoardingSection(): OnBoardingSection? {
        return arguments?.getParcelable(KEY_ON_BOARDING_SECTION)
    }

    override fun provideViewModel(): AnonymousDiscoverChallengesViewModel {
        return viewModel
    }

    override fun provideContext(): Context {
        return requireActivity()
    }

    override fun provideLifecycle(): Lifecycle {
        return lifecycle
    }

    override fun provideFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun provideRecyclerView(): NoScrollRecyclerView {
        // requireView throws if the delegate calls this before onViewCreated or after
        // onDestroyView.
        return requireView().findViewById(R.id.anonymousDiscoverChallengesRecyclerView)
    }

    override fun provideRefreshLayout(): SwipeRefreshLayout {
        return requireView().findViewById(R.id.swipeRefreshLayout)
    }

    override fun provideTooltipProvider(): OnBoardingProvider {
        return onBoardingTooltipViewProvider
    }

    override fun hideBottomBar() {
        mainView?.setRefreshing(false)
    }

    override fun observeData() {
        super.observeData()

        // Bound to the view lifecycle, so delivery stops at onDestroyView; emissions are ignored
        // while there is no delegate.
        viewModel.challengesLiveData.observe(viewLifecycleOwner) {
            onBoardingDelegate?.onDataArrived(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity is ChallengesListener) {
            listener = activity
        }
    }

    override fun onBoardingSectionFinished(
        onBoardingSection: OnBoardingSection,
        challenge: OpenChallenge?
    ) {
        listener?.onBoardingSectionFinished(onBoardingSection, challenge)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    private fun initDelegate() {
        // Without a section in the arguments nothing happens, and any delegate set earlier through
        // setOnBoardingSection stays in place.
        getOnBoardingSection()?.let { onBoardingSection ->
            val delegate: OnBoardingDiscoverDelegate =
                OnBoardingDiscoverDelegateFactory.createDelegate(
                    this,
                    onBoardingSection,
                    mixpanelAnalytics
                )

            // The delegate follows the fragment lifecycle, not the view lifecycle. Any earlier
            // delegate is removed first, so only one is registered at a time.
            onBoardingDelegate?.let { lifecycle.removeObserver(it) }
            lifecycle.addObserver(delegate)
            onBoardingDelegate = delegate
        }
    }

    private fun handleNetworkConnection(isConnected: Boolean) {
        if (isConnected) {
            // A non-empty list means data is already shown, so reconnecting does not reload it:
            // five items lead to an early return, while zero items trigger loadChallenges.
            if ((requireView().findViewById<NoScrollRecyclerView>(R.id.anonymousDiscoverChallengesRecyclerView).adapter as AnonymousDiscoverChallengesAdapter)
                    .items
                    .isNotEmpty()
            ) {
                return
            } else {
                viewModel.loadChallenges()
            }
        } else {
            Snackbar.make(
                requireView().findViewById<NoScrollRecyclerView>(R.id.anonymousDiscoverChallengesRecyclerView),
                getString(R.string.network_error),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AnonymousDiscoverChallengesAdapter()

        val recyclerView = requireView().findViewById<NoScrollRecyclerView>(R.id.anonymousDiscoverChallengesRecyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            SpeedLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false, 300f)

        // Runs after the adapter is attached, and again on every new view, replacing the previous
        // delegate with a fresh one.
        initDelegate()

        networkConnectivityHelper?.let {
            // The helper follows the fragment lifecycle, while its LiveData is observed with the
            // view lifecycle; LifecycleRegistry ignores a second add of the same observer.
            lifecycle.addObserver(it)

            it.getConnectivityLiveData().observe(viewLifecycleOwner) { isConnected ->
                handleNetworkConnection(isConnected)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    /**
     * Lets the host switch sections at runtime; a null section leaves the current delegate
     * untouched.
     */
    fun setOnBoardingSection(onBoardingSection: OnBoardingSection?) {
        if (onBoardingSection != null) {
            // Remove existing delegate
            onBoardingDelegate?.let { lifecycle.removeObserver(it) }

            // Create new delegate
            val newDelegate = OnBoardingDiscoverDelegateFactory.createDelegate(
                this,
                onBoardingSection,
                mixpanelAnalytics
            )
            lifecycle.addObserver(newDelegate)
            onBoardingDelegate = newDelegate
            // An empty list loads challenges, and the delegate then receives them through
            // observeData. When the adapter is null because no view exists, the comparison is
            // false and the else branch runs.
            if (adapter?.items?.isEmpty() == true) {
                viewModel.loadChallenges()
            } else {
                // When items are already shown, there is no reload; the new delegate processes
                // onboarding right away with the CREATED state.
                onBoardingDelegate?.processOnBoarding(Lifecycle.State.CREATED)
            }
        }
    }
}
