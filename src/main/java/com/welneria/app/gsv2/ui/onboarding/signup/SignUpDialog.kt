/*
 * Offers sign-up through Facebook or email inside a dialog that the user can't cancel with back or
 * an outside touch. A Facebook tap first logs an analytics event. It then registers a login
 * callback and starts the login. The login result comes back through onActivityResult, which hands
 * it to callbackManager. A successful login's token goes to onBoardingConnectUseCase on the IO
 * dispatcher, and the dialog is dismissed on success. An error is shown in a snackbar. The email
 * path opens a child dialog whose success also dismisses this one.
 */
package com.welneria.app.gsv2.ui.onboarding.signup

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import app.result.Result
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.welneria.app.gsv2.ui.onboarding.domain.OnBoardingConnectUseCase
import com.welneria.app.gsv2.ui.onboarding.views.TermsAndPrivacyTextView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import shared.core.analytics.mixpanel.MixpanelEvent
import shared.core.data.network.request.ConnectRequest

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SignUpDialog : Hilt_SignUpDialog() {

    /**
     * Each dialog instance owns its own manager, which routes login results to the callback
     * registered in facebookSignUp.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * The callback is registered before logInWithReadPermissions runs, so the result already has a
     * receiver when onActivityResult forwards it.
     */
    private fun facebookSignUp() {
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    showFacebookLoading(true)
                    // The connect call runs on the IO dispatcher, and every view change below
                    // switches back to the main dispatcher first.
                    lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                        val token = loginResult.accessToken.token
                        val response =
                            onBoardingConnectUseCase.invoke(ConnectRequest(token))
                        // A Success dismisses the dialog without resetting the loader. An Error
                        // restores the Facebook option and shows the error message, or an empty
                        // string when the message is null.
                        if (response is Result.Success) {
                            withContext(coroutinesDispatcherProvider.main) { dismiss() }
                        } else if (response is Result.Error) {
                            withContext(coroutinesDispatcherProvider.main) {
                                showFacebookLoading(false)
                                Snackbar.make(
                                    requireView().findViewById<FrameLayout>(R.id.container),
                                    response.throwable.message.orEmpty(),
                                    Snackbar.LENGTH_LONG
                                ).apply {
                                    // Keeps the snackbar drawn above the dialog content
                                    view.elevation = 1000f
                                    show()
                                }
                            }
                        }
                    }
                }

                // Loading is only turned on in onSuccess, so a cancel has nothing to undo.
                override fun onCancel() {}
                // Unlike the Error branch of onSuccess, this runs without a dispatcher switch. It
                // also leaves the loader alone, because the loader was never shown.
                override fun onError(error: FacebookException?) {
                    Snackbar.make(
                        requireView().findViewById<FrameLayout>(R.id.container),
                        error?.message.orEmpty(),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        view.elevation = 1000f
                        show()
                    }
                }
            }
        )
        // Passing this fragment makes the login result arrive in this fragment's onActivityResult.
        loginManager.logInWithReadPermissions(this, listOf("public_profile", "user_friends"))
    }

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var navigationResolver: NavigationResolver


    @Inject
    lateinit var mixpanelAnalytics: MixpanelAnalytics

    @Inject
    lateinit var onBoardingConnectUseCase: OnBoardingConnectUseCase

    /**
     * The email dialog is a child of this fragment, and its success closes this dialog as well.
     */
    private fun showEmailSignUpDialog() {
        EmailSignUpDialog.getInstance(object: EmailSignUpDialog.Listener {
            override fun onSignedUp() {
                dismiss()
            }
        }).show(childFragmentManager, null)
    }

    /**
     * INVISIBLE keeps the Facebook option's layout space while the progress bar is shown in its
     * place. GONE then removes the bar once loading ends.
     */
    private fun showFacebookLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.facebookOptionProgressBar).visibility =
            if (show) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.facebookOption).visibility = if (show) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, none of the Facebook callbacks would ever fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancel disabled, the dialog closes only through the close button, a successful
        // Facebook connect or a completed email sign-up.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the inflated layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }
        // Children of the content view are clipped to its outline, so corners set by its
        // background are not overdrawn.
        requireView().findViewById<ConstraintLayout>(R.id.clContent).clipToOutline = true

        // A one-way reveal: the email option becomes visible and this link hides itself, with no
        // path back.
        requireView().findViewById<AppCompatTextView>(R.id.moreOptionTextView).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.emailOption).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.moreOptionTextView).visibility =
                View.GONE
        }
        // The analytics event is tracked on every tap, before the login flow starts. The email
        // option sends the same event with a different ui_action.
        requireView().findViewById<ConstraintLayout>(R.id.facebookOption).setOnClickListener {
            mixpanelAnalytics.track(
                MixpanelEvent(
                    "onboarding",
                    mapOf(
                        "onboarding_stage" to "connect",
                        "ui_name" to "sign_up",
                        "ui_type" to "screen_pop",
                        "ui_action" to "facebook",
                    )
                )
            )
            facebookSignUp()
        }

        requireView().findViewById<ConstraintLayout>(R.id.emailOption).setOnClickListener {
            mixpanelAnalytics.track(
                MixpanelEvent(
                    "onboarding",
                    mapOf(
                        "onboarding_stage" to "connect",
                        "ui_name" to "sign_up",
                        "ui_type" to "screen_pop",
                        "ui_action" to "email",
                    )
                )
            )
            showEmailSignUpDialog()
        }
        requireView().findViewById<TermsAndPrivacyTextView>(R.id.termsTextView).setListener(
            object : TermsAndPrivacyTextView.Listener {
                override fun onPrivacyClicked() {
                    navigationResolver.startPrivacyPolicy(requireActivity())
                }

                override fun onTermsClicked() {
                    navigationResolver.startTermsOfUse(requireActivity())
                }
            }
        )
    }

    /**
     * Only defers to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so a new instance carries no state beyond its injected fields.
         */
        fun getInstance() = SignUpDialog()
    }
}
