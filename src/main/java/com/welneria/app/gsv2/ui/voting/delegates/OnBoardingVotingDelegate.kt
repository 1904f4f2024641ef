/*
 * Base for the voting screen's onboarding delegates. It holds one OnBoardingProcess for the
 * section. It exposes the fragment, binding, presenter, repositories, context and lifecycle
 * through getters that ask the callback on every read, so nothing is cached. As a
 * DefaultLifecycleObserver, it retries a step that processOnBoarding deferred: a subclass sets
 * onPause when the fragment is below the required state, and onResume clears the flag and calls
 * processOnBoarding with STARTED. Subclasses supply data loading, step processing and progress
 * handling, and may replace the default Done analytics event.
 */
package com.welneria.app.gsv2.ui.voting.delegates

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import com.welneria.app.gsv2.ui.onboarding.views.OnBoardingVotingView
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment
import com.welneria.app.gsv2.ui.voting.interfaces.VotingContract
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.app.databinding.FragmentScrollVotingBinding
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.repository2.OnBoardingRepository

abstract class OnBoardingVotingDelegate(
    val section: OnBoardingSection,
    val mixpanelAnalytics: MixpanelTracker,
    val onBoardingProvider: OnBoardingProvider,
    val callback: OnBoardingVotingDelegateCallback,
): DefaultLifecycleObserver {

    /**
     * Built once from the constructor's section. Its onPause flag is the handoff between
     * processOnBoarding and onResume.
     */
    val onBoardingProcess = OnBoardingProcess(section)

    val childFragmentManager: FragmentManager
        get() = callback.provideFragment().childFragmentManager

    val presenter: VotingContract.Presenter
        get() = callback.providePresenter()

    val configurationRepository: ConfigurationRepository
        get() = callback.provideConfigurationRepository()

    val binding: FragmentScrollVotingBinding
        get() = callback.provideBinding()

    val fragment: ScrollImagesFragment
        get() = callback.provideFragment()

    /**
     * requireContext throws while the fragment is detached, whereas activity below yields null
     * when the host is not a VotingActivity.
     */
    val context: Context
        get() = callback.provideFragment().requireContext()

    val activity: VotingActivity?
        get() = callback.provideFragment().activity as? VotingActivity

    val lifecycle: Lifecycle
        get() = callback.provideFragment().lifecycle

    val onBoardingRepository: OnBoardingRepository
        get() = callback.provideOnBoardingRepository()

    val onBoardingVotingView: OnBoardingVotingView
        get() = callback.provideOnBoardingVotingView()

    abstract fun onDataLoaded()

    /**
     * Callers normally use RESUMED; onResume lowers the bar to STARTED.
     */
    abstract fun processOnBoarding(minimumCurrentState: Lifecycle.State = Lifecycle.State.RESUMED)

    abstract fun updateOnBoardingVotingProgress(voted: Boolean, fullExposure: Boolean)

    override fun onResume(owner: LifecycleOwner) {

        // The flag is reset before the call, so a second deferral sets it again instead of being
        // lost.
        if (onBoardingProcess.onPause){
            onBoardingProcess.onPause = false
            processOnBoarding(minimumCurrentState = Lifecycle.State.STARTED)
        }
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * Reads the voted-photo count from the presenter at call time and sends it as vote_count in an
     * onboarding event.
     */
    open fun reportDoneClick(){
        val voteCount = presenter.getAmountOfVotedPhotos()
        mixpanelAnalytics.trackEvent(AnalyticsEvent(
            "onboarding",
            mapOf(
                "onboarding_stage" to "vote_for_exposure",
                "ui_name" to "voting_completed",
                "ui_type" to "screen",
                "ui_action" to "done_voting_submitted",
                "vote_count" to voteCount
            )
        ))
    }
}
