/*
 * Wraps a platform Dialog that shows a title and a scrollable description, and forwards clicks on
 * its results button to the listener. The layout is set in init, so the setters work before or
 * after show.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.dialogs

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.Button
import android.widget.TextView
import com.welneria.app.R

class LeaderBoardDialogDesc(private val listener: OnLeaderBoardDialogDisc, val context: Context) {
    private val dialog: Dialog = Dialog(context)
    interface OnLeaderBoardDialogDisc {
        fun onBtnResultsClicked()
    }
    init {
        dialog.let { dialog ->
            dialog.setContentView(R.layout.leaderboard_dialog_desc)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Touching outside does not close it, and the results button does not dismiss it
            // either, so the caller must call dismiss.
            dialog.setCanceledOnTouchOutside(false)
            dialog.findViewById<Button>(R.id.btnResults).setOnClickListener {
                listener.onBtnResultsClicked()
            }
        }
    }
    fun dismiss() {
        dialog.dismiss()
    }

    fun setDialogDesc(txt: String) {
        dialog.findViewById<TextView>(R.id.tvDescription).text = txt
        // The scrolling movement method lets a long description scroll inside its text view.
        dialog.findViewById<TextView>(R.id.tvDescription).movementMethod = ScrollingMovementMethod()
    }

    fun setDialogTitle(txt: String) {
        dialog.findViewById<TextView>(R.id.tvTitle).text = txt

    }
    fun show() {
        dialog.show()
    }
}
