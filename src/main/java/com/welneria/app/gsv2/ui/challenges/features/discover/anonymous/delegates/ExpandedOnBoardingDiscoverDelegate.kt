/*
 * Drives an on-boarding section over a discover list cut to at most three anonymous challenges,
 * stepping through tooltips, scrolls and a photo permission request. onDataArrived fills the
 * adapter and posts the first processOnBoarding call. Each step either runs an action or shows a
 * tooltip anchored on a list item, and a tooltip OK, a settled scroll or a permission grant calls
 * processOnBoarding again for the next step. When the process yields no step, the section is
 * reported finished to the callback.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import app.ui.onboarding.OnBoardingProviderListeners
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesUiModel
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.padding
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection

class ExpandedOnBoardingDiscoverDelegate(
    callback: OnBoardingDiscoverDelegateCallback,
    onBoardingSection: OnBoardingSection,
    private val mixpanelAnalytics: MixpanelTracker,
) : OnBoardingDiscoverDelegate(callback, onBoardingSection) {

    companion object {
        /**
         * The adapter holds at most this many items. The finish path hands over the item at
         * ITEM_POSITION_FOR_ON_BOARDING_2 (2), or null when there are fewer than three.
         */
        private const val MAX_ITEMS_FOR_ON_BOARDING = 3
        private const val ITEM_POSITION_FOR_ON_BOARDING = 0
        private const val ITEM_POSITION_FOR_ON_BOARDING_2 = 2
    }

    /**
     * Picks the tooltip anchor: the view holder at position 0 for PHOTO_CHALLENGE, the one at
     * position 2 for the four later steps, and an exception for any other step. The holder found
     * must implement OnBoardingViewProvider, or the cast fails.
     */
    private fun getOnBoardingViewProvider(onBoardingStep: OnBoardingStep): OnBoardingViewProvider {
        return when (onBoardingStep) {
            OnBoardingStep.PHOTO_CHALLENGE -> {
                callback.provideRecyclerView().apply {
                    // Scrolls back to the first item before looking up its holder, so the anchor
                    // is the top of the list.
                    scrollToPosition(ITEM_POSITION_FOR_ON_BOARDING)
                }.findViewHolderForAdapterPosition(ITEM_POSITION_FOR_ON_BOARDING) as OnBoardingViewProvider
            }
            OnBoardingStep.CHALLENGE_FORMAT,
            OnBoardingStep.EXPLORE_CHALLENGE,
            OnBoardingStep.TRY_FIRST_CHALLENGE,
            OnBoardingStep.UPLOAD_PHOTO -> {
                callback.provideRecyclerView()
                    .findViewHolderForAdapterPosition(ITEM_POSITION_FOR_ON_BOARDING_2) as OnBoardingViewProvider
            }
            else -> throw IllegalStateException("Unsupported $onBoardingStep")
        }
    }

    private fun handleOnBoardingAction(onBoardingStep: OnBoardingStep) {
        when (onBoardingStep) {
            OnBoardingStep.SCROLL_TO_BOTTOM -> {
                callback.provideRecyclerView().apply {
                    // Removing before adding keeps a single registration if this step is handled
                    // again before an earlier scroll has settled.
                    removeOnScrollListener(scrollListener)
                    addOnScrollListener(scrollListener)
                    // No step is requested here. The next one is processed by scrollListener once
                    // this smooth scroll comes to rest.
                    smoothScrollToPosition(ITEM_POSITION_FOR_ON_BOARDING_2)
                }
            }
            OnBoardingStep.REQUEST_PERMISSION -> requestPermission()
            else -> {
            }
        }
    }

    fun requestPermission() {
        requestPermission(ExpandedBoardingPermissionListener())
    }

    /**
     * Acts once per smooth scroll. On reaching the idle state it detaches itself, so later user
     * scrolls do not advance the on-boarding, and then it processes the next step.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                callback.provideRecyclerView().removeOnScrollListener(this)
                processOnBoarding()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDataArrived(data: AnonymousDiscoverChallengesUiModel) {
        // For example, seven challenges become the first three, while two challenges are kept as
        // they are.
        adapter.items = if (data.anonymousOpenChallenges.size > MAX_ITEMS_FOR_ON_BOARDING) {
            data.anonymousOpenChallenges.take(MAX_ITEMS_FOR_ON_BOARDING)
        } else data.anonymousOpenChallenges
        adapter.notifyDataSetChanged()
        callback.provideRecyclerView().apply {
            // With the extra bottom padding and clipToPadding off, items can scroll into the
            // padded area instead of being cut off at its edge.
            padding(bottom = 225.dpToPx())
            clipToPadding = false
            // Posting defers the first step to a later turn of the UI thread, after the data
            // change has been handed to the list, so the new items can be laid out before a holder
            // is looked up.
            post {
                processOnBoarding()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // NO-OP
    }

    override fun onPause(owner: LifecycleOwner) {
        // NO-OP
    }

    override fun onStop(owner: LifecycleOwner) {
        // NO-OP
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // NO-OP
    }

    override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
        // When the lifecycle is below the required state, no step is taken. Instead, onPause is
        // set on the shared process and the method returns.
        if (!callback.provideLifecycle().currentState.isAtLeast(minimumCurrentState)) {
            onBoardingProcess.onPause = true
            return
        }
        val onBoarding = onBoardingProcess.getStep()
        if (onBoarding != null) {
            when (onBoarding.onBoardingStepType) {
                // ACTION steps run without a tooltip. Every other display type shows a tooltip
                // over the item chosen by getOnBoardingViewProvider.
                OnBoardingDisplayType.ACTION -> handleOnBoardingAction(onBoarding.onBoardingStep)
                else -> callback.provideTooltipProvider().show(
                    callback.provideContext(),
                    onBoarding,
                    getOnBoardingViewProvider(onBoarding.onBoardingStep),
                    callback.provideFragmentManager(),
                    object : OnBoardingProvider.Listener {
                        override fun onOkCLicked() {
                            // OK on UPLOAD_PHOTO opens the permission request instead of moving
                            // on. The flow then resumes from permissionGranted in
                            // ExpandedBoardingPermissionListener.
                            if (onBoarding.onBoardingStep == OnBoardingStep.UPLOAD_PHOTO) {
                                requestPermission()
                            } else {
                                processOnBoarding()
                            }
                        }

                        override fun onDisplayed() {
                            OnBoardingProviderListeners.addOnBoardingListener(this)
                        }
                    }
                )
            }
        } else {
            // A null step means the section is done, and the challenge at position 2 (null when the
            // list is shorter) is handed over as its result.
            val adapterOpenChallenge = adapter.items.getOrNull(ITEM_POSITION_FOR_ON_BOARDING_2) as OpenChallenge?
            callback.onBoardingSectionFinished(onBoardingProcess.onBoardingSection, adapterOpenChallenge)
        }
    }

    /**
     * Allow and denial are only tracked as Mixpanel onboarding events. A grant resumes the
     * section, and Later leaves it where it is.
     */
    inner class ExpandedBoardingPermissionListener : OnBaseActivityListener {
        override fun onAllowClicked() {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    eventName = "onboarding",
                    map = mapOf(
                        "onboarding_stage" to "upload",
                        "ui_name" to "access_photos_permission",
                        "ui_type" to "bottom_sheet",
                        "ui_action" to "button_allow_access"
                    )
                )
            )
        }

        override fun permissionDenied() {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    eventName = "onboarding",
                    map = mapOf(
                        "onboarding_stage" to "upload",
                        "ui_name" to "access_photos_permission_oops",
                        "ui_type" to "screen_pop",
                        "ui_action" to "button_ok"
                    )
                )
            )
        }

        override fun permissionGranted() {
            // Remove the shown FindChallengeDialog and continue the on-boarding
            val fragment = callback.provideFragmentManager().findFragmentByTag("FindChallengeDialog")
            // The section continues only if a fragment tagged FindChallengeDialog is found.
            // Without one, a grant does not call processOnBoarding.
            if (fragment != null) {
                with(callback.provideFragmentManager().beginTransaction()) {
                    remove(fragment)
                    commit()
                }
                // Passing CREATED lets the next step run as long as the lifecycle is at least
                // CREATED.
                processOnBoarding(Lifecycle.State.CREATED)
            }
        }

        override fun onLaterClicked() {
            // NO-OP
        }
    }
}
