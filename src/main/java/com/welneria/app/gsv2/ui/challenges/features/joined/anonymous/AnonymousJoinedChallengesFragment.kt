/*
 * Shows an anonymous user's joined challenges and runs an onboarding step on top of that list
 * through a delegate. getInstance stores the onboarding section in the fragment arguments.
 * onCreate turns that section into a delegate and registers it as a lifecycle observer, and
 * setOnBoardingSection can later swap in a new one. Each challengesLiveData emission is passed to
 * the current delegate. The delegate reports back through the OnBoardingJoinedDelegateCallback
 * overrides, which forward to the parent ChallengesFragment or to the activity's
 * ChallengesListener.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.AnonymousChallengesLaunchingArguments
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates.OnBoardingJoinedDelegate
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates.OnBoardingJoinedDelegateCallback
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates.OnBoardingJoinedDelegateFactory
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import app.analytics2.MixpanelTracker
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_anonymous_joined_challenges.view.*
import javax.inject.Inject

@AndroidEntryPoint
class AnonymousJoinedChallengesFragment :
    Hilt_AnonymousJoinedChallengesFragment<AnonymousJoinedChallengesViewModel>(R.layout.fragment_anonymous_joined_challenges),
    OnBoardingJoinedDelegateCallback {

    companion object {
        /**
         * A null launching argument produces a fragment with a null section, so onCreate creates
         * no delegate.
         */
        fun getInstance(
            anonymousChallengesLaunchingArguments: AnonymousChallengesLaunchingArguments?,
        ) = getInstance(anonymousChallengesLaunchingArguments?.onBoardingSection)

        private fun getInstance(onBoardingSection: OnBoardingSection? = null): AnonymousJoinedChallengesFragment {
            val fragment = AnonymousJoinedChallengesFragment()
            val bundle = Bundle()
            // The section is kept in the arguments so that getOnBoardingSection can read it again
            // when the fragment is recreated.
            bundle.putParcelable(KEY_ON_BOARDING_SECTION, onBoardingSection)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_ON_BOARDING_SECTION = "On_boarding_section"
    }

    override val viewModel: AnonymousJoinedChallengesViewModel by viewModels<AnonymousJoinedChallengesViewModelImpl>()

    private var listener: ChallengesListener? = null

    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    private var onBoardingDelegate: OnBoardingJoinedDelegate? = null

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    /**
     * Returns null when there are no arguments or no section was stored.
     */
    private fun getOnBoardingSection(): OnBoardingSection? =
        arguments?.getParcelable<OnBoardingSection>(KEY_ON_BOARDING_SECTION)
            .takeIf { it is OnBoardingSection }

    /**
     * For this screen the call only stops the refresh indicator on mainView.
     */
    override fun hideBottomBar() {
        mainView?.setRefreshing(false)
    }

    override fun hidePromptView() {
        (parentFragment as? ChallengesFragment)?.hidePromptView()
    }

    override fun observeData() {
        super.observeData()
        // The observer is tied to viewLifecycleOwner, so emissions stop once the view is
        // destroyed. An emission is dropped when no delegate exists.
        viewModel.challengesLiveData.observe(viewLifecycleOwner) { result ->
            onBoardingDelegate?.onDataArrived(result)
        }
    }

    /**
     * The listener is set only when the activity implements ChallengesListener. Otherwise it stays
     * null and onBoardingSectionFinished does nothing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? ChallengesListener)?.let { listener = it }
    }

    override fun onBoardingSectionFinished(
        section: OnBoardingSection,
        challenge: OpenChallenge?,
    ) {
        listener?.onBoardingSectionFinished(section, challenge)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is registered as a lifecycle observer here, so it receives the fragment's
        // lifecycle events from creation onward.
        getOnBoardingSection()?.also {
            OnBoardingJoinedDelegateFactory.createDelegate(
                it,
                onBoardingProvider,
                this,
                mixpanelAnalytics
            ).also { delegate ->
                lifecycle.addObserver(delegate)
                onBoardingDelegate = delegate
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.fragment_anonymous_joined_challenges,
        container,
        false
    )

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener means the fragment no longer refers to the activity after it is
        // destroyed.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            // setOnBoardingSection later reads this adapter's items to decide how the delegate
            // loads.
            challengesRecyclerView.adapter = AnonymousJoinedChallengesAdapter()
            swipeRefreshLayout.isEnabled = false
        }
    }

    override fun provideAnimationView(): LottieAnimationView =
        requireView().lottieAnimationView

    override fun provideFragment(): Fragment = this

    /**
     * requireView throws IllegalStateException when the view does not exist, so these providers
     * work only between onViewCreated and onDestroyView.
     */
    override fun provideRecyclerView(): RecyclerView =
        requireView().challengesRecyclerView

    override fun provideViewModel(): AnonymousJoinedChallengesViewModel = this.viewModel

    /**
     * A null section is ignored and the current delegate stays. Because this method uses
     * requireView, it must be called while the view exists.
     */
    fun setOnBoardingSection(onBoardingSection: OnBoardingSection?) {
        if (onBoardingSection != null) {
            // The old delegate is unregistered first, so that only one delegate receives lifecycle
            // events.
            onBoardingDelegate?.also {
                lifecycle.removeObserver(it)
            }
            OnBoardingJoinedDelegateFactory.createDelegate(
                onBoardingSection,
                onBoardingProvider,
                this,
                mixpanelAnalytics
            ).also { delegate ->
                lifecycle.addObserver(delegate)
                if (delegate.requiresLoadedData()) {
                    val adapter =
                        (this.requireView().challengesRecyclerView.adapter as? AnonymousJoinedChallengesAdapter)?.items
                    // Empty items lead to loadData(-1). Non-empty items, or an adapter that is
                    // missing or of another type, make the comparison false, which leads to
                    // loadData(0) followed by updateListContent.
                    if (adapter?.isEmpty() == true) {
                        delegate.loadData(-1)
                    } else {
                        delegate.loadData(0)
                        delegate.updateListContent()
                    }
                } else {
                    // A delegate that needs no loaded data goes straight to onboarding with the
                    // CREATED state.
                    delegate.processOnBoarding(Lifecycle.State.CREATED)
                }
                // The field is set last, so later LiveData emissions reach the new delegate.
                onBoardingDelegate = delegate
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
