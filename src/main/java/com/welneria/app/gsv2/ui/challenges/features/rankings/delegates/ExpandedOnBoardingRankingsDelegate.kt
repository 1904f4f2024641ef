/*
 * Runs the onboarding steps for the expanded rankings screen once ranking data arrives. Data
 * arrival posts work to the recycler view, which scrolls to the first item and then starts the
 * step loop. The loop shows one step at a time and re-enters itself when that step's OK is
 * pressed, until no step remains and the section is reported finished. If the lifecycle is below
 * the required state, the process is flagged paused and the loop stops. The lifecycle hooks here
 * do nothing.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings.delegates

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsUiModel
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.onboarding.model.OnBoardingStep

class ExpandedOnBoardingRankingsDelegate(
    callback: OnBoardingRankingsDelegateCallback,
    onBoardingSection: OnBoardingSection
) : OnBoardingRankingsDelegate(callback, onBoardingSection) {

    companion object {
        private const val ITEM_POSITION_FOR_ON_BOARDING = 0
    }

    /**
     * Built once on first use. It asks the callback for the rankings view each time a step
     * requests its anchor.
     */
    private val onBoardingViewProvider: OnBoardingViewProvider by lazy {
        createOnBoardingViewProvider()
    }

    private fun createOnBoardingViewProvider(): OnBoardingViewProvider {
        return object: OnBoardingViewProvider {
            override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
                return when(onBoardingStep) {
                    OnBoardingStep.YOUR_RANK -> callback.provideChallengeRankingsView()
                    else -> throw IllegalStateException("Unsupported $onBoardingStep")
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onDataArrived(data: RankingsUiModel) {
        // Posting runs the scroll and the first step later on the view's message queue, not inside
        // this data callback.
        callback.provideRecyclerView().post {
            callback.provideRecyclerView().scrollToPosition(ITEM_POSITION_FOR_ON_BOARDING)
            processOnBoarding()
        }
    }

    override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
        // Returning early leaves the current step unshown and only sets the pause flag on the
        // process.
        if (!callback.provideLifecycle().currentState.isAtLeast(minimumCurrentState)) {
            onBoardingProcess.onPause = true
            return
        }

        onBoardingProcess.getStep()?.let { processStep ->
            callback.provideOnBoardingProvider().show(
                callback.provideContext(),
                processStep,
                getOnBoardingViewProvider(processStep.onBoardingStep),
                callback.provideFragmentManager(),
                object: OnBoardingProvider.Listener {
                    override fun onOkCLicked() {
                        // Each OK re-runs the loop with the default state argument, so the process
                        // supplies the next step.
                        processOnBoarding()
                    }
                }
            )
        } ?: run {
            // Runs when getStep returns null, and hands back the section this process was built
            // for.
            callback.onBoardingSectionFinished(onBoardingProcess.onBoardingSection)
        }
    }

    // The IMPROVE_RANK step is shown without an anchor view.
    private fun getOnBoardingViewProvider(onBoardingStep: OnBoardingStep): OnBoardingViewProvider? {
        return when(onBoardingStep) {
            // YOUR_RANK reuses the single lazy provider. Any step other than these two throws.
            OnBoardingStep.YOUR_RANK -> onBoardingViewProvider
            OnBoardingStep.IMPROVE_RANK -> null
            else -> throw IllegalStateException("Unsupported $onBoardingStep")
        }
    }
}
