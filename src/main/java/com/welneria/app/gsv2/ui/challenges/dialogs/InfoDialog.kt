/*
 * Shows a simple info pop-up with a title, HTML-converted content, an image and a button, all read
 * from the arguments bundle that getInstance fills. Both the button and the close icon notify the
 * optional Listener first and then dismiss the dialog.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R
import com.welneria.app.util.AppCompatUtils
import core.shared.ui.dialogs.BaseDialog

class InfoDialog : BaseDialog() {

    /**
     * onButtonClick has an empty default body, so implementers need to supply only onCloseClick.
     */
    interface Listener {
        fun onCloseClick()
        fun onButtonClick() {}
    }

    /**
     * Kept as a plain field outside the bundle, so a recreated dialog has none and both actions
     * then only dismiss.
     */
    private var listener: Listener? = null

    /**
     * Falls back to an empty string when there is no bundle or no title key.
     */
    private val title: String
        get() = arguments?.getString(KEY_TITLE, "") ?: ""

    private val content: String
        get() = arguments?.getString(KEY_CONTENT, "") ?: ""

    /**
     * This is null only when there is no arguments bundle; with a bundle, getInt gives 0 for a
     * missing key.
     */
    private val imageDrawableId: Int?
        get() = arguments?.getInt(KEY_IMAGE_DRAWABLE_ID)

    /**
     * A null or empty value makes the button use the info_dialog_got_it string instead.
     */
    private val buttonText: String?
        get() = arguments?.getString(KEY_BUTTON_TEXT)

    companion object {

        private const val KEY_TITLE = "InfoDialog.Title"
        private const val KEY_CONTENT = "InfoDialog.Content"
        private const val KEY_IMAGE_DRAWABLE_ID = "InfoDialog.Image_drawable_id"
        private const val KEY_BUTTON_TEXT = "InfoDialog.Button_text"
        fun getInstance(
            title: String,
            content: String,
            @DrawableRes imageDrawableId: Int,
            buttonText: String? = null,
            listener: Listener? = null
        ) =
            InfoDialog().apply {
                this.listener = listener
                this.arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_CONTENT, content)
                    putInt(KEY_IMAGE_DRAWABLE_ID, imageDrawableId)
                    putString(KEY_BUTTON_TEXT, buttonText)
                }
            }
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

        requireView().findViewById<AppCompatButton>(R.id.button).apply {
            text = if (!TextUtils.isEmpty(buttonText)) buttonText else getString(R.string.info_dialog_got_it)
        }.setOnClickListener {
            listener?.onButtonClick()
            dismiss()
        }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            listener?.onCloseClick()
            dismiss()
        }

        requireView().findViewById<AppCompatTextView>(R.id.titleTextView).apply {
            text = title
        }

        requireView().findViewById<AppCompatTextView>(R.id.contentTextView).apply {
            // The content goes through AppCompatUtils.fromHtml rather than being set as raw text.
            text = AppCompatUtils.fromHtml(content)
        }

        requireView().findViewById<AppCompatImageView>(R.id.imageView).let {
            // The image is set only when a drawable id could be read.
            imageDrawableId?.run {
                it.setImageResource(this)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
