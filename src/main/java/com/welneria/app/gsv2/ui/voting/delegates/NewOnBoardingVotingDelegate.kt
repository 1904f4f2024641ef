/*
 * Runs the tooltip-led practice-voting tutorial on the scroll voting screen. When data loads, it
 * disables Done, scrolls to the first image and asks the shared OnBoardingProcess for the next
 * step. Each TOOLTIP step is shown through OnBoardingProvider, and the tooltip's displayed and OK
 * events feed back into vote toggling, vote gating, analytics and the Done button. Vote progress
 * reported through updateOnBoardingVotingProgress dismisses the current tooltip and may advance
 * the step. When no step is returned, the activity is told the section is finished. currentTooltip
 * is the state shared by the gating lambda and the Done handler.
 */
package com.welneria.app.gsv2.ui.voting.delegates

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.onboarding.views.tooltip.SimpleTooltip
import com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter
import com.welneria.app.gsv2.ui.voting.recyclerviews.viewholders.ScrollViewHolder
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep

class NewOnBoardingVotingDelegate(
    section: OnBoardingSection,
    mixpanelAnalytics: MixpanelTracker,
    onBoardingProvider: OnBoardingProvider,
    callback: OnBoardingVotingDelegateCallback
) : OnBoardingVotingDelegate(section, mixpanelAnalytics, onBoardingProvider, callback) {

    /**
     * Holds the last tooltip returned by showTooltip. The voting lambda and the Done handler read
     * it when they run, not when they are installed. Only dismissCurrentTooltip clears it.
     */
    private var currentTooltip: SimpleTooltip? = null

    @SuppressLint("MissingSuperCall")
    override fun reportDoneClick() {
        // Intentionally empty: the base done event is not sent for the new onboarding
    }

    override fun onDataLoaded() {
        // Done stays disabled until a DO_FIVE_VOTES or DONE_VOTING tooltip is displayed and
        // enableDoneButton turns it on.
        binding.tvDone.isEnabled = false

        // Posting waits until the list has been laid out, so that
        // findViewHolderForAdapterPosition(0) in getOnBoardingViewProvider has a holder to anchor
        // the PRACTICE_VOTING tooltip.
        binding.rvVotingImages.post {
            binding.rvVotingImages.scrollToPosition(ITEM_POSITION_FOR_ON_BOARDING)
            processOnBoarding()
        }
    }

    /**
     * Handles the OK tap on a tooltip. Only PRACTICE_VOTING reacts: it toggles the first image's
     * vote, rebinds that image's holder, unlocks scrolling, reports the vote and moves to the next
     * step.
     */
    private fun handleOnBoardingTooltipClicked(step: OnBoarding) {
        when (step.onBoardingStep) {
            OnBoardingStep.PRACTICE_VOTING -> {
                val adapter = binding.rvVotingImages.adapter as VotingAdapter
                // Index 0 matches ITEM_POSITION_FOR_ON_BOARDING, so the toggled photo is the item
                // the tooltip is anchored to.
                val votePhoto = adapter.images[0]
                votePhoto.isVoted = !votePhoto.isVoted
                // If the holder is off screen, the as? cast yields null and only the model
                // changes; it is redrawn when next bound.
                val viewHolder = binding.rvVotingImages.findViewHolderForAdapterPosition(ITEM_POSITION_FOR_ON_BOARDING) as? ScrollViewHolder
                viewHolder?.onBind(votePhoto)

                binding.rvVotingImages.setScrollEnabled(true)

                callback.onVotedClicked(votePhoto.imageId)

                // Uses the default RESUMED minimum. A tap while the fragment is below RESUMED only
                // marks the process paused, and the base onResume then retries.
                processOnBoarding()
            }
            else -> { /* no-op */
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // NOOP
    }

    override fun onCreate(owner: LifecycleOwner) {
        // NOOP
    }

    override fun onStart(owner: LifecycleOwner) {
        // NOOP
    }

    override fun onStop(owner: LifecycleOwner) {
        // NOOP
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // NOOP
    }

    /**
     * Below minimumCurrentState, this only sets onPause; the base onResume clears the flag and
     * calls back in with STARTED.
     */
    override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
        // the lifecycle check should be done before
        // getting a step from onBoardingProcess
        if (!(lifecycle.currentState.isAtLeast(minimumCurrentState))){
            onBoardingProcess.onPause = true
            return
        }
        // A null step takes the run branch, which reports the section finished to the hosting
        // VotingActivity; if the host is not a VotingActivity, nothing happens.
        val step = onBoardingProcess.getStep()
        step?.let {
            // Steps of any other display type show nothing and lead to no further call from here.
            if (step.onBoardingStepType == OnBoardingDisplayType.TOOLTIP
            ) {
                // The listener routes display and OK events back into this delegate with the same
                // step, and getAllowDismissValue supplies the dismiss delay.
                val customTooltip: SimpleTooltip? = onBoardingProvider.showTooltip(
                    context = context,
                    step = it,
                    onBoardingView = getOnBoardingViewProvider(step.onBoardingStep),
                    listener = object : OnBoardingProvider.Listener {
                        override fun onDisplayed() {
                            handleOnBoardingTooltipDisplayed(step = it)
                        }

                        override fun onOkCLicked() {
                            handleOnBoardingTooltipClicked(step = it)
                        }
                    },
                    allowDismissAfterMillis = getAllowDismissValue(step.onBoardingStep)
                )
                // A null result leaves currentTooltip pointing at whatever tooltip it held before.
                customTooltip?.apply {
                    currentTooltip = customTooltip
                }
            }
        } ?: run {
            activity?.onBoardingSectionFinished(onBoardingSection = onBoardingProcess.onBoardingSection)
        }
    }

    /**
     * Logs analytics first. It then gates voting for EXPOSURE_BONUS_NEW, DO_FIVE_VOTES and
     * DONE_VOTING, and the last two also enable Done.
     */
    private fun handleOnBoardingTooltipDisplayed(step: OnBoarding){
        trackAnalytics(step = step)
        when (step.onBoardingStep) {
            OnBoardingStep.EXPOSURE_BONUS_NEW -> adjustVotingEligibilityBasedOnTooltip()
            OnBoardingStep.DO_FIVE_VOTES, OnBoardingStep.DONE_VOTING -> {
                adjustVotingEligibilityBasedOnTooltip()
                enableDoneButton(step.onBoardingStep)
            }
            else -> { /* no-op */
            }
        }
    }

    /**
     * The lambda is evaluated whenever the adapter calls it, so it follows currentTooltip as that
     * field changes. With no tooltip, voting is allowed.
     */
    private fun adjustVotingEligibilityBasedOnTooltip(){
        val adapter = binding.rvVotingImages.adapter as VotingAdapter

        adapter.setVotingEnabled {
            currentTooltip?.isAllowedToDismiss() ?: true
        }
    }

    /**
     * After the field is cleared, both gates fall back to true until another tooltip is stored.
     */
    private fun dismissCurrentTooltip(){
        currentTooltip?.dismiss(null)
        currentTooltip = null
    }

    /**
     * Replaces any earlier click listener. Taps are ignored while the current tooltip reports it
     * may not yet be dismissed.
     */
    private fun enableDoneButton(onBoardingStep: OnBoardingStep){
        binding.tvDone.isEnabled = true

        binding.tvDone.setOnClickListener {
            val allowClick = currentTooltip?.isAllowedToDismiss() ?: true
            if (allowClick) {
                presenter.savePracticeVotes()
                presenter.sendVotes(false)

                // The step is the one captured when the listener was set. For DO_FIVE_VOTES, two
                // steps are skipped before processOnBoarding fetches the next one.
                when (onBoardingStep) {
                    OnBoardingStep.GREAT_NEW -> onBoardingProcess.skipStep()
                    OnBoardingStep.DO_FIVE_VOTES -> {
                        onBoardingProcess.skipStep()
                        onBoardingProcess.skipStep()
                    }
                    else -> { /* no-op */
                    }
                }

                processOnBoarding()
            }
        }
    }

    /**
     * Chooses the tooltip anchor: the first item's holder for PRACTICE_VOTING, or the fragment for
     * the four other tooltip steps. Every call sets the session's onBoardingActive flag before the
     * choice, including calls that throw.
     */
    private fun getOnBoardingViewProvider(onBoardingStep: OnBoardingStep): OnBoardingViewProvider {
        AppManager.instance.userSession.onBoardingActive = true
        return when(onBoardingStep) {
            OnBoardingStep.PRACTICE_VOTING -> {
                val viewHolder = binding.rvVotingImages.findViewHolderForAdapterPosition(ITEM_POSITION_FOR_ON_BOARDING)
                // Requires the first item to be laid out and to be an OnBoardingViewProvider; a
                // null or other holder makes this cast throw.
                viewHolder as OnBoardingViewProvider
            }
            OnBoardingStep.EXPOSURE_BONUS_NEW,
            OnBoardingStep.GREAT_NEW,
            OnBoardingStep.DO_FIVE_VOTES,
            OnBoardingStep.DONE_VOTING -> {
                fragment
            }
            else -> {
                // Only the tooltip steps of PracticeVoting, handled above, can be shown by this delegate.
                throw IllegalStateException("Unsupported $onBoardingStep.")
            }
        }
    }

    /**
     * Maps four steps to a ui_action and sends a new_onboarding event with the stored user id. For
     * example, DO_FIVE_VOTES sends exposure_bonus_filling. Other steps send nothing.
     */
    private fun trackAnalytics(step: OnBoarding){
        val actionName: String? = when (step.onBoardingStep){
            OnBoardingStep.EXPOSURE_BONUS_NEW ->{
                "vote_exposure_bonus"
            }
            OnBoardingStep.DO_FIVE_VOTES ->{
                "exposure_bonus_filling"
            }
            OnBoardingStep.PRACTICE_VOTING -> {
                "vote"
            }
            OnBoardingStep.DONE_VOTING -> {
                "done_voting"
            }
            else -> null
        }
        actionName?.let {
            val memberId = onBoardingRepository.getOnBoardingUserId()
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "new_onboarding",
                    mapOf(
                        "onboarding_stage" to "voting",
                        "ui_name" to "practice_vote",
                        "ui_type" to "tutorial_pop",
                        "ui_action" to it,
                        "member_id" to memberId
                    )
                )
            )
        }
    }

    /**
     * Acts only for PracticeVoting and uses the presenter's voted count, ignoring both parameters.
     * At EXPOSURE_BONUS_NEW, the second vote only dismisses the tooltip, while the third dismisses
     * it and advances. At DO_FIVE_VOTES, the fifth vote advances. At DONE_VOTING, the sixth vote
     * only dismisses. GREAT_NEW advances on any call.
     */
    override fun updateOnBoardingVotingProgress(voted: Boolean, fullExposure: Boolean) {
        if (section !is OnBoardingSection.NewOnBoardingSection.PracticeVoting) return
        val currentOnBoardingStep = onBoardingProcess.getCurrentStep()?.onBoardingStep

        val votedPhotosCount = presenter.getAmountOfVotedPhotos()
        if ( currentOnBoardingStep == OnBoardingStep.EXPOSURE_BONUS_NEW && votedPhotosCount == 3
            || currentOnBoardingStep == OnBoardingStep.DO_FIVE_VOTES && votedPhotosCount == 5
            ||  currentOnBoardingStep == OnBoardingStep.GREAT_NEW
            ) {
            dismissCurrentTooltip()
            processOnBoarding()
        }
        else if (currentOnBoardingStep == OnBoardingStep.EXPOSURE_BONUS_NEW && votedPhotosCount == 2
            || currentOnBoardingStep == OnBoardingStep.DONE_VOTING && votedPhotosCount == 6
            ) {
            dismissCurrentTooltip()
        }
    }

    /**
     * These four steps pass 1500 ms as allowDismissAfterMillis; GREAT_NEW and every other step
     * pass 0.
     */
    private fun getAllowDismissValue(onBoardingStep: OnBoardingStep): Long{
        return when(onBoardingStep){
            OnBoardingStep.EXPOSURE_BONUS_NEW,
            OnBoardingStep.DO_FIVE_VOTES,
            OnBoardingStep.PRACTICE_VOTING,
            OnBoardingStep.DONE_VOTING ->{
                DELAY_BEFORE_TOOLTIP_DISMISS_IN_MS
            }
            else -> 0L
        }
    }

    companion object{
        /**
         * Position of the item that anchors the practice-vote tooltip, matching the
         * adapter.images[0] lookup.
         */
        private const val ITEM_POSITION_FOR_ON_BOARDING = 0
        private const val DELAY_BEFORE_TOOLTIP_DISMISS_IN_MS = 1500L
    }
}
