/*
 * Dialog fragment that shows a login error message with close, OK and contact buttons. Callers
 * build it through getInstance, which stores the message in the fragment arguments. The lazy
 * message property reads that value back when the view is filled in. onCreateDialog removes the
 * title and makes the window background transparent, and onCreateView inflates the layout.
 * onViewCreated sets the text and wires the buttons, and the contact button hands off to the
 * injected navigation resolver.
 */
package com.welneria.app.gsv2.ui.auth.login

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
import androidx.fragment.app.DialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginErrorDialog : Hilt_LoginErrorDialog() {
    companion object {
        private const val KEY_MESSAGE = "Message"

        /**
         * The message goes into the arguments rather than a field because the system recreates
         * fragments with the no-argument constructor and restores only their arguments.
         */
        fun getInstance(message: String): LoginErrorDialog {
            return LoginErrorDialog().apply {
                val args = Bundle()
                args.putString(KEY_MESSAGE, message)
                arguments = args
            }
        }
    }

    /**
     * Read once on first use. If no arguments or no message key were set, the dialog shows no
     * text.
     */
    private val message: String by lazy { arguments?.getString(KEY_MESSAGE) ?: "" }

    @Inject
    lateinit var navigationResolver: NavigationResolver

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets only the inflated layout's own background show.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_login_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.messageTextView).text = message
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
