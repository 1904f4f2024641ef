/*
 * Shows a sign-up dialog offering Facebook and email sign-up. Tapping the Facebook option logs an
 * analytics event, registers a login callback and starts the login. The result returns through
 * onActivityResult into callbackManager, which calls onSuccess. There the access token goes to
 * onBoardingConnectUseCase on the io dispatcher, and back on main the dialog either dismisses or
 * restores the Facebook option and shows the error in a Snackbar. The email option stays hidden
 * until "more options" is tapped; it opens a child EmailSignUpDialog whose onSignedUp callback
 * dismisses this dialog.
 */
package com.welneria.app.gsv2.ui.auth.signup

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.onboarding.views.TermsAndPrivacyTextView

import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.auth.FacebookAuth
import app.onboarding.usecase.OnBoardingConnectUseCase
import app.result.Result

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(DialogFragment::class)
class SignUpDialog : Hilt_SignUpDialog(), EmailSignUpDialog.Listener {


    @Inject
    lateinit var onBoardingConnectUseCase: OnBoardingConnectUseCase

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var navigationResolver: NavigationResolver

    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    /**
     * Created once per dialog instance; the login callback is registered on it, and
     * onActivityResult must feed it so that callback fires.
     */
    private val callbackManager = CallbackManager.Factory.create()

    companion object {
        fun getInstance() = SignUpDialog()
    }

    /**
     * The callback is registered before logInWithReadPermissions, so the login result forwarded by
     * onActivityResult reaches it.
     */
    private fun facebookSignUp() {
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    showFacebookLoading(true)

                    // The use case runs on the io dispatcher, and each branch switches back to
                    // main before touching views. The job belongs to lifecycleScope, so it is
                    // cancelled if the fragment is destroyed mid-request.
                    lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                        val loginResult =
                            onBoardingConnectUseCase.execute(FacebookAuth(result.accessToken.token))

                        // On success, closing the dialog ends the flow; on failure, the loading
                        // state is undone and the exception message is shown, or an empty string
                        // if it has none.
                        when (loginResult) {
                            is Result.Success -> withContext(coroutinesDispatcherProvider.main) {
                                dismiss()
                            }

                            is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                                showFacebookLoading(false)
                                Snackbar.make(
                                    requireView().findViewById(R.id.container),
                                    loginResult.exception.message ?: "",
                                    Snackbar.LENGTH_LONG
                                ).apply {
                                    // A very high elevation draws the Snackbar above the dialog's
                                    // own content.
                                    view.elevation = 1000.0f
                                    show()
                                }
                            }
                        }
                    }
                }

                // Nothing to undo: the loading state is only turned on in onSuccess, so cancel
                // leaves the UI unchanged.
                override fun onCancel() {}

                // As with cancel, loading was never shown, so only the error message is displayed.
                override fun onError(error: FacebookException) {
                    Snackbar.make(
                        requireView().findViewById(R.id.container),
                        error.message ?: "",
                        Snackbar.LENGTH_LONG
                    ).apply {
                        view.elevation = 1000.0f
                        show()
                    }
                }
            })

        // Passing this fragment makes the login result come back to this fragment's
        // onActivityResult.
        loginManager.logInWithReadPermissions(this, listOf("public_profile", "user_friends"))
    }

    private fun showEmailSignUpDialog() {
        // Shown as a child dialog; a completed email sign-up also closes this dialog. A recreated
        // child finds this dialog again as its parent fragment.
        EmailSignUpDialog.getInstance(this)
            .show(childFragmentManager, null)
    }

    override fun onSignedUp() {
        dismiss()
    }

    /**
     * The Facebook option becomes invisible rather than gone, so it keeps its space and the
     * progress bar takes its place without shifting the layout; false reverses both.
     */
    internal fun showFacebookLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.facebookOptionProgressBar).isVisible =
            isLoading
        requireView().findViewById<ConstraintLayout>(R.id.facebookOption).isInvisible =
            isLoading
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the Facebook callback registered in facebookSignUp would never
        // run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close the dialog; it closes only through the close
        // button, a successful Facebook sign-up or onSignedUp.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            // The dialog's own title and window background are removed, so only the inflated
            // layout is visible.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        // Clips the content's children to its background outline, so they stay inside that shape.
        view.findViewById<ConstraintLayout>(R.id.clContent).clipToOutline = true

        // Reveals the email option and hides this link, so it works only once per view.
        view.findViewById<AppCompatTextView>(R.id.moreOptionTextView).setOnClickListener {
            view.findViewById<ConstraintLayout>(R.id.emailOption).isVisible = true
            it.isVisible = false
        }

        // Each tap logs a "connect" stage event tagged with "facebook" before starting the login.
        view.findViewById<ConstraintLayout>(R.id.facebookOption).setOnClickListener {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "onboarding", mapOf(
                        "onboarding_stage" to "connect",
                        "ui_name" to "sign_up",
                        "ui_type" to "screen_pop",
                        "ui_action" to "facebook"
                    )
                )
            )
            facebookSignUp()
        }
        // Logs the same event with "email" as the action, then opens the email flow as a child
        // dialog.
        view.findViewById<ConstraintLayout>(R.id.emailOption).setOnClickListener {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "onboarding", mapOf(
                        "onboarding_stage" to "connect",
                        "ui_name" to "sign_up",
                        "ui_type" to "screen_pop",
                        "ui_action" to "email"
                    )
                )
            )
            showEmailSignUpDialog()
        }

        // Terms and privacy links are handed to navigationResolver along with the host activity.
        view.findViewById<TermsAndPrivacyTextView>(R.id.termsTextView).setListener(object :
            TermsAndPrivacyTextView.Listener {
            override fun onPrivacyClicked() {
                navigationResolver.startPrivacyPolicy(requireActivity())
            }

            override fun onTermsClicked() {
                navigationResolver.startTermsOfUse(requireActivity())
            }

        })
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
