/*
 * Shows a challenge's ranking summary and a grid of its top photos, and can run an onboarding
 * walkthrough over that screen. The challenge and the optional onboarding section travel in the
 * fragment arguments set by getInstance and are read again on each access. After the view is
 * created, connectivity updates from the injected helper call RankingsViewModel.loadTopPhotos
 * while the list is empty. The view model's loading status drives the progress bar and error
 * snackbar, and its UI model fills the adapter and is passed to the onboarding delegate. That
 * delegate is built only when an onboarding section was given, and it gets the views, view model,
 * lifecycle and host callbacks it needs through the provide methods of
 * OnBoardingRankingsDelegateCallback.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.databinding.FragmentRankingsBinding
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRankingsView
import com.welneria.app.gsv2.ui.challenges.features.rankings.adapters.RankingPhotosAdapter
import com.welneria.app.gsv2.ui.challenges.features.rankings.delegates.OnBoardingRankingsDelegate
import com.welneria.app.gsv2.ui.challenges.features.rankings.delegates.OnBoardingRankingsDelegateCallback
import com.welneria.app.gsv2.ui.challenges.features.rankings.delegates.OnBoardingRankingsDelegateFactory
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper
import com.welneria.app.gsv2.widgets.SpannedGridLayoutManager
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.analytics2.MixpanelTracker
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RankingsFragment : Hilt_RankingsFragment(R.layout.fragment_rankings), OnBoardingRankingsDelegateCallback {
    private val binding by viewBindingFragment(FragmentRankingsBinding::bind)
    private val viewModel: RankingsViewModel by viewModels()

    /**
     * This injection is optional: when it is null, connectivity is not observed and this fragment
     * never asks the view model for top photos.
     */
    @Inject
    @JvmField
    var networkConnectivityHelper: NetworkConnectivityHelper? = null

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    @Inject
    lateinit var mixpanelAnalytics : MixpanelTracker

    /**
     * Read from the arguments on every access rather than cached; getInstance always stores a
     * non-null challenge under this key.
     */
    private val challenge: OpenChallenge?
        get() = arguments?.getParcelable(KEY_CHALLENGE)
    private val onBoardingSection: OnBoardingSection?
        get() = arguments?.getParcelable(KEY_ON_BOARDING_SECTION)

    /**
     * Holds a value only between initDelegate and onDestroyView, and only when an onboarding
     * section was supplied.
     */
    private var onBoardingDelegate: OnBoardingRankingsDelegate? = null

    companion object {
        private const val KEY_CHALLENGE = "Challenge"
        private const val KEY_ON_BOARDING_SECTION = "On_boarding_section"

        /**
         * Builds the fragment with its arguments; a null onboarding section is stored as it is,
         * which turns off both the delegate and practice mode.
         */
        fun getInstance(challenge: OpenChallenge, onBoardingSection: OnBoardingSection?): RankingsFragment {
            val fragment = RankingsFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_CHALLENGE, challenge)
                putParcelable(KEY_ON_BOARDING_SECTION, onBoardingSection)
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_to_left)

        // Votes and level rank fall back to the text 0 when the challenge has no ranking or no
        // total, and entries fall back to an empty list.
        challenge?.let {
            binding.challengesRankingsView.setChallengeRankings(
                ChallengeRankingsView.ChallengeRankings(
                    if (it.ranking != null && it.ranking?.total != null) {
                        it.ranking?.total?.votes.toString()
                    } else {
                        "0"
                    },
                    if (it.ranking != null && it.ranking?.total != null) {
                        it.ranking?.total?.levelRank.toString()
                    } else {
                        "0"
                    },
                    it.ranking?.entries ?: emptyList(),
                    it.isPractice
                )
            )
        }
        // The grid has three columns; the first photo covers two columns by two rows and every
        // other photo takes one cell.
        binding.recyclerView.layoutManager = SpannedGridLayoutManager(
            object : SpannedGridLayoutManager.GridSpanLookup {
                override fun getSpanInfo(position: Int): SpannedGridLayoutManager.SpanInfo {
                    return if (position == 0) {
                        SpannedGridLayoutManager.SpanInfo(2, 2)
                    } else {
                        SpannedGridLayoutManager.SpanInfo(1, 1)
                    }
                }
            },
            3, 1f
        )
        val rankingsAdapter = RankingPhotosAdapter()
        // Stable ids let RecyclerView keep rows matched across the range notifications below,
        // which depends on the adapter returning an id for each item.
        rankingsAdapter.setHasStableIds(true)
        binding.recyclerView.adapter = rankingsAdapter
        // Runs before the observers are registered so the delegate is in place when the first UI
        // model is delivered.
        initDelegate()
        viewModel.loadingStatus.observe(viewLifecycleOwner) { loadingStatus ->
            when (loadingStatus) {
                is LoadingStatus.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is LoadingStatus.LoadingSuccess -> {
                    binding.progressBar.visibility = View.GONE
                }
                is LoadingStatus.LoadingError -> {
                    binding.progressBar.visibility = View.GONE
                    // A throwable with no message produces empty snackbar text.
                    Snackbar.make(binding.coordinator, loadingStatus.throwable.message ?: "", Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        }
        viewModel.uiModelLiveData.observe(viewLifecycleOwner) {
            // Rebinds the positions present in both lists, then reports removed or inserted
            // positions. For example, 6 items before and 9 after changes 0 to 5 and inserts 6 to 8.
            val currentListSize = (binding.recyclerView.adapter as RankingPhotosAdapter).items.size
            (binding.recyclerView.adapter as RankingPhotosAdapter).items = it.topPhotos
            val newListSize = (binding.recyclerView.adapter as RankingPhotosAdapter).items.size
            (binding.recyclerView.adapter as RankingPhotosAdapter).notifyItemRangeChanged(
                0,
                currentListSize.coerceAtMost(newListSize)
            )
            if (currentListSize > newListSize) {
                (binding.recyclerView.adapter as RankingPhotosAdapter)
                    .notifyItemRangeRemoved(newListSize, currentListSize - newListSize)
            } else if (newListSize > currentListSize) {
                (binding.recyclerView.adapter as RankingPhotosAdapter)
                    .notifyItemRangeInserted(currentListSize, newListSize - currentListSize)
            }
            // Called after the adapter already holds the new items and the change notifications
            // have been sent.
            onBoardingDelegate?.onDataArrived(it)
        }
        // The helper observes the fragment lifecycle, not the view lifecycle; the registry ignores
        // a second add of the same observer when the view is recreated.
        networkConnectivityHelper?.let { helper ->
            lifecycle.addObserver(helper)
            // Top photos are loaded once connectivity is reported
            helper.connectivityLiveData.observe(viewLifecycleOwner) { isConnected ->
                handleNetworkConnection(isConnected)
            }
        }
    }

    /**
     * A connected report loads photos only while the adapter is empty, so later reconnects do not
     * reload a filled grid, while an empty result is requested again on each connected report.
     * Every disconnected report shows a network error snackbar.
     */
    private fun handleNetworkConnection(isConnected: Boolean) {
        if (isConnected) {
            if ((this.binding.recyclerView.adapter as RankingPhotosAdapter).items.isEmpty()) {
                viewModel.loadTopPhotos(isPracticeMode(), challenge)
            }
        } else {
            Snackbar
                .make(binding.recyclerView, getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    private fun initDelegate() {
        onBoardingSection?.let {
            val tempDelegate = OnBoardingRankingsDelegateFactory.createDelegate(
                this,
                it,
                mixpanelAnalytics
            )
            // Tied to the fragment lifecycle, not the view lifecycle; the observer is removed in
            // onDestroyView.
            lifecycle.addObserver(tempDelegate)
            onBoardingDelegate = tempDelegate
        }
    }

    override fun provideOnBoardingProvider(): OnBoardingProvider {
        return onBoardingProvider
    }

    /**
     * Removing the observer before super keeps the old delegate from reacting to fragment
     * lifecycle events after its views are gone; the next view gets a new delegate from
     * initDelegate.
     */
    override fun onDestroyView() {
        onBoardingDelegate?.let { lifecycle.removeObserver(it) }
        onBoardingDelegate = null
        super.onDestroyView()
    }

    override fun provideLifecycle(): Lifecycle {
        return lifecycle
    }

    /**
     * Throws IllegalArgumentException if the arguments hold no challenge.
     */
    override fun provideChallenge(): OpenChallenge {
        return requireNotNull(challenge)
    }

    /**
     * Forwarded together with the challenge only when the host is MainActivity; any other host
     * ignores the finish.
     */
    override fun onBoardingSectionFinished(onBoardingSection: OnBoardingSection) {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).onBoardingSectionFinished(onBoardingSection, challenge)
        }
    }

    /**
     * Returns the host activity, so it throws IllegalStateException when the fragment is not
     * attached.
     */
    override fun provideContext(): Context {
        return requireActivity()
    }

    override fun provideChallengeRankingsView(): ChallengeRankingsView {
        return binding.challengesRankingsView
    }

    /**
     * Uses the child fragment manager, so anything the delegate shows through it is scoped to this
     * fragment.
     */
    override fun provideFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun provideViewModel(): RankingsViewModel {
        return viewModel
    }

    override fun provideRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * True whenever an onboarding section was passed in, whatever it contains; this is the flag
     * handed to loadTopPhotos.
     */
    private fun isPracticeMode(): Boolean {
        val section = onBoardingSection
        return section != null
    }
}
