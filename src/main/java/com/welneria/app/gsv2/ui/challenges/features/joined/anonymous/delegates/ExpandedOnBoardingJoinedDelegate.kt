/*
 * Shows a section's onboarding steps one at a time over the challenge list. loadData asks the view
 * model for challenges, and onDataArrived fills the adapter and posts the first processOnBoarding
 * call. Each call reads one step. An ACTION step plays the avatar animation. Any other type goes
 * to onBoardingProvider. When the animation ends or OK is clicked, processOnBoarding runs again.
 * The steps keep running this way until getStep returns null.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesUiModel
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.Logs
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.ui.onboarding.OnBoardingProviderListeners
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep

/**
 * Runs the onboarding steps of a section over the anonymous joined-challenges list. Tooltips and
 * dialogs anchor to the first row. When the steps run out, the first challenge (null for an empty
 * list) is handed to the callback.
 */
class ExpandedOnBoardingJoinedDelegate(
        onBoardingSection: OnBoardingSection,
        onBoardingProvider: OnBoardingProvider,
        callback: OnBoardingJoinedDelegateCallback,
) : OnBoardingJoinedDelegate(
        onBoardingSection,
        onBoardingProvider,
        callback
) {

        companion object {
                /**
                 * Adapter position of the row that tooltips and dialogs anchor to. If row 0 has no
                 * bound view holder, or that holder does not implement OnBoardingViewProvider, the
                 * safe cast gives the provider null.
                 */
                private const val ITEM_POSITION_FOR_ON_BOARDING = 0
        }

        /**
         * These lifecycle overrides do not call super, so any base-class handling of these events
         * is skipped here.
         */
        override fun onCreate(owner: LifecycleOwner) {

        }

        override fun onStart(owner: LifecycleOwner) {

        }

        override fun onStop(owner: LifecycleOwner) {

        }

        override fun onDestroy(owner: LifecycleOwner) {

        }

        /**
         * rankPage is ignored, and the same load runs for every page value.
         */
        override fun loadData(rankPage: Int?) {
                viewModel.loadChallenges()
        }

        override fun onDataArrived(uiModel: AnonymousJoinedChallengesUiModel) {
                // The whole list is replaced and fully rebound, with no item-level diffing.
                adapter.items = uiModel.challenges
                adapter.notifyDataSetChanged()

                // post defers the work until after the pending rebind. Row 0 is scrolled into view
                // first, so its view holder can exist when the first step looks it up.
                challengesRecyclerView.post {
                        challengesRecyclerView.scrollToPosition(0)
                        processOnBoarding()
                }
        }

        override fun onPause(owner: LifecycleOwner) {

        }


        /**
         * This is a lifecycle gate. When the owner is below minimumCurrentState, the method only
         * sets onPause and returns, before any step is fetched.
         */
        override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
                if (!lifecycle.currentState.isAtLeast(minimumCurrentState)) {
                        onBoardingProcess.onPause = true
                        return
                }

                val step = onBoardingProcess.getStep()
                // This log runs for every call, including the final one where the step is null.
                Logs.reportToFirebase("Anonymous | step == $step")
                step?.let { currentOnBoardingStep ->
                        when (currentOnBoardingStep.onBoardingStepType) {
                                OnBoardingDisplayType.ACTION -> {
                                        handleOnBoardingAction(currentOnBoardingStep.onBoardingStep)
                                }
                                else -> {
                                        // Every type other than ACTION is shown here. The anchor
                                        // is looked up fresh on each call, so it is null when row
                                        // 0 is off-screen or not yet bound.
                                        onBoardingProvider.show(
                                            context = requireContext(),
                                            step = currentOnBoardingStep,
                                            viewProvider = challengesRecyclerView.findViewHolderForAdapterPosition(
                                                ITEM_POSITION_FOR_ON_BOARDING
                                            ) as? OnBoardingViewProvider,
                                            fragmentManager = childFragmentManager,
                                            listener = object : OnBoardingProvider.Listener {
                                                    // Clicking OK is what asks for the next step, so the
                                                    // steps advance one click at a time.
                                                    override fun onOkCLicked() {
                                                            processOnBoarding()
                                                    }

                                                    override fun onDisplayed() {
                                                            // The listener is registered with
                                                            // OnBoardingProviderListeners only once the popup
                                                            // has actually been displayed.
                                                            OnBoardingProviderListeners.addOnBoardingListener(this)
                                                    }
                                            },
                                        )
                                }
                        }
                } ?: run {
                        // An empty list passes null. A non-OpenChallenge first item throws
                        // ClassCastException.
                        val openChallenge = adapter.items.getOrNull(0) as OpenChallenge?
                        callback.onBoardingSectionFinished(
                                onBoardingProcess.onBoardingSection,
                                openChallenge
                        )
                }
        }

        /**
         * Only SHOW_AVATARS_ANIMATION is handled. Any other action step does nothing and does not
         * call processOnBoarding, so no further step is requested from here.
         */
        private fun handleOnBoardingAction(onBoardingStep: OnBoardingStep) {
                when (onBoardingStep) {
                        OnBoardingStep.SHOW_AVATARS_ANIMATION -> {
                                val animationListener = object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {
                                        }

                                        // The animation view is hidden and the next step is
                                        // requested only when playback ends. onAnimationCancel
                                        // does neither.
                                        override fun onAnimationEnd(animation: Animator) {
                                                lottieAnimationView.visibility = View.GONE
                                                processOnBoarding()
                                        }

                                        override fun onAnimationCancel(animation: Animator) {

                                        }

                                        override fun onAnimationRepeat(animation: Animator) {

                                        }
                                }
                                lottieAnimationView.addAnimatorListener(animationListener)
                                lottieAnimationView.visibility = View.VISIBLE
                                lottieAnimationView.playAnimation()
                        }
                        else -> {

                        }
                }
        }

}
