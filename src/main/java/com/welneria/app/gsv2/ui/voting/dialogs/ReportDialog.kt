package com.welneria.app.gsv2.ui.voting.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import com.welneria.app.R

/**
 * Asks why a photo on the voting screen is reported: one reason from a list. The listener gets
 * the reason's index; nothing is sent when the member cancels or picks no reason. With
 * dismissOffTopicOption the off-topic reason is not offered.
 */
class ReportDialog(
    context: Context,
    private val listener: OnReportDialogListener,
    private val imageId: String,
    private val imgPos: Int,
    private val dismissOffTopicOption: Boolean
) : Dialog(context) {

    interface OnReportDialogListener {
        fun imageReportedFromDialog(imageId: String, reportedIndx: Int, imgPos: Int)
    }

    private var reasons: Array<String> = emptyArray()

    fun setRadioGroup(reasons: Array<String>) {
        this.reasons = reasons
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_report)
        val radioGroup = requireViewById<RadioGroup>(R.id.rgReportReasons)
        val offTopic = context.getString(R.string.voting_report_off_topic)
        reasons.forEachIndexed { index, reason ->
            radioGroup.addView(RadioButton(context).apply {
                id = View.generateViewId()
                tag = index
                text = reason
                visibility = if (dismissOffTopicOption && reason == offTopic) View.GONE else View.VISIBLE
            })
        }
        requireViewById<Button>(R.id.btnReport).setOnClickListener {
            val checked: RadioButton? = radioGroup.findViewById(radioGroup.checkedRadioButtonId)
            if (checked != null) {
                listener.imageReportedFromDialog(imageId, checked.tag as Int, imgPos)
                dismiss()
            }
        }
        requireViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
    }
}
