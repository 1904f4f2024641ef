/*
 * A non-cancelable bottom sheet that shows a title, body text and one button, all read from its
 * fragment arguments. getInstance packs these values into a Bundle and stores the listener
 * directly on the instance. onViewCreated then reads the arguments lazily and binds them to the
 * inflated layout. Clicking the button dismisses the sheet and then calls Listener.onClose. The
 * listener lives only in a field and not in the arguments, so it is null on an instance the system
 * recreates.
 */
package com.welneria.app.gsv2.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.welneria.app.R

class OnBoardingBottomSheetDialog : BottomSheetDialogFragment() {

    private val title by lazy { arguments?.getString(KEY_TITLE).orEmpty() }
    private val content by lazy { arguments?.getString(KEY_CONTENT).orEmpty() }
    private val button by lazy { arguments?.getString(KEY_BUTTON).orEmpty() }
    /**
     * The Elvis default applies only when there are no arguments at all. getInstance always stores
     * this key, so the value is whatever the caller passed, NO_BUTTON_ICON included.
     */
    private val buttonIcon by lazy { arguments?.getInt(KEY_BUTTON_ICON) ?: NO_BUTTON_ICON }
    /**
     * The comparison with true turns a missing Bundle, and so a null result, into false.
     */
    private val whiteButton by lazy { arguments?.getBoolean(KEY_WHITE_BUTTON, false) == true }

    // interface to communicate the user click
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the sheet, so the button is the only way
        // out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_on_boarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.titleTextView).text = title
        requireView().findViewById<AppCompatTextView>(R.id.contentTextView).text = content

        val nextButton = requireView().findViewById<MaterialButton>(R.id.nextButton)
        nextButton.text = button
        nextButton.setOnClickListener {
            // The sheet is dismissed before the listener runs, so onClose sees a sheet that is
            // already closing.
            dismiss()
            listener?.onClose()
        }
        // Any value other than the -1 sentinel is treated as a drawable resource id.
        if (buttonIcon != NO_BUTTON_ICON) {
            nextButton.icon = ContextCompat.getDrawable(requireContext(), buttonIcon)
        }
        // This swaps both the background and the text color for the negative style, so the two
        // stay consistent.
        if (whiteButton) {
            nextButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.base_button_negative_background)
            nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.base_button_negative_text_color))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        private const val KEY_BUTTON = "button"
        private const val KEY_BUTTON_ICON = "button_icon"
        const val NO_BUTTON_ICON = -1
        private const val KEY_WHITE_BUTTON = "White_button"

        /**
         * This is the only place the arguments and the listener are set. Pass NO_BUTTON_ICON to
         * show the button without an icon.
         */
        fun getInstance(
            title: String,
            content: String,
            button: String,
            @DrawableRes buttonIcon: Int,
            whiteButton: Boolean,
            listener: Listener
        ): OnBoardingBottomSheetDialog {
            val onBoardingBottomSheetDialog = OnBoardingBottomSheetDialog()
            onBoardingBottomSheetDialog.listener = listener
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CONTENT, content)
            bundle.putString(KEY_BUTTON, button)
            bundle.putInt(KEY_BUTTON_ICON, buttonIcon)
            bundle.putBoolean(KEY_WHITE_BUTTON, whiteButton)
            onBoardingBottomSheetDialog.arguments = bundle
            return onBoardingBottomSheetDialog
        }
    }

    interface Listener{
        fun onClose()
    }
}
