/*
 * Runs the onboarding steps on the anonymous discover screen. Each call to processOnBoarding reads
 * the current step from onBoardingProcess and routes it by display type: a tooltip on the first
 * challenge card, a photo-source bottom sheet, or a join-button listener on the cards. User
 * actions call processOnBoarding again, while cancelling, choosing later or denying permission
 * call rollbackStep. When getStep returns null, the section is reported finished with the first
 * listed challenge and whether stock photos were picked. Each user choice is also tracked as a
 * "new_onboarding" event carrying the onboarding user id.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.gsv2.ui.challenges.features.common.views.AnonymousChallengeView
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesUiModel
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.onboarding.views.tooltip.SimpleTooltip
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PickPhotoSourceBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge
import com.welneria.app.gsv2.utilities.extensions.delayOnLifecycle
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import app.onboarding.model.PhotoSource
import kotlinx.coroutines.Job

/**
 * Only a DiscoverPracticeChallenge section is reported as finished; the process still runs other
 * section types, but their completion is dropped.
 */
class NewOnBoardingDiscoverDelegate(
    callback: OnBoardingDiscoverDelegateCallback,
    onBoardingSection: OnBoardingSection,
    val mixpanelAnalytics: MixpanelTracker
) : OnBoardingDiscoverDelegate(callback, onBoardingSection) {

    companion object {
        /**
         * The tooltip anchors to this adapter position, the same card that firstOrNull hands over
         * when the section finishes.
         */
        private const val ITEM_POSITION_FOR_ON_BOARDING = 0
    }

    /**
     * Kept so a join click can dismiss a tooltip that is still on screen.
     */
    private var discoverChallengeTooltip: SimpleTooltip? = null

    /**
     * The pending delayed tooltip. It is cancelled before a new one is scheduled and on a join
     * click, so a tooltip cannot appear after the user has already joined.
     */
    private var discoverChallengeDelayJob: Job? = null

    /**
     * This value is given to the bottom sheet when it opens, and it sets the stock flag when the
     * section finishes; it starts as DEVICE.
     */
    private var uploadSourceMode: PhotoSource = PhotoSource.DEVICE


    /**
     * Attached to the sheet shown for the UPLOAD_PHOTO step.
     */
    private val pickSourceListener = object : PickPhotoSourceBottomSheet.Listener {
        override fun onCancelled() {
            // Dismissing the sheet steps the process back instead of moving on.
            onBoardingProcess.rollbackStep()
        }

        override fun onOptionPicked(mode: PhotoSource) {
            uploadSourceMode = mode
            when (mode) {
                PhotoSource.DEVICE -> {
                    // Device photos need permission first. The flow only continues from the
                    // listener's permissionGranted.
                    requestPermission(NewOnBoardingPermissionListener())
                }
                PhotoSource.STOCK -> {
                    // Stock photos need no permission, so processing continues at once with the
                    // default RESUMED minimum.
                    processOnBoarding()
                }

                // This choice does not continue the flow here; only the view model and analytics
                // record it.
                PhotoSource.WELNERIA -> {}
            }

            // The view model records every mode, including WELNERIA, after the branch above has
            // run.
            callback.provideViewModel().setOnBoardingPhotoSource(mode)
            val uiAction = when(mode) {
                PhotoSource.DEVICE -> "choose_device"
                PhotoSource.STOCK -> "pick_stock"
                PhotoSource.WELNERIA -> "pick_welneria"
            }
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "new_onboarding",
                    mapOf(
                        "onboarding_stage" to "join_first_challenge",
                        "ui_name" to "choose_photo",
                        "ui_type" to "challenge_on_discover",
                        "ui_action" to uiAction,
                        "member_id" to callback.provideViewModel()
                            .getOnBoardingUserId(),
                    )
                )
            )
        }
    }


    /**
     * For JOIN_PRACTICE_CHALLENGE, this replaces the adapter's card listener so that tapping join
     * moves onboarding on; other steps are ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleOnBoardingAction(step: OnBoardingStep) {
        when (step) {
            OnBoardingStep.JOIN_PRACTICE_CHALLENGE -> {
                adapter.listener = object : AnonymousChallengeView.Listener {
                    override fun onJoinClick() {
                        // The user acted before or during the tooltip, so the delayed tooltip is
                        // cancelled and any visible one is closed.
                        discoverChallengeDelayJob?.cancel()
                        if (discoverChallengeTooltip?.isShowing == true)
                            discoverChallengeTooltip?.dismiss(null)
                        mixpanelAnalytics.trackEvent(
                            AnalyticsEvent(
                                "new_onboarding",
                                mapOf(
                                    "onboarding_stage" to "join_first_challenge",
                                    "ui_name" to "photo_challenge",
                                    "ui_type" to "challenge_on_discover",
                                    "ui_action" to "join_now",
                                    "member_id" to callback.provideViewModel()
                                        .getOnBoardingUserId(),
                                )
                            )
                        )
                        processOnBoarding()

                    }
                }
                // Rebinds every row after swapping the listener.
                adapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    /**
     * Only UPLOAD_PHOTO opens a sheet, preset with the last chosen uploadSourceMode.
     */
    private fun handleOnBoardingDialog(step: OnBoardingStep) {
        when (step) {
            OnBoardingStep.UPLOAD_PHOTO -> {
                val listener =
                    PickPhotoSourceBottomSheet.newInstance(ToPracticeChallenge(uploadSourceMode))
                listener.setListener(pickSourceListener)
                listener.show(callback.provideFragmentManager(), null)
            }
            else -> {}
        }
    }

    private fun handleOnBoardingTooltip(onBoarding: OnBoarding) {
        when (onBoarding.onBoardingStep) {
            OnBoardingStep.DISCOVER_PRACTICE_CHALLENGE -> {
                // This re-enters processOnBoarding immediately with the looser CREATED minimum
                // before the tooltip is scheduled. The tooltip's OK button re-enters it again with
                // RESUMED.
                processOnBoarding(Lifecycle.State.CREATED)
                discoverChallengeDelayJob?.cancel()
                // Wait for the list to lay out before anchoring the tooltip to its first item
                discoverChallengeDelayJob =
                    callback.provideRecyclerView().delayOnLifecycle(1500) {
                        // If row 0 is not laid out after the delay, or its holder is not an
                        // OnBoardingViewProvider, no tooltip is shown and nothing moves on from
                        // here.
                        val holderToAnchor =
                            callback.provideRecyclerView()
                                .findViewHolderForAdapterPosition(
                                    ITEM_POSITION_FOR_ON_BOARDING
                                ) as? OnBoardingViewProvider
                                ?: return@delayOnLifecycle

                        // showTooltip may return null, and only a non-null tooltip is kept for
                        // later dismissal.
                        callback.provideTooltipProvider()
                            .showTooltip(
                                callback.provideContext(),
                                onBoarding,
                                holderToAnchor,
                                object : OnBoardingProvider.Listener {
                                    override fun onOkCLicked() {
                                        processOnBoarding()
                                    }
                                }
                            )?.let { discoverChallengeTooltip = it }
                    }
            }
            else -> {}
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onDataArrived(data: AnonymousDiscoverChallengesUiModel) {
        adapter.items = data.anonymousOpenChallenges
        adapter.notifyDataSetChanged()
        callback.provideRecyclerView().setScrollEnabled(true)
        processOnBoarding()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The bar is hidden on every resume, after the base class has retried any deferred step.
        callback.hideBottomBar()
    }

    /**
     * Processing only runs when the lifecycle is at least at the given state. Otherwise onPause is
     * flagged and the base onResume retries with STARTED. For example, data arriving while the
     * screen is only STARTED is deferred until resume.
     */
    override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
        if (!callback.provideLifecycle().currentState.isAtLeast(minimumCurrentState)) {
            onBoardingProcess.onPause = true
            return
        }
        // A null step means this section has no steps left.
        onBoardingProcess.getStep()?.let {
            when (it.onBoardingStepType) {
                OnBoardingDisplayType.TOOLTIP -> handleOnBoardingTooltip(it)
                OnBoardingDisplayType.DIALOG -> handleOnBoardingDialog(it.onBoardingStep)
                OnBoardingDisplayType.ACTION -> handleOnBoardingAction(it.onBoardingStep)
                else -> {}
            }
        } ?: run {
            // This is null when the list is empty, and that null is passed on to the host as is.
            val challenge = adapter.items.firstOrNull()
            when (val onBoardingSection = onBoardingProcess.onBoardingSection) {
                is OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge -> {
                    // A copy of the section is reported, with the third argument true only when
                    // STOCK was the last source picked.
                    callback.onBoardingSectionFinished(
                        OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge(
                            onBoardingSection.steps,
                            onBoardingSection.ordinal,
                            uploadSourceMode == PhotoSource.STOCK
                        ),
                        challenge
                    )
                }
                else -> {}
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Inner class so it can reach onBoardingProcess and the analytics tracker; it is passed to
     * requestPermission for the DEVICE choice.
     */
    inner class NewOnBoardingPermissionListener : OnBaseActivityListener {

        /**
         * This only tracks the event; continuation comes from permissionGranted.
         */
        override fun onAllowClicked() {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "new_onboarding",
                    mapOf(
                        "onboarding_stage" to "join_first_challenge",
                        "ui_name" to "choose_photo",
                        "ui_type" to "access_photo_permission",
                        "ui_action" to "allow",
                        "member_id" to callback.provideViewModel()
                            .getOnBoardingUserId(),
                    )
                )
            )
        }

        override fun onLaterClicked() {
            // The step is rolled back before tracking, the same as when the sheet is cancelled.
            onBoardingProcess.rollbackStep()
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "new_onboarding",
                    mapOf(
                        "onboarding_stage" to "join_first_challenge",
                        "ui_name" to "choose_photo",
                        "ui_type" to "access_photo_permission",
                        "ui_action" to "later",
                        "member_id" to callback.provideViewModel()
                            .getOnBoardingUserId(),
                    )
                )
            )
        }

        override fun permissionGranted() {
            // The CREATED minimum lets the flow continue even if the screen is not yet RESUMED
            // when the grant arrives.
            processOnBoarding(Lifecycle.State.CREATED)
        }

        override fun permissionDenied() {
            // Denial rolls back without an analytics event.
            onBoardingProcess.rollbackStep()

        }
    }
}
