/*
 * Base class for the onboarding delegates on the rankings screen. It holds the callback and the
 * OnBoardingProcess that subclasses move through via processOnBoarding. As a lifecycle observer it
 * has one resume path: when a step was deferred because the screen was not active enough, the
 * onPause flag is set, and onResume clears it and retries with STARTED. Subclasses supply
 * onDataArrived and the step handling.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings.delegates

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess
import com.welneria.app.gsv2.ui.challenges.features.common.adapters.PhotosAdapter
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsUiModel
import com.welneria.domain.features.onboarding.models.OnBoardingSection

abstract class OnBoardingRankingsDelegate(
    val callback: OnBoardingRankingsDelegateCallback,
    onBoardingSection: OnBoardingSection
) : DefaultLifecycleObserver {

    /**
     * Lazy, so the cast runs on first access and throws if the adapter is not a PhotosAdapter.
     */
    val adapter by lazy {
        callback.provideRecyclerView().adapter as PhotosAdapter
    }

    var onBoardingProcess: OnBoardingProcess = OnBoardingProcess(onBoardingSection)

    abstract fun onDataArrived(data: RankingsUiModel)
    abstract fun processOnBoarding(
        minimumLifecycleState: Lifecycle.State = Lifecycle.State.RESUMED
    )

    override fun onResume(owner: LifecycleOwner) {
        if (onBoardingProcess.onPause) {
            onBoardingProcess.onPause = false
            processOnBoarding(Lifecycle.State.STARTED)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // no-op
    }

    override fun onCreate(owner: LifecycleOwner) {
        // no-op
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // no-op
    }

    override fun onPause(owner: LifecycleOwner) {
        // no-op
    }

    override fun onStop(owner: LifecycleOwner) {
        // no-op
    }
}
