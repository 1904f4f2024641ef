/*
 * Shows a bottom-sheet dialog with a title, a content text, an image and one button. getInstance
 * puts the title, content, drawable id and optional button text into the arguments Bundle and
 * keeps the listener in a field. onViewCreated reads those values back through the getters and
 * binds them. Both the button and the close icon notify the listener first and then dismiss.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.autosubmit.BottomSheetBaseDialog
import com.welneria.app.R
import com.welneria.app.util.AppCompatUtils

class InfoDialog : BottomSheetBaseDialog() {

    private var listener: Listener? = null

    companion object {
        private const val KEY_TITLE = "InfoDialog.Title"
        private const val KEY_CONTENT = "InfoDialog.Content"
        private const val KEY_IMAGE_DRAWABLE_ID = "InfoDialog.Image_drawable_id"
        private const val KEY_BUTTON_TEXT = "InfoDialog.Button_text"

        fun getInstance(
            title: String,
            content: String,
            drawableId: Int,
            buttonText: String? = null,
            listener: Listener? = null
        ): InfoDialog {
            val dialog = InfoDialog()
            dialog.listener = listener
            dialog.arguments = Bundle().also {
                it.putString(KEY_TITLE, title)
                it.putString(KEY_CONTENT, content)
                it.putInt(KEY_IMAGE_DRAWABLE_ID, drawableId)
                it.putString(KEY_BUTTON_TEXT, buttonText)
            }
            return dialog
        }
    }

    /**
     * Gives an empty string when either the arguments or the key are missing.
     */
    private fun getTitle(): String = arguments?.getString(KEY_TITLE, "") ?: ""
    private fun getContent(): String = arguments?.getString(KEY_CONTENT, "") ?: ""
    /**
     * The result is null only when arguments itself is null. A missing key reads as 0, because
     * getInt defaults to 0.
     */
    private fun getImageDrawableId(): Int? = arguments?.getInt(KEY_IMAGE_DRAWABLE_ID)
    /**
     * Null when getInstance received no button text.
     */
    private fun getButtonText(): String? = arguments?.getString(KEY_BUTTON_TEXT)

    interface Listener {
        fun onButtonClick()
        fun onCloseClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonText = getButtonText()
        requireView().findViewById<Button>(R.id.button).apply {
            // TextUtils.isEmpty treats null and "" the same way, so both fall back to
            // info_dialog_got_it.
            text = if (TextUtils.isEmpty(buttonText)) {
                getString(R.string.info_dialog_got_it)
            } else {
                buttonText
            }
            setOnClickListener {
                // The listener runs before dismiss. A null listener just closes the dialog.
                listener?.onButtonClick()
                dismiss()
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            listener?.onCloseClick()
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.titleTextView).text = getTitle()
        // The content goes through AppCompatUtils.fromHtml, while the title is set as plain text.
        requireView().findViewById<AppCompatTextView>(R.id.contentTextView).text = AppCompatUtils.fromHtml(getContent())
        getImageDrawableId()?.let {
            requireView().findViewById<AppCompatImageView>(R.id.imageView).setImageResource(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
