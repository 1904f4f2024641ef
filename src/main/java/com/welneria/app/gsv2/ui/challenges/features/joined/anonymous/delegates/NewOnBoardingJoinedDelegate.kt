/*
 * Runs the onboarding steps of a section over the anonymous joined-challenges list and reports
 * progress to Mixpanel and view-model logs. loadData requests the practice challenge for a rank
 * page. onDataArrived fills the adapter, tags it with the current section, shows the list and
 * posts the first processOnBoarding call. Each step is either an ACTION handled here (reload, wait
 * for a claim-reward tap, play the avatar animation) or a TOOLTIP or DIALOG shown through
 * onBoardingProvider and anchored to row 0. A popup's display or click handler, the animation's
 * end or the claim tap requests the next step. When getStep returns null, the first challenge, or
 * null for an empty list, goes to callback.onBoardingSectionFinished.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesAdapter
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesUiModel
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.logs.model.DialogDisplayedLog
import app.logs.model.UserClickLog
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep

/**
 * mixpanelAnalytics receives every "new_onboarding" event this delegate sends. Each event carries
 * viewModel.onBoardingUserId as member_id.
 */
class NewOnBoardingJoinedDelegate(
        onBoardingSection: OnBoardingSection,
        onBoardingProvider: OnBoardingProvider,
        callback: OnBoardingJoinedDelegateCallback,
        val mixpanelAnalytics: MixpanelTracker
) : OnBoardingJoinedDelegate(
        onBoardingSection,
        onBoardingProvider,
        callback
) {

        companion object {
                /**
                 * Adapter position whose view holder is used as the onboarding anchor, through
                 * onBoardingViewProvider.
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

        /**
         * super runs first, then the bottom bar is hidden on every resume while this delegate is
         * active.
         */
        override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                callback.hideBottomBar()
        }

        override fun onPause(owner: LifecycleOwner) {

        }

        override fun onStop(owner: LifecycleOwner) {

        }

        override fun onDestroy(owner: LifecycleOwner) {

        }

        /**
         * rankPage is passed straight through. REFRESH_CHALLENGES calls loadData() with no
         * argument.
         */
        override fun loadData(rankPage: Int?) {
                viewModel.loadPracticeChallenge(rankPage)
        }

        /**
         * Re-tags the adapter with the current section and rebinds all rows without replacing the
         * items.
         */
        override fun updateListContent() {
                adapter.currentSection = onBoardingProcess.onBoardingSection
                adapter.notifyDataSetChanged()
        }

        /**
         * The section is set before notifyDataSetChanged so that the rebind sees it. The list is
         * made visible again here, which undoes the GONE set by REFRESH_CHALLENGES or
         * MY_FIRST_CHALLENGE_GIFT.
         */
        override fun onDataArrived(uiModel: AnonymousJoinedChallengesUiModel) {
                adapter.items = uiModel.challenges
                adapter.currentSection = onBoardingProcess.onBoardingSection
                adapter.notifyDataSetChanged()

                challengesRecyclerView.visibility = View.VISIBLE

                challengesRecyclerView.post {
                        // The gate here is CREATED, so the first step runs whenever the owner is
                        // at least CREATED when the post executes. A lower state sets onPause
                        // instead.
                        processOnBoarding(Lifecycle.State.CREATED)
                }
        }

        /**
         * When the owner is below minimumCurrentState, only onPause is set, and no step is fetched
         * or shown.
         */
        override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
                if (!lifecycle.currentState.isAtLeast(minimumCurrentState)) {
                        onBoardingProcess.onPause = true
                        return
                }


                onBoardingProcess.getStep()?.let { currentOnBoardingStep ->
                        when (currentOnBoardingStep.onBoardingStepType) {
                                OnBoardingDisplayType.ACTION -> {
                                        handleOnBoardingAction(currentOnBoardingStep.onBoardingStep)
                                }
                                OnBoardingDisplayType.TOOLTIP, OnBoardingDisplayType.DIALOG -> {
                                        // The prompt view is hidden before this step's popup is
                                        // shown.
                                        if (currentOnBoardingStep.onBoardingStep == OnBoardingStep.GET_BONUS_EXPOSURE_WHILE_VOTING) {
                                                callback.hidePromptView()
                                        }
                                        // The list is hidden behind the gift popup. It becomes
                                        // visible again only when new data reaches onDataArrived.
                                        if (currentOnBoardingStep.onBoardingStep == OnBoardingStep.MY_FIRST_CHALLENGE_GIFT) {
                                                challengesRecyclerView.visibility = View.GONE
                                        }
                                        // viewProvider is read through the getter on each call, so
                                        // it reflects whatever is bound at row 0 right now, or
                                        // null.
                                        onBoardingProvider.show(
                                            context = requireContext(),
                                            step = currentOnBoardingStep,
                                            viewProvider = onBoardingViewProvider,
                                            fragmentManager = childFragmentManager,
                                            listener = object : OnBoardingProvider.Listener {
                                                    // A click does not always advance.
                                                    // handleOnBoardingPopupClick decides per step
                                                    // whether and when processOnBoarding runs.
                                                    override fun onOkCLicked() {
                                                            handleOnBoardingPopupClick(
                                                                    currentOnBoardingStep.onBoardingStep
                                                            )
                                                    }

                                                    override fun onDisplayed() {
                                                            handleOnBoardingPopupDisplayed(
                                                                    currentOnBoardingStep.onBoardingStep
                                                            )
                                                    }
                                            }
                                        )
                                }
                                else -> {
                                }
                        }
                } ?: run {
                        // An empty list yields null. A first item that is not an OpenChallenge
                        // makes the cast throw ClassCastException.
                        val openChallenge =
                                if (adapter.items.isNotEmpty()) adapter.items.first() as OpenChallenge else null
                        callback.onBoardingSectionFinished(
                                onBoardingProcess.onBoardingSection,
                                openChallenge
                        )
                }
        }

        /**
         * Returns false only for the PracticeChallengeEnded section. Every other section reports
         * that it needs loaded data.
         */
        override fun requiresLoadedData(): Boolean {
                return onBoardingProcess.onBoardingSection !is OnBoardingSection.NewOnBoardingSection.PracticeChallengeEnded
        }

        /**
         * Handles the moment a popup appears. Only DISCOVER_NEW_CHALLENGES advances here. Every
         * other step waits for its click handler.
         */
        private fun handleOnBoardingPopupDisplayed(onBoardingStep: OnBoardingStep) {
                when (onBoardingStep) {
                        OnBoardingStep.DISCOVER_NEW_CHALLENGES -> {
                                // This event is sent when the popup is displayed, not on a click,
                                // even though it carries the button_click and got_it values.
                                mixpanelAnalytics.trackEvent(
                                        AnalyticsEvent(
                                                eventName = "new_onboarding",
                                                map = mapOf(
                                                        "onboarding_stage" to "challenge_ended",
                                                        "ui_name" to "rewards_pop",
                                                        "ui_type" to "button_click",
                                                        "ui_action" to "got_it",
                                                        "member_id" to viewModel.onBoardingUserId
                                                )
                                        )
                                )

                                processOnBoarding()
                        }
                        // The dialog impression is only reported here. Advancing for this step
                        // happens in the click handler, after finishOnboarding.
                        OnBoardingStep.MY_FIRST_CHALLENGE_GIFT -> {
                                viewModel.sendReport(
                                        DialogDisplayedLog(
                                                "MyFirstChallengeWelcomeGiftDialog"
                                        )
                                )
                        }
                        else -> {}
                }
        }

        /**
         * Handles a click on a popup. GET_BONUS_EXPOSURE_WHILE_VOTING and
         * OTHER_PHOTOGRAPHERS_VOTED track an event and then advance. DISCOVER_NEW_CHALLENGES does
         * nothing, and MY_FIRST_CHALLENGE_GIFT advances only after finishOnboarding. Any other
         * step advances with no tracking.
         */
        private fun handleOnBoardingPopupClick(onBoardingStep: OnBoardingStep) {
                when (onBoardingStep) {
                        OnBoardingStep.GET_BONUS_EXPOSURE_WHILE_VOTING -> {

                                mixpanelAnalytics.trackEvent(
                                        AnalyticsEvent(
                                                eventName = "new_onboarding",
                                                map = mapOf(
                                                        "onboarding_stage" to "voting",
                                                        "ui_name" to "exposure_bonus",
                                                        "ui_type" to "tutorial_pop",
                                                        "ui_action" to "button_vote",
                                                        "member_id" to viewModel.onBoardingUserId
                                                )
                                        )
                                )

                                processOnBoarding()
                        }
                        // This is left empty because the display handler already requested the
                        // next step for this popup.
                        OnBoardingStep.DISCOVER_NEW_CHALLENGES -> {
                        }
                        OnBoardingStep.OTHER_PHOTOGRAPHERS_VOTED -> {

                                mixpanelAnalytics.trackEvent(
                                        AnalyticsEvent(
                                                eventName = "new_onboarding",
                                                map = mapOf(
                                                        "onboarding_stage" to "ranking",
                                                        "ui_name" to "ranking_on_joined",
                                                        "ui_type" to "button_click",
                                                        "ui_action" to "view_ranking",
                                                        "member_id" to viewModel.onBoardingUserId
                                                )
                                        )
                                )

                                processOnBoarding()
                        }
                        OnBoardingStep.MY_FIRST_CHALLENGE_GIFT -> {
                                // okText is null when the fragment has no context, and the report
                                // then reads "btn: null" because a null value is printed as null
                                // in a string template.
                                val okText = fragment.context?.getString(
                                        R.string.dialog_my_first_challenge_completed_got_it_button
                                )
                                viewModel.sendReport(UserClickLog("btn: $okText"))
                                // The Mixpanel event and the next step both run only inside the
                                // lambda given to finishOnboarding, never directly from this
                                // click.
                                viewModel.finishOnboarding {

                                        mixpanelAnalytics.trackEvent(
                                                AnalyticsEvent(
                                                        eventName = "new_onboarding",
                                                        map = mapOf(
                                                                "onboarding_stage" to "challenge_ended",
                                                                "ui_name" to "discover_pop",
                                                                "ui_type" to "discover_pop",
                                                                "ui_action" to "impression",
                                                                "member_id" to viewModel.onBoardingUserId
                                                        )
                                                )
                                        )

                                        processOnBoarding()
                                }
                        }
                        else -> {
                                // Steps without their own branch advance immediately and send no
                                // analytics.
                                processOnBoarding()
                        }
                }
        }

        /**
         * Handles ACTION steps. Each branch chooses how the chain resumes: through the data path,
         * a row tap or the end of the animation. Unlisted actions do nothing and request no next
         * step.
         */
        private fun handleOnBoardingAction(onBoardingStep: OnBoardingStep) {
                when (onBoardingStep) {
                        // The list is hidden and data is reloaded. The chain continues when the
                        // new data reaches onDataArrived, which shows the list and calls
                        // processOnBoarding again.
                        OnBoardingStep.REFRESH_CHALLENGES -> {
                                challengesRecyclerView.visibility = View.GONE
                                loadData()
                        }
                        OnBoardingStep.DISCOVER_COMPLETED_CHALLENGE -> {
                                // This step does not advance by itself. It replaces the adapter's
                                // listener and waits for the user to tap claim on a row.
                                adapter.listener = object :
                                        AnonymousJoinedChallengesAdapter.Listener {
                                        override fun onClaimRewardsClicked() {
                                                val claimRewardText =
                                                        fragment.context?.getString(R.string.anonymous_joined_challenge_completed_button_claim)
                                                // The click report is sent only when the string
                                                // resolves. The event and the next step run even if
                                                // the fragment has no context.
                                                claimRewardText?.let {
                                                        viewModel.sendReport(UserClickLog("btn: $it"))
                                                }

                                                mixpanelAnalytics.trackEvent(
                                                        AnalyticsEvent(
                                                                eventName = "new_onboarding",
                                                                map = mapOf(
                                                                        "onboarding_stage" to "challenge_ended",
                                                                        "ui_name" to "challenge_ended_joined",
                                                                        "ui_type" to "button_click",
                                                                        "ui_action" to "claim_reward",
                                                                        "member_id" to viewModel.onBoardingUserId
                                                                )
                                                        )
                                                )

                                                processOnBoarding()
                                        }
                                }
                        }
                        OnBoardingStep.SHOW_AVATARS_ANIMATION -> {
                                val animationListener = object : Animator.AnimatorListener {
                                        // The impression event fires when playback starts. The
                                        // next step is requested only in onAnimationEnd, after the
                                        // view is hidden.
                                        override fun onAnimationStart(animation: Animator) {
                                                mixpanelAnalytics.trackEvent(
                                                        AnalyticsEvent(
                                                                eventName = "new_onboarding",
                                                                map = mapOf(
                                                                        "onboarding_stage" to "voting",
                                                                        "ui_name" to "practice_vote",
                                                                        "ui_type" to "voting_animation",
                                                                        "ui_action" to "impression",
                                                                        "member_id" to viewModel.onBoardingUserId
                                                                )
                                                        )
                                                )
                                        }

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
                        else -> {}
                }
        }

        /**
         * Each read does a fresh lookup at row 0. It returns null when that row is not bound or
         * its holder is not an OnBoardingViewProvider.
         */
        private val onBoardingViewProvider: OnBoardingViewProvider?
                get() = challengesRecyclerView.findViewHolderForAdapterPosition(
                        ITEM_POSITION_FOR_ON_BOARDING
                ) as? OnBoardingViewProvider

}
