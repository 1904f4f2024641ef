/*
 * Shows an onboarding dialog that will not upload a photo until the user ticks the checkbox beside
 * the terms and privacy text. The button's activated flag mirrors the checkbox. Each button tap
 * logs an onboarding event. It then either calls the listener or shows the error and flashes the
 * checkbox background. The initial checkbox state goes through FragmentArgumentDelegate, while the
 * listener lives in a plain field set by getInstance. Terms and privacy taps open pages through
 * NavigationResolver with the host activity.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.onboarding.views.TermsAndPrivacyTextView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.FragmentArgumentDelegate

import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.dialog_find_challenge.*

import javax.inject.Inject

@AndroidEntryPoint
class FindChallengeDialog : Hilt_FindChallengeDialog() {

    interface Listener {
        fun onUploadPhotoClicked(dialog: FindChallengeDialog)
    }

    private var listener: Listener? = null

    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    @Inject
    lateinit var navigationResolver: NavigationResolver

    /**
     * getInstance sets this and onViewCreated reads it. Null counts as unchecked.
     */
    private var isCheckBoxSelected: Boolean? by FragmentArgumentDelegate()

    /**
     * Fades the background from alpha 0 to 1 over 500 ms. REVERSE with repeatCount 2 gives three
     * passes (in, out, in), so it lasts 1500 ms and ends fully visible. Cancelling first makes
     * repeated taps restart the flash.
     */
    private fun startAnimation() {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 500
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 2
        requireView().findViewById<View>(R.id.checkboxBackground).apply {
            animation?.cancel()
            startAnimation(anim)
            // Made visible here because a checked box sets it invisible.
            isVisible = true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside touches do not close the dialog. It leaves through the listener, or
        // dismisses itself when it has none (made again after a configuration change).
        isCancelable = false
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return (inflater.inflate(R.layout.dialog_find_challenge, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Center-crops the illustration, then rounds only the top corners with the size_20 radius.
        imageView.loadImage(
            resId = R.drawable.illustration_first_challenge,
            transformations = listOf(
                CenterCrop(),
                RoundedCornersTransformation(
                    radius = resources.getDimensionPixelOffset(R.dimen.size_20),
                    margin = 0,
                    cornerType = RoundedCornersTransformation.CornerType.TOP
                )
            )
        )

        // Set before the isChecked assignment below, so restoring a true state also runs it and
        // hides the background and error.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            button.isActivated = isChecked
            if (isChecked) {
                checkboxBackground.isInvisible = true
                errorTextView.isVisible = false
            }
        }

        // Assigning false to a box that is already unchecked does not fire the change listener,
        // which is why activation is set again on the next line.
        checkBox.isChecked = isCheckBoxSelected == true

        button.isActivated = checkBox.isChecked
        button.setOnClickListener {
            // Activation stands in for the checkbox state, so this branch runs only when the box
            // is ticked.
            if (button.isActivated) {
                mixpanelAnalytics.trackEvent(
                    mixpanelHelper = AnalyticsEvent(
                        eventName = "onboarding",
                        map = mapOf(
                            "onboarding_stage" to "upload",
                            "ui_name" to "find_a_challenge",
                            "ui_type" to "screen_pop",
                            "ui_action" to "button_upload_photo"
                        )
                    )
                )
                // The dialog is passed so the receiver can close it. Made again after a
                // configuration change it has no listener, and closes itself.
                listener?.onUploadPhotoClicked(this@FindChallengeDialog) ?: dismiss()
            } else {
                // Same event map as the upload branch, except ui_action is error_no_checkmark.
                mixpanelAnalytics.trackEvent(
                    mixpanelHelper = AnalyticsEvent(
                        eventName = "onboarding",
                        map = mapOf(
                            "onboarding_stage" to "upload",
                            "ui_name" to "find_a_challenge",
                            "ui_type" to "screen_pop",
                            "ui_action" to "error_no_checkmark"
                        )
                    )
                )
                // Stays shown until the box is checked, when the change listener hides it.
                errorTextView.isVisible = true
                startAnimation()
            }
        }

        // The UPLOAD_PHOTO variant selects the text shown beside the checkbox.
        tvTermsAndPolicy.setTermsAndPolicy(termsAndPolicy = TermsAndPrivacyTextView.TermsAndPolicy.UPLOAD_PHOTO)
        tvTermsAndPolicy.setListener(object : TermsAndPrivacyTextView.Listener {
            override fun onPrivacyClicked() {
                navigationResolver.startPrivacyPolicy(requireActivity())
            }

            override fun onTermsClicked() {
                navigationResolver.startTermsOfUse(requireActivity())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val TAG = "FindChallengeDialog"

        /**
         * isCheckBoxSelected defaults to false, so the box starts unticked and the button
         * inactive.
         */
        fun getInstance(
            listener: Listener,
            isCheckBoxSelected: Boolean = false
        ): FindChallengeDialog {
            return FindChallengeDialog().apply {
                this.listener = listener
                this.isCheckBoxSelected = isCheckBoxSelected
            }
        }
    }
}
