/*
 * Routes an onboarding step to one kind of UI by its display type and records an impression for
 * each step it puts up. show dispatches on onBoardingStepType: tooltips go through displayTooltip,
 * and dialogs go through showDialog, which picks a dedicated dialog for a few steps and an
 * AlertDialog otherwise. Every path that shows something ends in displayed, which sends the
 * analytics event and then calls Listener.onDisplayed. Titles and texts come from the caller or,
 * failing that, from the stepTexts table, and become empty for steps missing from it.
 */
package com.welneria.app.gsv2.ui.onboarding

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FirstChallengeEndedDialog
import com.welneria.app.gsv2.ui.onboarding.dialogs.MyFirstChallengeWelcomeGiftDialog
import com.welneria.app.gsv2.ui.onboarding.dialogs.WelcomeGiftDialog
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository
import com.welneria.app.gsv2.ui.onboarding.views.tooltip.SimpleTooltip
import com.welneria.app.gsv2.utilities.activity
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoarding

/**
 * Shows one guided-onboarding step the way its display type asks: a tooltip at the view the
 * screen's OnBoardingViewProvider gives, a bottom sheet, a dialog, or a prompt notification.
 * ACTION and PAGE steps are run by the screens themselves, so nothing is shown for them.
 * Listener.onOkCLicked runs when the user confirms the step; onDisplayed once it is on screen.
 */
class OnBoardingProvider(
    private val promptNotificationRepository: PromptNotificationRepository,
    private val mixpanelAnalytics: MixpanelTracker,
) {

    /**
     * Each UI wires its own confirm action to onOkCLicked. onDisplayed has an empty default, so
     * implementers only need to override it when they care about impressions.
     */
    interface Listener {
        fun onOkCLicked()

        fun onDisplayed() {}
    }

    /**
     * A null fragmentManager falls back to the activity's own. Title and text replace the step's
     * strings when given; allowDismissAfterMillis keeps a tooltip up for at least that long. The
     * challenge is the one a CHALLENGE_ENDED dialog shows.
     */
    @JvmOverloads
    fun show(
        context: Context?,
        step: OnBoarding,
        viewProvider: OnBoardingViewProvider? = null,
        fragmentManager: FragmentManager? = null,
        listener: Listener? = null,
        title: String? = null,
        text: String? = null,
        allowDismissAfterMillis: Long = 0L,
        challenge: OpenChallenge? = null,
    ) {
        // With no context nothing is shown, no impression is recorded and the listener is never
        // called.
        if (context == null) return
        when (step.onBoardingStepType) {
            // A tooltip step without a viewProvider is skipped silently. The tooltip that
            // displayTooltip returns is dropped here, so callers that must dismiss it later go
            // through showTooltip.
            OnBoardingDisplayType.TOOLTIP -> viewProvider?.let {
                displayTooltip(context, step, it, listener, title, text, allowDismissAfterMillis)
            }
            OnBoardingDisplayType.BOTTOM_SHEET -> {
                // The bottom sheet needs a manager. If none is passed and the context's activity
                // is not a FragmentActivity, this returns before any impression is tracked.
                val manager = fragmentManager ?: context.fragmentManager() ?: return
                OnBoardingBottomSheetDialog.getInstance(
                    title ?: context.stepTitle(step.onBoardingStep),
                    text ?: context.stepText(step.onBoardingStep),
                    context.getString(R.string.on_boarding_ok),
                    OnBoardingBottomSheetDialog.NO_BUTTON_ICON,
                    false,
                    object : OnBoardingBottomSheetDialog.Listener {
                        // Closing the sheet counts as confirming the step.
                        override fun onClose() {
                            listener?.onOkCLicked()
                        }
                    }
                ).show(manager, step.onBoardingStep.name)
                // The impression is recorded as soon as show is called, without waiting for the
                // sheet's transaction to run.
                displayed(step, listener)
            }
            OnBoardingDisplayType.DIALOG -> {
                // The raw fragmentManager is passed on, and showDialog does its own fallback;
                // unlike the bottom sheet, a missing manager does not stop a dialog step.
                showDialog(context, step, fragmentManager, listener, title, text, challenge)
            }
            OnBoardingDisplayType.PROMPT -> {
                // Only LOGIN_AWARD has its own notification; any other PROMPT step sends
                // ON_BOARDING_POINTS. The impression is recorded right after sending.
                promptNotificationRepository.sendNotification(
                    if (step.onBoardingStep == OnBoardingStep.LOGIN_AWARD) PromptNotification.LOGIN_AWARD
                    else PromptNotification.ON_BOARDING_POINTS
                )
                displayed(step, listener)
            }
            // These types get no UI, no impression and no listener call here.
            OnBoardingDisplayType.ACTION, OnBoardingDisplayType.PAGE -> Unit
        }
    }

    /**
     * Shows the step as a tooltip under the anchor view its provider gives. Returns null, and shows
     * nothing, while that view is not attached to a window. A persistent tooltip stays up after it
     * is tapped, until the screen dismisses it.
     */
    @JvmOverloads
    fun showTooltip(
        context: Context?,
        step: OnBoarding,
        onBoardingView: OnBoardingViewProvider?,
        listener: Listener? = null,
        text: String? = null,
        allowDismissAfterMillis: Long = 0L,
        persistent: Boolean = false,
    ): SimpleTooltip? = displayTooltip(
        context, step, onBoardingView, listener, null, text, allowDismissAfterMillis, persistent
    )

    private fun displayTooltip(
        context: Context?,
        step: OnBoarding,
        onBoardingView: OnBoardingViewProvider?,
        listener: Listener?,
        title: String?,
        text: String?,
        allowDismissAfterMillis: Long,
        persistent: Boolean = false,
    ): SimpleTooltip? {
        // A null result tells the caller that nothing was shown and no impression was tracked, so
        // it can try again once the anchor view is attached.
        if (context == null || onBoardingView == null) return null
        val anchor = onBoardingView.provideAnchorView(step.onBoardingStep)
        if (!anchor.isAttachedToWindow) return null
        // The trailing lambda is the tooltip's confirm action, and the tooltip that show() gives
        // back is what the caller receives.
        val tooltip = SimpleTooltip(
            anchor,
            title ?: context.stepTitle(step.onBoardingStep),
            text ?: context.stepText(step.onBoardingStep),
            allowDismissAfterMillis,
            persistent
        ) { listener?.onOkCLicked() }.show()
        displayed(step, listener)
        return tooltip
    }

    private fun showDialog(
        context: Context,
        step: OnBoarding,
        fragmentManager: FragmentManager?,
        listener: Listener?,
        title: String?,
        text: String?,
        challenge: OpenChallenge?,
    ) {
        // A null manager does not end this method: each dedicated dialog below needs a manager,
        // and without one the step falls through to the AlertDialog, which needs only the context.
        val manager = fragmentManager ?: context.fragmentManager()
        val tag = step.onBoardingStep.name
        // The first matching branch wins. For example, CHALLENGE_ENDED with a null challenge skips
        // its dialog and, not being in GIFT_STEPS, ends in the AlertDialog; stepTexts has no entry
        // for it, so title and text are empty unless the caller passed them.
        when {
            step.onBoardingStep == OnBoardingStep.CHALLENGE_ENDED && challenge != null && manager != null ->
                FirstChallengeEndedDialog.getInstance(challenge, object : FirstChallengeEndedDialog.Listener {
                    override fun onSeeMyRankClicked(dialog: FirstChallengeEndedDialog) {
                        // This is the only listener here that dismisses its dialog before
                        // confirming.
                        dialog.dismiss()
                        listener?.onOkCLicked()
                    }
                }).show(manager, tag)
            step.onBoardingStep == OnBoardingStep.MY_FIRST_CHALLENGE_GIFT && manager != null ->
                MyFirstChallengeWelcomeGiftDialog.getInstance(object : MyFirstChallengeWelcomeGiftDialog.Listener {
                    override fun onDismissed() {
                        listener?.onOkCLicked()
                    }
                }).show(manager, tag)
            // The older tour's upload step: the screen removes the dialog (by its tag) once photos may be read.
            step.onBoardingStep == OnBoardingStep.UPLOAD_PHOTO && manager != null ->
                FindChallengeDialog.getInstance(object : FindChallengeDialog.Listener {
                    // The click confirms without dismissing. This branch alone is tagged
                    // FindChallengeDialog.TAG instead of the step name.
                    override fun onUploadPhotoClicked(dialog: FindChallengeDialog) {
                        listener?.onOkCLicked()
                    }
                }).show(manager, FindChallengeDialog.TAG)
            // All three gift steps share WelcomeGiftDialog, each tagged with its own step name.
            step.onBoardingStep in GIFT_STEPS && manager != null ->
                WelcomeGiftDialog.getInstance(object : WelcomeGiftDialog.Listener {
                    override fun onClaimClicked() {
                        listener?.onOkCLicked()
                    }
                }).show(manager, tag)
            else -> AlertDialog.Builder(context)
                .setTitle(title ?: context.stepTitle(step.onBoardingStep))
                .setMessage(text ?: context.stepText(step.onBoardingStep))
                .setCancelable(false)
                .setPositiveButton(R.string.on_boarding_ok) { _, _ -> listener?.onOkCLicked() }
                .show()
        }
        // Reached on every branch, including the AlertDialog, so each dialog step records exactly
        // one impression after its show call.
        displayed(step, listener)
    }

    private fun displayed(step: OnBoarding, listener: Listener?) {
        // Names are lowercased with Kotlin's locale-independent lowercase(); GOALS_INTRODUCTION
        // shown as TOOLTIP gives onboarding_stage "goals_introduction" and ui_type "tooltip".
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "onboarding",
                mapOf(
                    "onboarding_stage" to step.onBoardingStep.name.lowercase(),
                    "ui_type" to step.onBoardingStepType.name.lowercase(),
                    "ui_action" to "impression"
                )
            )
        )
        // The listener hears about the impression only after the event has been tracked.
        listener?.onDisplayed()
    }

    /**
     * Null when the context yields no activity or the activity is not a FragmentActivity.
     */
    private fun Context.fragmentManager(): FragmentManager? =
        (activity as? FragmentActivity)?.supportFragmentManager

    /**
     * A step missing from stepTexts gives an empty string here and in stepText, so its UI shows a
     * blank title or message instead of failing.
     */
    private fun Context.stepTitle(step: OnBoardingStep): String =
        stepTexts(step)?.let { getString(it.first) }.orEmpty()

    private fun Context.stepText(step: OnBoardingStep): String =
        stepTexts(step)?.let { getString(it.second) }.orEmpty()

    /**
     * Title and text of each step shown as a tooltip, bottom sheet or plain dialog.
     */
    private fun stepTexts(step: OnBoardingStep): Pair<Int, Int>? = when (step) {
        // The first resource in each pair is the title and the second is the text. Steps not
        // listed, such as CHALLENGE_ENDED, LOGIN_AWARD and the gift steps, map to null.
        OnBoardingStep.BOOST -> R.string.on_boarding_boost_title to R.string.on_boarding_boost_text
        OnBoardingStep.CHALLENGE_FORMAT -> R.string.on_boarding_challenge_format_title to R.string.on_boarding_challenge_format_text
        OnBoardingStep.DISCOVER_NEW_CHALLENGES -> R.string.on_boarding_discover_new_challenges_title to R.string.on_boarding_discover_new_challenges_text
        OnBoardingStep.DISCOVER_PRACTICE_CHALLENGE -> R.string.on_boarding_discover_practice_challenge_title to R.string.on_boarding_discover_practice_challenge_text
        OnBoardingStep.DONE_VOTING -> R.string.on_boarding_done_voting_title to R.string.on_boarding_done_voting_text
        OnBoardingStep.EXPOSURE_BONUS -> R.string.on_boarding_exposure_bonus_title to R.string.on_boarding_exposure_bonus_text
        OnBoardingStep.EXPOSURE_BONUS_NEW -> R.string.on_boarding_exposure_bonus_new_title to R.string.on_boarding_exposure_bonus_new_text
        OnBoardingStep.FILL -> R.string.on_boarding_fill_title to R.string.on_boarding_fill_text
        OnBoardingStep.GET_BONUS_EXPOSURE -> R.string.on_boarding_get_bonus_exposure_title to R.string.on_boarding_get_bonus_exposure_text
        OnBoardingStep.GET_BONUS_EXPOSURE_WHILE_VOTING -> R.string.on_boarding_get_bonus_exposure_while_voting_title to R.string.on_boarding_get_bonus_exposure_while_voting_text
        OnBoardingStep.GOALS_FILL_EXPOSURE_FILL -> R.string.on_boarding_goals_fill_exposure_fill_title to R.string.on_boarding_goals_fill_exposure_fill_text
        OnBoardingStep.GOALS_FILL_EXPOSURE_GET_BONUS -> R.string.on_boarding_goals_fill_exposure_get_bonus_title to R.string.on_boarding_goals_fill_exposure_get_bonus_text
        OnBoardingStep.GOALS_FILL_EXPOSURE_METER_VOTE -> R.string.on_boarding_goals_fill_exposure_meter_vote_title to R.string.on_boarding_goals_fill_exposure_meter_vote_text
        OnBoardingStep.GOALS_INTRODUCTION -> R.string.on_boarding_goals_introduction_title to R.string.on_boarding_goals_introduction_text
        OnBoardingStep.GOALS_JOIN_ANY_CHALLENGE -> R.string.on_boarding_goals_join_any_challenge_title to R.string.on_boarding_goals_join_any_challenge_text
        OnBoardingStep.GOALS_LEVEL_UP -> R.string.on_boarding_goals_level_up_title to R.string.on_boarding_goals_level_up_text
        OnBoardingStep.GOALS_PROFILE -> R.string.on_boarding_goals_profile_title to R.string.on_boarding_goals_profile_text
        OnBoardingStep.GOALS_SWAP_PHOTO -> R.string.on_boarding_goals_swap_photo_title to R.string.on_boarding_goals_swap_photo_text
        OnBoardingStep.GOALS_UPLOAD_PHOTO -> R.string.on_boarding_goals_upload_photo_title to R.string.on_boarding_goals_upload_photo_text
        OnBoardingStep.GOALS_WIDGET -> R.string.on_boarding_goals_widget_title to R.string.on_boarding_goals_widget_text
        OnBoardingStep.GREAT -> R.string.on_boarding_great_title to R.string.on_boarding_great_text
        OnBoardingStep.GREAT_NEW -> R.string.on_boarding_great_new_title to R.string.on_boarding_great_new_text
        OnBoardingStep.INSIDE_CHALLENGE -> R.string.on_boarding_inside_challenge_title to R.string.on_boarding_inside_challenge_text
        OnBoardingStep.JOINED_PHOTOS -> R.string.on_boarding_joined_photos_title to R.string.on_boarding_joined_photos_text
        OnBoardingStep.JOIN_CHALLENGE -> R.string.on_boarding_join_challenge_title to R.string.on_boarding_join_challenge_text
        OnBoardingStep.KEEP_FUN -> R.string.on_boarding_keep_fun_title to R.string.on_boarding_keep_fun_text
        OnBoardingStep.ORDER_PHOTOS -> R.string.on_boarding_order_photos_title to R.string.on_boarding_order_photos_text
        OnBoardingStep.OTHER_PHOTOGRAPHERS_VOTED -> R.string.on_boarding_other_photographers_voted_title to R.string.on_boarding_other_photographers_voted_text
        OnBoardingStep.PHOTO_CHALLENGE -> R.string.on_boarding_photo_challenge_title to R.string.on_boarding_photo_challenge_text
        OnBoardingStep.PHOTO_COOL -> R.string.on_boarding_photo_cool_title to R.string.on_boarding_photo_cool_text
        OnBoardingStep.PRACTICE_VOTING -> R.string.on_boarding_practice_voting_title to R.string.on_boarding_practice_voting_text
        OnBoardingStep.RANKING -> R.string.on_boarding_ranking_title to R.string.on_boarding_ranking_text
        OnBoardingStep.SUBMIT -> R.string.on_boarding_submit_title to R.string.on_boarding_submit_text
        OnBoardingStep.SWAP -> R.string.on_boarding_swap_title to R.string.on_boarding_swap_text
        OnBoardingStep.VOTE -> R.string.on_boarding_vote_title to R.string.on_boarding_vote_text
        OnBoardingStep.YOUR_LEVEL -> R.string.on_boarding_your_level_title to R.string.on_boarding_your_level_text
        OnBoardingStep.YOUR_RANK -> R.string.on_boarding_your_rank_title to R.string.on_boarding_your_rank_text
        OnBoardingStep.DISCOVER_TAB -> R.string.on_boarding_discover_tab_title to R.string.on_boarding_discover_tab_text
        OnBoardingStep.EXPOSURE_EMPTY -> R.string.on_boarding_exposure_empty_title to R.string.on_boarding_exposure_empty_text
        OnBoardingStep.IMPROVE_RANK -> R.string.on_boarding_improve_rank_title to R.string.on_boarding_improve_rank_text
        OnBoardingStep.TRY_FIRST_CHALLENGE -> R.string.on_boarding_try_first_challenge_title to R.string.on_boarding_try_first_challenge_text
        OnBoardingStep.EXPLORE_CHALLENGE -> R.string.on_boarding_explore_challenge_title to R.string.on_boarding_explore_challenge_text
        // UPLOAD_PHOTO normally shows FindChallengeDialog, so these strings are used only when it
        // has no manager and falls back to the AlertDialog, or when it is shown as a tooltip or
        // sheet.
        OnBoardingStep.UPLOAD_PHOTO -> R.string.on_boarding_upload_photo_title to R.string.on_boarding_upload_photo_text
        else -> null
    }

    companion object {
        /**
         * Membership is tested only after the CHALLENGE_ENDED, MY_FIRST_CHALLENGE_GIFT and
         * UPLOAD_PHOTO branches, and only when a manager exists; otherwise these steps get the
         * AlertDialog with empty texts.
         */
        private val GIFT_STEPS = setOf(
            OnBoardingStep.SIGN_UP_CLAIM,
            OnBoardingStep.SIGN_UP_CLAIM_AFTER_SKIP,
            OnBoardingStep.CLAIM_AFTER_VOTING
        )
    }
}
