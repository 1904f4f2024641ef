package com.welneria.app.gsv2.ui.onboarding.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import com.welneria.app.R

/**
 * A dialog with a title, a text and one button, shown as soon as it is built. The button reports
 * btmBtnClicked and the close mark closeBtnClicked; both close the dialog.
 */
class GeneralSimpleDialog(
    context: Context,
    title: String,
    body: String,
    ctaText: String,
    private val simpleDialogListener: OnGeneralSimpleDialogListener? = null
) : Dialog(context) {

    interface OnGeneralSimpleDialogListener {
        fun btmBtnClicked()
        fun closeBtnClicked()
    }

    init {
        setContentView(R.layout.dialog_general_simple)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvBody).text = body
        findViewById<Button>(R.id.btnCta).apply {
            text = ctaText
            setOnClickListener {
                simpleDialogListener?.btmBtnClicked()
                dismiss()
            }
        }
        findViewById<android.view.View>(R.id.ivClose).setOnClickListener {
            simpleDialogListener?.closeBtnClicked()
            dismiss()
        }
        show()
    }
}
