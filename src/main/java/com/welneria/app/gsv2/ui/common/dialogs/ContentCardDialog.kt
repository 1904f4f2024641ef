/*
 * Shows a card dialog with a title, a description and an image, and the user cannot cancel it.
 * newInstance assigns the three delegated properties. onCreateDialog strips the window title and
 * background, and onViewCreated binds the values into the dialog_content_card layout and wires the
 * two dismiss controls.
 */
package com.welneria.app.gsv2.ui.common.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.FragmentArgumentDelegate

class ContentCardDialog : DialogFragment() {
    /**
     * All three are read in onViewCreated, so they are expected to be set through newInstance
     * before the dialog is shown.
     */
    private var title: String by FragmentArgumentDelegate()
    private var description: String by FragmentArgumentDelegate()
    private var imageUrl: String by FragmentArgumentDelegate()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancelling turned off, back presses and outside touches do not close the dialog;
        // only the bGotIt button and the ivClose icon call dismiss.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the card's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_content_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = title
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription).text = description
        requireView().findViewById<AppCompatImageView>(R.id.ivContentCard).apply {
            loadImage(imageUrl, centerCrop = true)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clContentCard).apply {
            // Clips the card's children, such as the centre-cropped image, to the layout's outline
            // so they follow its background shape.
            clipToOutline = true
        }
        requireView().findViewById<AppCompatButton>(R.id.bGotIt).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            title: String,
            description: String,
            imageUrl: String,
        ): ContentCardDialog {
            return ContentCardDialog().apply {
                this.title = title
                this.description = description
                this.imageUrl = imageUrl
            }
        }
    }
}
