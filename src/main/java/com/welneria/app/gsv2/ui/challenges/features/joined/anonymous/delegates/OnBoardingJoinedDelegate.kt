/*
 * Abstract base for onboarding delegates on the anonymous joined-challenges screen, observing the
 * host fragment's lifecycle. Subclasses implement processOnBoarding, onDataArrived and loadData,
 * while the host is reached only through the callback. Each view, view model and fragment getter
 * calls the callback on every access, so nothing is cached across view recreation. The shared
 * onBoardingProcess carries an onPause flag that onResume reads and clears before processing
 * again.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesAdapter
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesUiModel
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModel
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.onboarding.models.OnBoardingSection

/**
 * The section passed in is used only to build the initial onBoardingProcess and is not kept as a
 * property.
 */
abstract class OnBoardingJoinedDelegate(
    onBoardingSection: OnBoardingSection,
    val onBoardingProvider: OnBoardingProvider,
    val callback: OnBoardingJoinedDelegateCallback
) :
    DefaultLifecycleObserver {

    /**
     * A var, so a subclass may swap in a new process; onResume reads whichever instance is
     * current.
     */
    var onBoardingProcess: OnBoardingProcess = OnBoardingProcess(onBoardingSection)
    /**
     * Defaults to RESUMED; onResume passes STARTED instead when it resumes a paused onboarding.
     */
    abstract fun processOnBoarding(newConsumed: Lifecycle.State = Lifecycle.State.RESUMED)
    abstract fun onDataArrived(uiModel: AnonymousJoinedChallengesUiModel)

    /**
     * Open with a default of true, so a subclass must override it to report that it needs no
     * loaded data.
     */
    open fun requiresLoadedData(): Boolean = true

    open fun updateListContent() {
        // Do nothing
    }

    abstract fun loadData(rankPage: Int? = null)

    /**
     * An unchecked cast that throws if the recycler view has no adapter or one of another type.
     */
    val adapter: AnonymousJoinedChallengesAdapter get() = callback.provideRecyclerView().adapter as AnonymousJoinedChallengesAdapter

    val viewModel: AnonymousJoinedChallengesViewModel get() = callback.provideViewModel()

    val challengesRecyclerView: RecyclerView get() = callback.provideRecyclerView()

    val lottieAnimationView: LottieAnimationView get() = callback.provideAnimationView()

    val childFragmentManager: FragmentManager get() = callback.provideFragment().childFragmentManager

    /**
     * requireContext throws if the fragment is not attached to a context at call time.
     */
    fun requireContext(): Context = callback.provideFragment().requireContext()

    val fragment: Fragment get() = callback.provideFragment()

    val lifecycle: Lifecycle get() = callback.provideFragment().lifecycle

    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        // Clearing the flag before calling processOnBoarding means one pause leads to one resumed
        // run, even if processing pauses again.
        if (onBoardingProcess.onPause) {
            onBoardingProcess.onPause = false
            processOnBoarding(Lifecycle.State.STARTED)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing
    }
}
