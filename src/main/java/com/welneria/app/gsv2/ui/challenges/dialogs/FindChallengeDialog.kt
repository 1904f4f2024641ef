/*
 * Shows a non-cancellable pop-up with an illustration, a consent checkbox, an upload button and
 * terms and privacy links. The checkbox state drives the button's activated flag, and that flag
 * decides what a tap does. When the flag is set, a tap logs an upload event and hands control to
 * the Listener. Otherwise it logs an error event, shows the error text and blinks the highlight
 * behind the checkbox. Checking the box hides that highlight and error again.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.onboarding.views.TermsAndPrivacyTextView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.FragmentArgumentDelegate
import core.shared.analytics.mixpanel.MixpanelEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FindChallengeDialog : DialogFragment() {

    /**
     * Receives one event per button tap, and the ui_action value tells a valid upload tap from a
     * tap without the checkmark.
     */
    @Inject
    lateinit var mixpanelAnalytics: MixpanelAnalytics

    /**
     * Opens the terms and privacy pages from the host activity.
     */
    @Inject
    lateinit var navigationResolver: NavigationResolver

    /**
     * Called only when the button is tapped while the box is checked, and in that case the dialog
     * does not dismiss itself.
     */
    interface Listener {
        fun onUploadPhotoClicked(dialog: FindChallengeDialog)
    }

    /**
     * A plain field rather than an argument, so it is set only on the instance built by
     * getInstance.
     */
    private var listener: Listener? = null

    /**
     * Initial checkbox state, read once in onViewCreated; the getter can yield null, which is
     * treated as unchecked.
     */
    private var isCheckBoxSelected by FragmentArgumentDelegate<Boolean>()

    companion object {
        const val TAG = "FindChallengeDialog"

        // With the default false, the box starts unchecked and the button starts inactive.
        fun getInstance(listener: Listener, isCheckBoxSelected: Boolean = false) = FindChallengeDialog().apply {
            this.listener = listener
            this.isCheckBoxSelected = isCheckBoxSelected
        }
    }


    // Blinks the checkbox highlight to point the user at the unchecked box.
    private fun startAnimation() {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 500
        // With REVERSE and repeatCount 2 the animation runs three 500 ms passes (fade in, fade
        // out, fade in), about 1.5 s, ending fully opaque.
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 2
        requireView().findViewById<View>(R.id.checkboxBackground).apply {
            // Cancelling first makes repeated invalid taps restart the blink instead of stacking
            // on a running one.
            if (animation != null) {
                animation.cancel()
            }
            startAnimation(anim)
            // Checking the box sets the highlight to INVISIBLE, so it is shown again here for the
            // blink to be seen.
            visibility = View.VISIBLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps are ignored, so the dialog closes only through the
        // listener's handling or dismiss().
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).also {
            // The feature is requested before the dialog receives its content view.
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window lets only the layout's own shape show.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_find_challenge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.imageView).apply {
            // Rounds the top corners of the image with a size_20 radius, with no margin, and
            // leaves the bottom corners square.
            loadImage(
                R.drawable.illustration_first_challenge,
                centerCrop = true,
                transformations = listOf(
                    RoundedCornersTransformation(
                        resources.getDimensionPixelOffset(R.dimen.size_20),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
            )
        }

        // This listener is attached before the initial state is applied below, so a pre-checked
        // box runs it too. Unchecking only deactivates the button and does not bring back the
        // error or highlight.
        requireView().findViewById<AppCompatCheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                requireView().findViewById<AppCompatButton>(R.id.button).apply {
                    isActivated = isChecked
                }

                if (isChecked) {
                    requireView().findViewById<View>(R.id.checkboxBackground).apply {
                        visibility = View.INVISIBLE
                    }

                    requireView().findViewById<AppCompatTextView>(R.id.errorTextView).apply {
                        visibility = View.GONE
                    }
                }
            }

        requireView().findViewById<AppCompatCheckBox>(R.id.checkBox).apply {
            isChecked = isCheckBoxSelected ?: false
        }

        requireView().findViewById<AppCompatButton>(R.id.button)
            .apply {
                // Set directly because the change listener fires only when the state changes,
                // which does not happen for an initially unchecked box.
                isActivated = requireView().findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked

            }.setOnClickListener {

            // The activated flag mirrors the checkbox and acts as the consent gate for uploading.
            if (requireView().findViewById<AppCompatButton>(R.id.button).isActivated) {
                mixpanelAnalytics.track(MixpanelEvent(
                    "onboarding",
                    mapOf("onboarding_stage" to "upload", "ui_name" to "find_a_challenge", "ui_type" to "screen_pop", "ui_action" to "button_upload_photo")
                ))
                // A dialog recreated after a configuration change has no listener; it then closes
                // itself, since it cannot be cancelled.
                listener?.onUploadPhotoClicked(this) ?: dismiss()
            } else {
                mixpanelAnalytics.track(MixpanelEvent(
                    "onboarding",
                    mapOf("onboarding_stage" to "upload", "ui_name" to "find_a_challenge", "ui_type" to "screen_pop", "ui_action" to "error_no_checkmark")
                ))
                // The error stays visible until the box is checked.
                requireView().findViewById<AppCompatTextView>(R.id.errorTextView).apply {
                    visibility = View.VISIBLE
                }
                startAnimation()
            }
        }

        requireView().findViewById<TermsAndPrivacyTextView>(R.id.tvTermsAndPolicy).apply {
            // Selects the upload-photo wording for the terms and privacy text.
            setTermsAndPolicy(TermsAndPrivacyTextView.TermsAndPolicy.UPLOAD_PHOTO)
            setListener(object : TermsAndPrivacyTextView.Listener {
                override fun onTermsClicked() {
                    navigationResolver.startTermsOfUse(requireActivity())
                }

                override fun onPrivacyClicked() {
                    navigationResolver.startPrivacyPolicy(requireActivity())
                }
            })
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
