/*
 * Shows a dialog that registers a user by email and password. Each text change in the three fields
 * reruns changeButtonState, which enables the agree button only when the email and both password
 * fields match their regexes and the two passwords are equal. Each field also shows a regex error
 * message when it loses focus. Pressing the button logs an analytics event and calls
 * onBoardingConnectUseCase on the IO dispatcher. It then switches to the main dispatcher to either
 * notify a Listener or restore the button and show the error in a snackbar.
 */
package com.welneria.app.gsv2.ui.auth.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.validator.EmailValidator
import com.welneria.app.gsv2.ui.common.validator.PasswordValidator
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.onboarding.views.TermsAndPrivacyTextView
import com.welneria.app.util.GuruUtil
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.RegexpValidator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.result.Result
import app.auth.EmailRegistration
import app.onboarding.usecase.OnBoardingConnectUseCase

@AndroidEntryPoint
class EmailSignUpDialog : Hilt_EmailSignUpDialog() {

    /**
     * Told once registration returns Result.Success; it is invoked on the main dispatcher from the
     * agree button's coroutine.
     */
    interface Listener {
        fun onSignedUp()
    }

    companion object {

        /**
         * The listener lives only in a field, not in the arguments bundle, so an instance the
         * framework recreates falls back to a parent fragment or activity that implements Listener.
         */
        fun getInstance(listener: Listener): EmailSignUpDialog {
            val signUpDialog = EmailSignUpDialog()
            signUpDialog.listener = listener
            return signUpDialog
        }
    }

    /**
     * Each validator supplies a regex for the inline MaterialEditText errors and a pattern that
     * changeButtonState matches directly; the password validator serves both password fields.
     */
    private val emailValidator = EmailValidator()
    private val passwordValidator = PasswordValidator()

    @Inject
    lateinit var onBoardingConnectUseCase: OnBoardingConnectUseCase

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var navigationResolver: NavigationResolver

    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_email_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }
        // Runs once before any watcher is attached, so the button's enabled state matches what the
        // fields hold when the view is created rather than the layout default.
        changeButtonState()
        requireView().findViewById<MaterialEditText>(R.id.emailEditText).apply {
            addTextChangedListener(textWatcher)
            // This validator drives only the inline error text that validate() shows on focus
            // loss; whether the button is enabled is decided separately in changeButtonState
            // against the same regex.
            addValidator(
                RegexpValidator(
                    getString(R.string.dialog_email_sign_up_email_error),
                    emailValidator.regex
                )
            )
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validate()
            }
        }
        requireView().findViewById<MaterialEditText>(R.id.passwordEditText).apply {
            addTextChangedListener(textWatcher)
            addValidator(
                RegexpValidator(
                    getString(R.string.dialog_email_sign_up_password_error),
                    passwordValidator.regex
                )
            )
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validate()
            }
        }
        // The confirm field is checked against the password regex here; whether it equals the
        // password field is checked only in changeButtonState.
        requireView().findViewById<MaterialEditText>(R.id.confirmPasswordEditText).apply {
            addTextChangedListener(textWatcher)
            addValidator(
                RegexpValidator(
                    getString(R.string.dialog_email_sign_up_password_error),
                    passwordValidator.regex
                )
            )
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validate()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.agreeButton).setOnClickListener {
            GuruUtil.showHideKeyboard(false, it)
            // Only the email and password are read; the confirm field is not sent, since the
            // button can only be enabled while it equals the password.
            val email =
                requireView().findViewById<MaterialEditText>(R.id.emailEditText).text.toString()
            val password =
                requireView().findViewById<MaterialEditText>(R.id.passwordEditText).text.toString()
            // Hiding the button while loading stops it from being pressed again until an error
            // restores it; on success it stays hidden.
            showLoading(true)
            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                // The analytics event is sent before the registration call, so it is recorded even
                // when registration fails.
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "onboarding",
                        mapOf(
                            "onboarding_stage" to "connect",
                            "ui_name" to "email_sign_up",
                            "ui_type" to "bottom_sheet",
                            "ui_action" to "button_agree_continue",
                        )
                    )
                )
                val response =
                    onBoardingConnectUseCase.execute(EmailRegistration(email, password))
                // Only Success and Error are handled; both branches move to the main dispatcher
                // because Android views and the listener are touched there.
                if (response is Result.Success) {
                    withContext(coroutinesDispatcherProvider.main) {
                        (listener ?: parentFragment as? Listener ?: activity as? Listener)
                            ?.onSignedUp()
                    }
                } else if (response is Result.Error) {
                    withContext(coroutinesDispatcherProvider.main) {
                        showLoading(false)
                        // The exception message may be null, in which case the snackbar shows an
                        // empty string.
                        Snackbar.make(
                            requireView().findViewById<FrameLayout>(R.id.container),
                            response.exception.message ?: "",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // A large elevation draws the snackbar above the other children of the
                            // container it is anchored to.
                            this.view.elevation = 1000f
                        }.show()
                    }
                }
            }
        }
        requireView().findViewById<TermsAndPrivacyTextView>(R.id.termsTextView)
            .setListener(object : TermsAndPrivacyTextView.Listener {
                override fun onPrivacyClicked() {
                    navigationResolver.startPrivacyPolicy(requireActivity())
                }

                override fun onTermsClicked() {
                    navigationResolver.startTermsOfUse(requireActivity())
                }

            })
    }

    /**
     * Although it is declared after onViewCreated, it is initialized at construction like every
     * property, so it exists before the fields register it.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            changeButtonState()
        }

    }

    /**
     * Example: a valid email with the password and confirm fields both matching the regex but
     * differing in one character leaves isPasswordConfirmed false, so the button stays disabled.
     */
    private fun changeButtonState() {
        val isEmailValid =
            emailValidator.pattern.matcher(
                requireView().findViewById<MaterialEditText>(R.id.emailEditText).text.toString()
            ).matches()
        val isPasswordValid =
            passwordValidator.pattern.matcher(
                requireView().findViewById<MaterialEditText>(R.id.passwordEditText).text.toString()
            ).matches()
        val isConfirmPasswordValid =
            passwordValidator.pattern.matcher(
                requireView().findViewById<MaterialEditText>(R.id.confirmPasswordEditText).text.toString()
            ).matches()
        val isPasswordConfirmed =
            requireView().findViewById<MaterialEditText>(R.id.passwordEditText).text.toString() ==
                    requireView().findViewById<MaterialEditText>(R.id.confirmPasswordEditText).text.toString()

        requireView().findViewById<AppCompatButton>(R.id.agreeButton).isEnabled =
            isEmailValid && isPasswordValid && isConfirmPasswordValid && isPasswordConfirmed
    }

    override fun getDialogHeightPercentage(): Float {
        return 0.8f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The button becomes INVISIBLE rather than GONE, so it keeps its layout space and the dialog
     * does not resize while the progress bar shows.
     */
    fun showLoading(loading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatButton>(R.id.agreeButton).visibility =
            if (loading) View.INVISIBLE else View.VISIBLE
    }
}
