/*
 * Shows a bottom-sheet dialog that collects an email address, asks the view model to send a
 * password-reset link, and switches its title, description and two buttons between three modes.
 * getInstance stores the closing flag and the starting mode in the arguments, and the lazy
 * properties read them back. getUiModeState turns a mode into a UIModeState, and updateUiModeState
 * applies that state to the views. In onViewCreated, the typed text controls whether the send
 * button is enabled, and a click calls sendResetLink. The loadingLiveData observer then toggles
 * the progress bar, switches to RESET_LINK_SENT on success, or reports the error.
 */
package com.welneria.app.gsv2.ui.auth.forgotpassword

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R
import com.welneria.app.databinding.DialogForgotPasswordBinding
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.validator.EmailUserNameValidator
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.data.errors.HttpException

import dagger.hilt.android.AndroidEntryPoint

import com.rengwuxian.materialedittext.validation.RegexpValidator

import java.io.IOException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_forgot_password.view.*

@AndroidEntryPoint
class ForgotPasswordDialog : Hilt_ForgotPasswordDialog() {

    @Inject lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider
    // Used only by the contact link, to open the contact-us screen from the host activity.
    @Inject lateinit var navigationResolver: NavigationResolver

    // Binds the layout inflated in onCreateView, so it is read only from view callbacks and the
    // listeners they register.
    private val binding by viewBindingFragment(DialogForgotPasswordBinding::bind)
    // Creates the Impl class scoped to this fragment but exposes it through the
    // ForgotPasswordViewModel type.
    private val viewModel: ForgotPasswordViewModel by viewModels<ForgotPasswordViewModelImpl>()
    // Its pattern decides whether the send button is enabled, and its regex feeds the field's
    // RegexpValidator, which shows the inline error.
    private val emailValidator = EmailUserNameValidator()

    // Falls back to true only when there are no arguments; Bundle.getBoolean returns false for a
    // missing key, but getInstance always writes it.
    private val allowClosing by lazy { arguments?.getBoolean(KEY_ALLOW_CLOSING) ?: true }
    // The safe cast turns a missing or non-UIMode value into the FORGOT_PASSWORD default.
    private val openMode by lazy { (arguments?.get(KEY_OPEN_MODE) as? UIMode) ?: UIMode.FORGOT_PASSWORD }

    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Only this callback acts, so the button state is recomputed once per edit.
        override fun afterTextChanged(s: Editable?) {
            binding.sendResetLinkBtn.isEnabled =
                    emailValidator.pattern.matcher(view!!.emailEditText.text.toString()).matches()
        }
    }

    // Only ACTIVE_SECONDARY gets the negative style; ACTIVE_MAIN and GONE both get the positive
    // one, and a GONE button is styled but hidden.
    private fun getStyleResource(buttonMode: ButtonMode): Int = if (buttonMode == ButtonMode.ACTIVE_SECONDARY) {
        R.style.AppTheme_Button_Negative
    } else {
        R.style.AppTheme_Button_Positive
    }

    // The when covers every UIMode, so adding a mode needs a branch here. For example,
    // RESET_LINK_SENT turns the send button into a secondary "again" action and shows the
    // open-mail button as the main one.
    private fun getUiModeState(uiMode: UIMode): UIModeState =
            when (uiMode) {
                UIMode.FORGOT_PASSWORD ->
                    UIModeState(
                            getString(R.string.dialog_forgot_password_title_forgot_password),
                            getString(R.string.dialog_forgot_password_description_forgot_password),
                            getString(R.string.dialog_forgot_password_btn_send_reset_link),
                            ButtonMode.ACTIVE_MAIN,
                            ButtonMode.GONE)
                UIMode.RESET_LINK_SENT ->
                    UIModeState(
                            getString(R.string.dialog_forgot_password_title_reset_link_sent),
                            getString(R.string.dialog_forgot_password_description_reset_link_sent),
                            getString(R.string.dialog_forgot_password_btn_send_reset_link_again),
                            ButtonMode.ACTIVE_SECONDARY,
                            ButtonMode.ACTIVE_MAIN)
                // Same button layout as FORGOT_PASSWORD, with different texts and the mail button
                // hidden.
                UIMode.RESET_LINK_EXPIRED ->
                    UIModeState(
                            getString(R.string.dialog_forgot_password_title_reset_link_expired),
                            getString(R.string.dialog_forgot_password_description_reset_link_expired),
                            getString(R.string.dialog_forgot_password_btn_send_reset_link_again),
                            ButtonMode.ACTIVE_MAIN,
                            ButtonMode.GONE)
            }

    private fun openMailApp() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            // Starts the mail app in its own task and clears any existing task of that app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent);
        } catch (e: ActivityNotFoundException){
            Toast.makeText(requireContext(), getString(R.string.dialog_forgot_password_email_app_not_installed), Toast.LENGTH_SHORT).show()
        }
    }


    private fun showGeneralError(message: String) {
        val snackBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        // A high elevation keeps the snackbar drawn over the other views under the dialog root.
        snackBar.view.elevation = 1000f
        snackBar.show()
    }

    private fun updateUiModeState(state: UIModeState) {
        binding.title.text = state.title
        binding.description.text = state.description
        binding.sendResetLinkBtn.text = state.resetLinkText
        with(binding.sendResetLinkBtn) {
            setStyle(this, getStyleResource(state.resetLinkMode))
            visibility = if (state.resetLinkMode == ButtonMode.GONE) View.GONE else View.VISIBLE
        }
        with(binding.openMailAppBtn) {
            setStyle(this, getStyleResource(state.openEmailMode))
            visibility = if (state.openEmailMode == ButtonMode.GONE) View.GONE else View.VISIBLE
        }
        // Clearing the error here stops a server error from an earlier request staying visible
        // after a mode switch.
        binding.emailEditText.setError(null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Show the bottom sheet fully expanded once the dialog appears
        dialog?.setOnShowListener {
            // design_bottom_sheet is the Material container that wraps the dialog content; a null
            // result leaves the sheet state unchanged.
            val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When false, the back button and outside touches cannot dismiss the dialog, and the close
        // icon is hidden below.
        isCancelable = allowClosing
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_forgot_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The starting mode comes from the arguments; a later success moves to RESET_LINK_SENT
        // whatever mode it started in.
        updateUiModeState(getUiModeState(openMode))

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        binding.closeImageView.visibility = if (allowClosing) View.VISIBLE else View.INVISIBLE
        binding.closeImageView.setOnClickListener { dismiss() }
        binding.emailEditText.addValidator(RegexpValidator(
                getString(R.string.dialog_forgot_password_email_validation_error),
                emailValidator.regex))
        // Validating on focus loss shows the regex error as soon as the user leaves the field.
        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.emailEditText.emailEditText.validate()
            }
        }
        binding.emailEditText.addTextChangedListener(emailTextWatcher)

        // The watcher fires only on changes, so the initial enabled state has to be set here, for
        // example when the field is restored with text.
        binding.sendResetLinkBtn.isEnabled = emailValidator.pattern.matcher(binding.emailEditText.text.toString()).matches()
        binding.sendResetLinkBtn.setOnClickListener {
            // validate() shows the inline error and returns false for a non-matching address, so
            // no request is sent.
            if (binding.emailEditText.validate()) {
                viewModel.sendResetLink(binding.emailEditText.text.toString())
            }
        }
        binding.openMailAppBtn.setOnClickListener { openMailApp() }
        binding.contactTextView.apply {
            text = AppCompatUtils.fromHtml(getString(R.string.dialog_login_contact_us))
            setOnClickListener { navigationResolver.startContactUs(requireActivity()) }
        }

        // Tied to viewLifecycleOwner, so it stops with the view and does not touch a destroyed
        // binding.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { state ->
            when {
                (state is LoadingStatus.Loading) -> {
                    setLoading(true)
                }
                (state is LoadingStatus.LoadingSuccess) -> {
                    setLoading(false)
                    updateUiModeState(getUiModeState(UIMode.RESET_LINK_SENT))
                }
                (state is LoadingStatus.LoadingError) -> {
                    setLoading(false)
                    // I/O failures give the network message, an HttpException shows its message
                    // inline on the email field, and anything else gets the generic retry message.
                    when {
                        (state.throwable is IOException) ->
                            showGeneralError(getString(R.string.network_error))
                        (state.throwable is UnknownHostException) ->
                            showGeneralError(getString(R.string.network_error))
                        (state.throwable is HttpException) ->
                            binding.emailEditText.setError(state.throwable.message)
                        else ->
                            showGeneralError(getString(R.string.error_try_again))
                    }
                }
            }
        }
    }

    // The progress bar takes the send button's place; INVISIBLE keeps both slots laid out, so the
    // sheet does not jump.
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.sendResetLinkBtn.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.INVISIBLE
            binding.sendResetLinkBtn.visibility = View.VISIBLE
        }
    }

    // Reads only the background attribute from the style into a TypedArray and recycles it right
    // after, then applies the same style as the text appearance.
    fun setStyle(view: Button, style: Int) {
        val attrs = intArrayOf(android.R.attr.background)
        val ta = requireContext().obtainStyledAttributes(style, attrs)
        view.background = ta.getDrawable(0)
        ta.recycle()
        view.setTextAppearance(style)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ALLOW_CLOSING = "Allow_closing"
        private const val KEY_OPEN_MODE = "Open_mode"

        /**
         * Generates Java overloads, so Java callers can leave out trailing defaults.
         */
        @JvmOverloads
        fun getInstance(
                allowClosing: Boolean = true,
                openMode: UIMode = UIMode.FORGOT_PASSWORD
        ): ForgotPasswordDialog {
            val f = ForgotPasswordDialog()
            val bundle = Bundle()
            bundle.putBoolean(KEY_ALLOW_CLOSING, allowClosing)
            // Enums are Serializable, and openMode reads the value back with get plus a safe cast.
            bundle.putSerializable(KEY_OPEN_MODE, openMode)
            f.arguments = bundle
            return f
        }
    }

    // Holds everything updateUiModeState needs for one mode: three texts and how each of the two
    // buttons is shown.
    data class UIModeState(
            val title: String,
            val description: String,
            val resetLinkText: String,
            val resetLinkMode: ButtonMode,
            val openEmailMode: ButtonMode
    )

    enum class UIMode {
        FORGOT_PASSWORD, RESET_LINK_SENT, RESET_LINK_EXPIRED
    }

    // GONE hides a button; the other two values only choose between the positive and negative
    // button styles.
    enum class ButtonMode {
        ACTIVE_MAIN, ACTIVE_SECONDARY, GONE
    }
}
