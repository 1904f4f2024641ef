/*
 * Dialog for email sign-up that collects an email, a password and a confirmation. A shared text
 * watcher re-runs changeButtonState on every edit, so the agree button is enabled only while all
 * three fields pass their patterns and both passwords are equal. Tapping the button shows the
 * spinner, then a coroutine on the IO dispatcher tracks an analytics event and calls the connect
 * use case with the email and password. Views are only changed after switching to the main
 * dispatcher. On success the listener is told, or the dialog dismisses itself; on error the button
 * comes back and a snackbar shows the message.
 */
package com.welneria.app.gsv2.ui.onboarding.signup

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import app.result.Result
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
import com.welneria.app.gsv2.ui.onboarding.domain.OnBoardingConnectUseCase
import com.welneria.app.gsv2.ui.onboarding.views.TermsAndPrivacyTextView
import com.welneria.app.util.GuruUtil
import com.rengwuxian.materialedittext.MaterialEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.core.analytics.tracking.MixpanelEvent
import common.core.data.auth.params.ConnectParams
import com.rengwuxian.materialedittext.validation.RegexpValidator

@AndroidEntryPoint
class EmailSignUpDialog : Hilt_EmailSignUpDialog() {
    /**
     * Set only by getInstance. A dialog the system recreates through the no-arg constructor has a
     * null listener, so on success it then just closes itself.
     */
    internal var listener: Listener? = null

    /**
     * Injected fields are first used in onViewCreated and in the click handler.
     */
    @Inject
    lateinit var mixpanelAnalytics: MixpanelAnalytics

    @Inject
    lateinit var navigationResolver: NavigationResolver

    @Inject
    lateinit var onBoardingConnectUseCase: OnBoardingConnectUseCase

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider


    /**
     * Each validator is read twice: through regex for the field's error text, and through pattern
     * in changeButtonState, so both checks apply the same rule.
     */
    private val emailValidator = EmailValidator()
    private val passwordValidator = PasswordValidator()


    companion object {
        // Only this path sets the listener. Creating the dialog with the plain constructor leaves
        // the listener null.
        fun getInstance(listener: Listener): EmailSignUpDialog {
            val emailDialog = EmailSignUpDialog()
            emailDialog.listener = listener
            return emailDialog
        }
    }

    override fun getDialogHeightPercentage(): Float {
        return 0.8f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The third argument, false, returns the inflated layout without attaching it to the
        // container; the base class attaches it.
        return inflater.inflate(R.layout.dialog_email_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener { dismiss() }

        // Sets the starting state before any edit. The button is enabled only if the text the
        // fields already hold passes every check.
        changeButtonState()
        // Each field gets a regex validator with its error text and is validated when it loses focus
        view.findViewById<MaterialEditText>(R.id.emailEditText).apply {
            addTextChangedListener(textWatcher)
            addValidator(
                RegexpValidator(
                    getString(R.string.dialog_email_sign_up_email_error),
                    emailValidator.regex
                )
            )
            // Validating on focus loss only shows or clears the field's error text. Whether the
            // button is enabled depends on changeButtonState, not on this result.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) view.findViewById<MaterialEditText>(R.id.emailEditText).validate()
            }
        }
        view.findViewById<MaterialEditText>(R.id.passwordEditText).apply {
            addTextChangedListener(textWatcher)
            addValidator(
                RegexpValidator(
                    getString(R.string.dialog_email_sign_up_password_error),
                    passwordValidator.regex
                )
            )
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) view.findViewById<MaterialEditText>(R.id.passwordEditText).validate()
            }
        }
        // The confirmation reuses the password pattern. Whether it equals the password is checked
        // separately in changeButtonState.
        view.findViewById<MaterialEditText>(R.id.confirmPasswordEditText).apply {
            addTextChangedListener(textWatcher)
            addValidator(
                RegexpValidator(
                    getString(R.string.dialog_email_sign_up_password_error),
                    passwordValidator.regex
                )
            )
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) view.findViewById<MaterialEditText>(R.id.confirmPasswordEditText).validate()
            }
        }

        view.findViewById<AppCompatButton>(R.id.agreeButton).setOnClickListener {

            GuruUtil.showHideKeyboard(false, it)


            // The confirmation field is not sent. Only email and password go into ConnectParams.
            val email = view.findViewById<MaterialEditText>(R.id.emailEditText).text.toString()
            val password = view.findViewById<MaterialEditText>(R.id.passwordEditText).text.toString()

            // The agree button becomes INVISIBLE while loading, so it can't be tapped again during
            // the request. Only the error branch restores it.
            showLoading(true)

            // lifecycleScope cancels this job when the dialog's lifecycle is destroyed, so a
            // pending request does not resume into a dead view.
            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                // Tracked before the request, so the event is recorded whether sign-up succeeds or
                // fails.
                mixpanelAnalytics.track(
                    MixpanelEvent(
                        "onboarding",
                        mapOf(
                            "onboarding_stage" to "connect",
                            "ui_name" to "email_sign_up",
                            "ui_type" to "bottom_sheet",
                            "ui_action" to "button_agree_continue"
                        )
                    )
                )

               when(val result =  onBoardingConnectUseCase.invoke(ConnectParams(email,password))){
                   is Result.Success -> {
                       withContext(coroutinesDispatcherProvider.main) {
                           // onSignedUp returns Unit, so the elvis operator runs dismiss only when
                           // the listener is null. When a listener exists, closing the dialog is
                           // left to it.
                           listener?.onSignedUp() ?: dismiss()
                       }
                   }

                   is Result.Error -> {
                       withContext(coroutinesDispatcherProvider.main) {
                           showLoading(false)

                           // A null exception message becomes an empty snackbar text. A duration
                           // of 0 equals Snackbar.LENGTH_LONG.
                           val snackbar = Snackbar
                               .make(
                                   requireView().findViewById<FrameLayout>(R.id.container),
                                   result.exception.message?:"",
                                   0
                               )
                           val sbView = snackbar.view
                           // The high elevation draws the snackbar above the other children of the
                           // container.
                           sbView.elevation = 1000F
                           snackbar.show()

                       }
                   }
               }
            }
        }

        // Both links open their screens through navigationResolver, using the host activity.
        view.findViewById<TermsAndPrivacyTextView>(R.id.termsTextView).setListener(object :
            TermsAndPrivacyTextView.Listener {
            override fun onTermsClicked() {
                navigationResolver.startTermsOfUse(requireActivity())
            }

            override fun onPrivacyClicked() {
                navigationResolver.startPrivacyPolicy(requireActivity())
            }
        })
    }


    /**
     * Only afterTextChanged does anything. It is shared by all three fields, so any edit re-checks
     * the button. The property is set at construction, before onViewCreated attaches it.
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
     * Example: password "abc12345" with confirmation "abc1234" gives isMatch false, so the button
     * stays disabled even if both strings fit the pattern.
     */
    private fun changeButtonState() {

        val isEmailValid = emailValidator.pattern.matcher(
            requireView().findViewById<MaterialEditText>(
                R.id.emailEditText
            ).text.toString()
        )
            .matches()
        val isPasswordValid = passwordValidator.pattern.matcher(
            requireView().findViewById<MaterialEditText>(
                R.id.passwordEditText
            ).text.toString()
        )
            .matches()
        val isConfirmPasswordValid = passwordValidator.pattern.matcher(
            requireView().findViewById<MaterialEditText>(
                R.id.confirmPasswordEditText
            ).text.toString()
        )
            .matches()
        val isMatch = requireView().findViewById<MaterialEditText>(R.id.passwordEditText).text.toString() ==
                requireView().findViewById<MaterialEditText>(R.id.confirmPasswordEditText).text.toString()

        requireView().findViewById<AppCompatButton>(R.id.agreeButton).isEnabled =
            isEmailValid && isPasswordValid && isConfirmPasswordValid && isMatch

    }

    /**
     * The progress bar uses GONE, but the button uses INVISIBLE, which keeps its space in the
     * layout while hidden.
     */
    internal fun showLoading(loading: Boolean){
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatButton>(R.id.agreeButton).visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Called on successful sign-up when the dialog was created through getInstance.
     */
    interface Listener {
        fun onSignedUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
