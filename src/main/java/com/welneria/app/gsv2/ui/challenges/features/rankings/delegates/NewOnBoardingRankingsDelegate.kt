/*
 * Runs the onboarding steps on the rankings screen for sections that the factory does not treat as
 * expanded. Each step from the shared OnBoardingProcess is either shown as a dialog or run as an
 * action, and finishing a step calls processOnBoarding again to move on. Ranking data comes in
 * through onDataArrived, which refreshes the header with the onboarding user's entry. During the
 * RANKING_ANIMATION step, onDataArrived keeps reloading pages until none remain. The RecyclerView
 * is set up during construction, so the callback must already return it by then.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings.delegates

import app.onboarding.model.OnBoardingDisplayType
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingStep
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRankingsView
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsUiModel
import com.welneria.app.gsv2.ui.challenges.features.rankings.adapters.RankingPhotosAdapter
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.utilities.extensions.delayOnLifecycle
import com.welneria.app.gsv2.utilities.extensions.find
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.onboarding.models.OnBoardingSection

class NewOnBoardingRankingsDelegate(
    callback: OnBoardingRankingsDelegateCallback,
    onBoardingSection: OnBoardingSection,
    val mixpanelAnalytics: MixpanelTracker
) : OnBoardingRankingsDelegate(callback, onBoardingSection) {

    companion object {
        /**
         * Wait before each reload of the next ranking page during the RANKING_ANIMATION step.
         */
        private const val DELAY_TO_VIEW_RANKING_MS = 1500L
        /**
         * Wait after VIEW_NEW_RANKING starts before the impression event is logged and the next
         * step runs.
         */
        private const val DELAY_AFTER_ANIMATIONS_MS = 2000L
    }

    init {
        // Runs during construction, so provideRecyclerView() must already return the list when the
        // delegate is created.
        initRecyclerView()
    }

    /**
     * Runs ACTION-type steps. RANKING_ANIMATION starts the reload loop that onDataArrived
     * continues. VIEW_NEW_RANKING advances after a delay. Any other action step does nothing here,
     * so processOnBoarding is not called again from this path.
     */
    private fun handleOnBoardingAction(onBoardingStep: OnBoardingStep) {
        when (onBoardingStep) {
            OnBoardingStep.RANKING_ANIMATION -> loadNextRankingPageWithDelay()
            OnBoardingStep.VIEW_NEW_RANKING -> callback.provideRecyclerView().delayOnLifecycle(
                DELAY_AFTER_ANIMATIONS_MS
            ) {
                // The user ID is read when the delayed block runs, not when it is scheduled.
                val userId = callback.provideViewModel().getOnBoardingUserId()
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "new_onboarding",
                        mapOf(
                            "onboarding_stage" to "ranking",
                            "ui_name" to "ranking_page",
                            "ui_type" to "ranking_animation",
                            "ui_action" to "impression",
                            "member_id" to userId
                        )
                    )
                )
                // Advances to the next step only after the delayed impression has been logged.
                processOnBoarding()
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Called from the dialog listener when OK is pressed. For CHALLENGE_ENDED, the next step waits
     * until finishOnboardingChallenge invokes its completion block; any other dialog step advances
     * at once.
     */
    private fun handleOnBoardingDialogClick(onBoardingStep: OnBoardingStep) {
        when (onBoardingStep) {
            OnBoardingStep.CHALLENGE_ENDED -> {
                callback.provideViewModel().finishOnboardingChallenge {
                    val userId = callback.provideViewModel().getOnBoardingUserId()
                    mixpanelAnalytics.trackEvent(
                        AnalyticsEvent(
                            "new_onboarding",
                            mapOf(
                                "onboarding_stage" to "challenge_ended",
                                "ui_name" to "challenge_ended_pop",
                                "ui_type" to "button_click",
                                "ui_action" to "see_my_rank",
                                "member_id" to userId
                            )
                        )
                    )
                    processOnBoarding()
                }
            }
            else -> {
                processOnBoarding()
            }
        }
    }

    private fun initRecyclerView() {
        callback.provideRecyclerView().apply {
            // The decoration gets a lambda, so each layout pass compares against the user ID
            // current at that moment.
            addItemDecoration(MyPhotoItemDecoration { callback.provideViewModel().getOnBoardingUserId() })
            itemAnimator = DefaultItemAnimator().apply {
                changeDuration = 320L
            }
            (adapter as? RankingPhotosAdapter)?.apply {
                myPhotoFrameEnabled = true
                rankNumberEnabled = true
                currentMemberIdProvider = {
                    callback.provideViewModel().getOnBoardingUserId()
                }
            }
        }
    }

    private fun loadNextRankingPageWithDelay() {
        callback.provideRecyclerView().delayOnLifecycle(DELAY_TO_VIEW_RANKING_MS) {
            callback.provideViewModel().reloadRankings(true, callback.provideChallenge())
        }
    }

    /**
     * The header changes only when the onboarding user is among topPhotos; otherwise it keeps its
     * previous values. The entry's votes and rank are passed as strings, and the entry itself as a
     * one-item list.
     */
    private fun updateRankingsView(rankingsUiModel: RankingsUiModel) {
        rankingsUiModel.topPhotos.find {
            it.member.id == callback.provideViewModel().getOnBoardingUserId()
        }?.run {

            callback.provideChallengeRankingsView().setChallengeRankings(
                ChallengeRankingsView.ChallengeRankings(
                    votes.toString(),
                    rank.toString(),
                    listOf(this),
                    true
                )
            )
        }
    }

    /**
     * Each data arrival either schedules another reload or advances. For example, if hasNextPage()
     * returns true twice and then false during RANKING_ANIMATION, two more reloads run, each 1500
     * ms after its data arrived, and then processOnBoarding is called.
     */
    override fun onDataArrived(data: RankingsUiModel) {
        updateRankingsView(data)
        when {
            onBoardingProcess.getCurrentStep()?.onBoardingStep == OnBoardingStep.RANKING_ANIMATION
                    && callback.provideViewModel().hasNextPage() -> loadNextRankingPageWithDelay()
            else -> processOnBoarding()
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

    /**
     * Below minimumCurrentState, the step is not run and onPause is set. The base class's onResume
     * clears the flag and retries with STARTED. For example, a call with the default RESUMED while
     * the lifecycle is only STARTED sets onPause = true, and the step runs on the next resume.
     */
    override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
        if (!callback.provideLifecycle().currentState.isAtLeast(minimumCurrentState)) {
            onBoardingProcess.onPause = true
            return
        }
        // A null step means the section has no steps left, so the callback is told the section
        // finished.
        onBoardingProcess.getStep()?.run {
            when (onBoardingStepType) {
                // Dialog steps advance only through onOkCLicked, which routes the step to
                // handleOnBoardingDialogClick.
                OnBoardingDisplayType.DIALOG -> callback.provideOnBoardingProvider().show(
                    callback.provideContext(),
                    this, fragmentManager = callback.provideFragmentManager(),
                    listener = object : OnBoardingProvider.Listener {
                        override fun onOkCLicked() {
                            handleOnBoardingDialogClick(onBoardingStep)
                        }
                    },
                    challenge = callback.provideChallenge()
                )
                OnBoardingDisplayType.ACTION -> handleOnBoardingAction(onBoardingStep)
                else -> {
                    // no op
                }
            }
        } ?: run {
            callback.onBoardingSectionFinished(onBoardingProcess.onBoardingSection)
        }
    }

    /**
     * Enlarges the onboarding user's item by giving it negative offsets on all four sides; every
     * other item keeps zero offsets. It expects a RankingPhotosAdapter whose items are
     * RankingEntry objects.
     */
    class MyPhotoItemDecoration(val memberId: () -> String?) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // A view being removed can report NO_POSITION (-1), which would not be a valid index
            // into items.
            if (position == RecyclerView.NO_POSITION) return

            with(parent.adapter as RankingPhotosAdapter) {
                // The cast throws if the item at this position is not a RankingEntry.
                val item = items[position] as RankingEntry
                if (item.member.id == memberId()) {
                    // Negative offsets let the member's own photo overlap its neighbours
                    val offset = -GuruUtil.dpToPixel(view.context, 2)
                    outRect.set(offset, offset, offset, offset)
                }
            }
        }
    }
}
