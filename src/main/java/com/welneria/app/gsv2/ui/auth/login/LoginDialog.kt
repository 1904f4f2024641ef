/*
 * Every route ends in login(), which hides the buttons behind a progress bar, runs LoginUseCase on
 * the IO dispatcher and returns to the main dispatcher to act on the Result. The Facebook route is
 * a round trip. facebookLogin registers a callback and starts the SDK log-in, onActivityResult
 * hands the outcome to the sheet's CallbackManager, and onSuccess feeds the access token back into
 * login(). Closability is read from the arguments, while the listener lives only in a field.
 */
package com.welneria.app.gsv2.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.LoginUseCase
import app.auth.EmailLogin
import app.auth.FacebookLogin
import app.auth.LoginRequest
import app.result.Result
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The log-in sheet: e-mail (or user name) and password, or Facebook. A successful log-in tells the
 * listener, or, without one, opens the main screen in a fresh task; a failure shows
 * LoginErrorDialog with the server's message. With allowClosing false the sheet can't be closed
 * until the member has logged in.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LoginDialog : Hilt_LoginDialog() {

    /**
     * Injected fields must stay non-private lateinit vars, and reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationResolver: NavigationResolver

    @Inject
    lateinit var loginUseCase: LoginUseCase

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var loginManager: LoginManager

    /** Told once the member has logged in. */
    interface LoginListener {
        /**
         * Runs after the sheet is dismissed; when a listener is set, it replaces the jump to the
         * main screen.
         */
        fun onSignInSuccess()
    }

    private var listener: LoginListener? = null

    /**
     * One per sheet: facebookLogin registers it with loginManager, and onActivityResult feeds it
     * the SDK's result.
     */
    private val callbackManager = CallbackManager.Factory.create()

    companion object {
        private const val KEY_ALLOW_CLOSING = "allow_closing"

        // JvmOverloads gives Java callers versions with zero, one or two arguments. Only
        // allowClosing goes into the arguments bundle, so only it survives the sheet being
        // recreated.
        @JvmOverloads
        fun getInstance(listener: LoginListener? = null, allowClosing: Boolean = true): LoginDialog =
            LoginDialog().apply {
                this.listener = listener
                arguments = bundleOf(KEY_ALLOW_CLOSING to allowClosing)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True when the key is missing or there are no arguments at all, so a LoginDialog() built
        // directly can be closed.
        val allowClosing = arguments?.getBoolean(KEY_ALLOW_CLOSING, true) ?: true
        // False blocks back presses and outside taps, and the close button below is hidden as
        // well.
        isCancelable = allowClosing
        ViewCompat.requireViewById<View>(view, R.id.tvLoginClose).apply {
            isVisible = allowClosing
            setOnClickListener { dismiss() }
        }
        ViewCompat.requireViewById<View>(view, R.id.bLoginEmail).setOnClickListener { emailLogin(view) }
        ViewCompat.requireViewById<View>(view, R.id.bLoginFacebook).setOnClickListener { facebookLogin() }
        ViewCompat.requireViewById<View>(view, R.id.tvLoginForgotPassword).setOnClickListener {
            // Shown on the parent manager, so it sits beside this sheet rather than inside it, and
            // it can always be closed.
            ForgotPasswordDialog.getInstance(allowClosing = true, openMode = ForgotPasswordDialog.UIMode.FORGOT_PASSWORD)
                .show(parentFragmentManager, null)
        }
    }

    private fun emailLogin(view: View) {
        val email = ViewCompat.requireViewById<EditText>(view, R.id.etLoginEmail)
        val password = ViewCompat.requireViewById<EditText>(view, R.id.etLoginPassword)
        // Only the first failing field gets an error. The e-mail is trimmed but the password is
        // sent as typed, so " jo " goes out as "jo", while a password of spaces passes.
        when {
            email.text.isNullOrBlank() -> email.error = getString(R.string.login_dialog_email_error)
            password.text.isNullOrEmpty() -> password.error = getString(R.string.dialog_login_password_error)
            else -> login(EmailLogin(email.text.toString().trim(), password.text.toString()))
        }
    }

    private fun facebookLogin() {
        // Registered before each log-in starts, so the result reaches this sheet's callbackManager.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                login(FacebookLogin(result.accessToken.token, ""))
            }

            // Nothing to undo: the progress bar only appears once login() starts.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                LoginErrorDialog.getInstance(error.message ?: "").show(childFragmentManager, null)
            }
        })
        loginManager.logInWithReadPermissions(this, listOf("public_profile", "user_friends"))
    }

    private fun login(request: LoginRequest) {
        // Taken on the main thread before launching, since requireActivity throws once the sheet
        // is detached and the success path still needs it after dismiss().
        val activity = requireActivity()
        showLoading(true)
        // lifecycleScope cancels the coroutine when the sheet is destroyed, so a result arriving
        // after that isn't handled.
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            val result = loginUseCase(request, activity)
            withContext(coroutinesDispatcherProvider.main) {
                // Restored before branching, so both outcomes bring the buttons back.
                showLoading(false)
                when (result) {
                    is Result.Success -> {
                        // onSignInSuccess returns Unit, so the elvis branch runs only when
                        // listener is null. The flags then clear the task, leaving nothing behind
                        // the main screen to go back to.
                        dismiss()
                        listener?.onSignInSuccess()
                            ?: navigationResolver.startMain(activity, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    is Result.Failure ->
                        LoginErrorDialog.getInstance(result.exception.message ?: "").show(childFragmentManager, null)
                }
            }
        }
    }

    /** The buttons keep their place while the progress bar shows, so the sheet doesn't change size. */
    private fun showLoading(isLoading: Boolean) {
        ViewCompat.requireViewById<ProgressBar>(requireView(), R.id.pbLogin).isVisible = isLoading
        ViewCompat.requireViewById<View>(requireView(), R.id.bLoginEmail).isInvisible = isLoading
        ViewCompat.requireViewById<View>(requireView(), R.id.bLoginFacebook).isInvisible = isLoading
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the Facebook log-in result to the SDK, which calls the callback registered above.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
