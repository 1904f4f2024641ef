/*
 * Base class for discover onboarding delegates, registered as a lifecycle observer of the host. It
 * owns the OnBoardingProcess and lazily looks up the list adapter. Subclasses supply data handling
 * and step processing. A subclass sets onPause when the lifecycle is too low, and onResume here
 * clears the flag and retries with STARTED.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesAdapter
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesUiModel
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.domain.features.onboarding.models.OnBoardingSection

abstract class OnBoardingDiscoverDelegate(
    val callback: OnBoardingDiscoverDelegateCallback,
    onBoardingSection: OnBoardingSection
) : DefaultLifecycleObserver {

    var onBoardingProcess = OnBoardingProcess(onBoardingSection)



    /**
     * On first access this casts the recycler view's adapter, which must already be an
     * AnonymousDiscoverChallengesAdapter; the result is then cached.
     */
    val adapter by lazy {
        callback.provideRecyclerView().adapter as AnonymousDiscoverChallengesAdapter
    }

    abstract fun onDataArrived(data: AnonymousDiscoverChallengesUiModel)

    abstract fun processOnBoarding(minimumCurrentState: Lifecycle.State = Lifecycle.State.RESUMED)

    override fun onStart(owner: LifecycleOwner) {
        // Pull-to-refresh is turned off each time the host starts.
        callback.provideRefreshLayout().isEnabled = false
    }

    override fun onResume(owner: LifecycleOwner) {
        if (onBoardingProcess.onPause) {
            onBoardingProcess.onPause = false
            processOnBoarding(Lifecycle.State.STARTED)
        }
    }

    /**
     * This does nothing unless the context is a MainActivity, and then the listener is never
     * called.
     */
    fun requestPermission(listener: OnBaseActivityListener) {
        val context = callback.provideContext()
        (context as? MainActivity)?.handlePermissionReq(listener)
    }



}
