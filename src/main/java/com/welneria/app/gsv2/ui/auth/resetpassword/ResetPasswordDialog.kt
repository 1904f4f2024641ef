/*
 * Shows a bottom-sheet dialog where the user types a new password twice and sends it, with a
 * token, to the view model. Both fields share one text watcher. It re-runs their validators and
 * enables the button only when the first field matches the password pattern and the two texts are
 * equal. The view model's loading status controls the spinner. On success it replaces this dialog
 * with the login dialog, and on failure it shows either a snackbar or an error on the field.
 * Whether the dialog can be closed, and which token it uses, come from fragment arguments that
 * getInstance sets.
 */
package com.welneria.app.gsv2.ui.auth.resetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.databinding.DialogResetPasswordBinding
import com.welneria.app.gsv2.ui.auth.login.LoginDialog
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.validator.PasswordValidator
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.data.errors.HttpException
import app.auth.user.EmailVerificationChecker
import com.rengwuxian.materialedittext.validation.METValidator
import com.rengwuxian.materialedittext.validation.RegexpValidator
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.net.UnknownHostException
import javax.inject.Inject

@AndroidEntryPoint
class ResetPasswordDialog : Hilt_ResetPasswordDialog() {

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider
    @Inject
    lateinit var ResetPasswordUseCase: EmailVerificationChecker
    @Inject
    lateinit var navigationResolver: NavigationResolver
    private val binding by viewBindingFragment<DialogResetPasswordBinding>()
    private val viewModel: ResetPasswordViewModel by viewModels<ResetPasswordViewModelImpl>()
    private val passwordValidator = PasswordValidator()
    /**
     * Falls back to true only when arguments is null. If a bundle exists but lacks the key,
     * getBoolean returns false.
     */
    private val allowClosing: Boolean by lazy {
        arguments?.getBoolean(KEY_ALLOW_CLOSING) ?: true
    }

    /**
     * Tries the argument token first, then the session token, then an empty string. Being lazy, it
     * is read the first time a reset is requested.
     */
    private val token: String by lazy {
        arguments?.getString(KEY_TOKEN) ?: AppManager.instance.userSession.token ?: ""
    }

    /**
     * Both fields share this watcher, so an edit in either one re-checks the button and
     * re-validates both. This matters because the retype validator compares against the first
     * field, so its result can change when only the first field is edited.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            changeButtonState()
            binding.newPasswordEditText.validate()
            binding.retypeNewPassword.validate()
        }
    }

    /**
     * Suppose the first field satisfies the pattern but the retype differs by one character. The
     * equality check fails, so the button stays disabled. Calling this once from onViewCreated
     * sets the button state for the initial field contents, before any text changes.
     */
    private fun changeButtonState() {
        binding.apply {
            resetPasswordBtn.isEnabled =
                passwordValidator.pattern.matcher(newPasswordEditText.text.toString()).matches() && newPasswordEditText.text.toString() == retypeNewPassword.text.toString()
        }
    }

    private fun resetPassword(newPassword: String) {
        viewModel.resetPassword(newPassword, token)
    }

    private fun showGeneralError(message: String) {
        val toast = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        // Gives the snackbar view a large elevation so it is drawn above sibling views that have a
        // lower elevation.
        toast.view.elevation = 1000f
        toast.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            // Open the bottom sheet fully as soon as the dialog is shown
            setOnShowListener {
                (dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?)?.let {
                    // If the bottom-sheet view is not found, the cast gives null and the sheet
                    // keeps its default state.
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When closing is disallowed, this blocks dismissal by back press or an outside tap.
        // onViewCreated also hides the close icon in that case.
        isCancelable = allowClosing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            closeImageView.apply {
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                visibility = if (allowClosing) View.VISIBLE else View.INVISIBLE
                setOnClickListener {
                    dismiss()
                }
            }
            changeButtonState()

            resetPasswordBtn.setOnClickListener {
                resetPassword(newPasswordEditText.text.toString())
            }
            newPasswordEditText.apply {

                // This marks the field with the login password error when its text fails
                // passwordValidator.regex. The button check uses passwordValidator.pattern
                // instead, so the field error and the button state each follow their own member.
                addValidator(
                    RegexpValidator(
                        getString(R.string.dialog_login_password_error),
                        passwordValidator.regex
                    )
                )
                onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            validate()
                        }
                    }

                addTextChangedListener(passwordTextWatcher)
            }
            retypeNewPassword.apply {
                // Ignores the text argument and reads both fields directly. The comparison
                // therefore uses the current first field even when validation is triggered by
                // edits to that field.
                addValidator(object : METValidator("password must match") {
                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                        return retypeNewPassword.text.toString() == newPasswordEditText.text.toString()
                    }
                })
                onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            validate()
                        }
                    }

                addTextChangedListener(passwordTextWatcher)
            }
            contactTextView.apply {
                text = AppCompatUtils.fromHtml(
                    getString(
                        R.string.dialog_login_contact_us
                    )
                )
                setOnClickListener {
                    navigationResolver.startContactUs(requireActivity())
                }
            }
        }
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingStatus.Loading -> {
                    setLoading(true)
                }
                is LoadingStatus.LoadingSuccess -> {
                    setLoading(false)
                    // Success hides the spinner, then opens login and closes this dialog.
                    showLoginDialog()
                }
                is LoadingStatus.LoadingError -> {
                    setLoading(false)
                    // A HttpException's message appears as the error on the new password field.
                    // Network exceptions show the network message, and anything else shows a
                    // generic retry message.
                    when (it.throwable) {
                        is IOException -> {
                            showGeneralError(getString(R.string.network_error))
                        }
                        is UnknownHostException -> {
                            showGeneralError(getString(R.string.network_error))
                        }
                        is HttpException -> {
                            binding.newPasswordEditText.error = it.throwable.message
                        }
                        else -> {
                            showGeneralError(getString(R.string.error_try_again))
                        }
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * Swaps the button for the progress bar while a request is running, which prevents a second
     * tap. INVISIBLE keeps both views' layout space, so the sheet does not change size.
     */
    fun setLoading(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
                resetPasswordBtn.visibility = View.INVISIBLE
            } else {
                progressBar.visibility = View.INVISIBLE
                resetPasswordBtn.visibility = View.VISIBLE
            }
        }
    }

    fun showLoginDialog() {
        // The login dialog is shown on the activity's fragment manager, so it does not depend on
        // this dialog, which is dismissed right after.
        LoginDialog.getInstance().show(requireActivity().supportFragmentManager, null)
        dismiss()
    }

    companion object {
        private const val KEY_TOKEN = "Token"
        private const val KEY_ALLOW_CLOSING = "Allow_closing"

        /**
         * JvmOverloads gives Java callers overloads for the defaults. The default token is read
         * from the session when getInstance is called. Both values are stored as arguments, so
         * they survive fragment recreation and are read back by the lazy fields.
         */
        @JvmOverloads
        fun getInstance(
            allowClosing: Boolean = true,
            token: String = AppManager.instance.userSession.token ?: ""
        ): ResetPasswordDialog {
            return ResetPasswordDialog().apply {
                val bundle = Bundle().apply {
                    putBoolean(KEY_ALLOW_CLOSING, allowClosing)
                    putString(KEY_TOKEN, token)
                }
                arguments = bundle
            }
        }
    }
}
