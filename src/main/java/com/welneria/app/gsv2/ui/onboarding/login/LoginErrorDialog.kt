/*
 * Shows a login error message in a dialog whose text comes from its argument bundle. The text is
 * read lazily when the view is built. The close icon and OK button dismiss the dialog. The contact
 * button passes the host activity to the injected navigationResolver. onCreateDialog removes the
 * title bar and clears the window background, so only the inflated layout is drawn.
 */
package com.welneria.app.gsv2.ui.onboarding.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginErrorDialog : Hilt_LoginErrorDialog() {

    companion object {
        /**
         * The message goes into the argument bundle, which the framework restores when it
         * recreates the fragment. Always create the dialog here instead of through the
         * constructor.
         */
        fun getInstance(message: String): LoginErrorDialog {
            val loginErrorDialog = LoginErrorDialog()
            val args = Bundle()
            args.putString(KEY_MESSAGE, message)
            loginErrorDialog.arguments = args
            return loginErrorDialog
        }

        private const val KEY_MESSAGE = "Message"
    }

    /**
     * Read once, on first access in onViewCreated. A missing argument shows an empty message
     * instead of failing.
     */
    private val message: String by lazy {
        arguments?.getString(KEY_MESSAGE) ?: ""
    }


    /**
     * Injected by Hilt before the view exists. The contact click handler is its only user.
     */
    @Inject
    lateinit var navigationResolver: NavigationResolver

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added, so this runs here rather than
        // in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_login_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatTextView>(R.id.messageTextView).text = message

        // Contact does not dismiss the dialog, so it is still open when the user returns.
        requireView().findViewById<AppCompatButton>(R.id.contactButton).setOnClickListener {
            navigationResolver.startContactUs(requireActivity())
        }

        requireView().findViewById<AppCompatButton>(R.id.okButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
