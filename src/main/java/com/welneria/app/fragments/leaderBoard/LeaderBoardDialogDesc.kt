/*
 * Wraps an Android Dialog that shows a leaderboard description. The constructor inflates the
 * layout and wires the results button to the listener. Callers then set the title and text, call
 * show, and later call dismiss themselves.
 */
package com.welneria.app.fragments.leaderBoard

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.Button
import android.widget.TextView
import com.welneria.app.R

class LeaderBoardDialogDesc(private val listener: OnLeaderBoardDialogDisc, val context: Context) {
    private val dialog: Dialog = Dialog(context)

    init {
        dialog.let {
            it.setContentView(R.layout.leaderboard_dialog_desc)
            val window = it.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Only touches outside the dialog are blocked; the back key can still cancel it.
            it.setCanceledOnTouchOutside(false)

            val btnResults = dialog.findViewById<Button>(R.id.btnResults)
            // The click only notifies the listener, so the dialog stays open until dismiss is
            // called.
            btnResults.setOnClickListener {
                listener.onBtnResultsClicked()
            }

        }

    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setDialogDesc(txt: String) {
        val tvDesc = dialog.findViewById<TextView>(R.id.tvDescription)
        tvDesc.text = txt
        val tvDescription: TextView = dialog.findViewById(R.id.tvDescription)
        // Long text scrolls inside the view instead of being cut off.
        tvDescription.movementMethod = ScrollingMovementMethod()
    }

    fun setDialogTitle(txt: String) {
        dialog.findViewById<TextView>(R.id.tvTitle).text = txt
    }

    fun show() {
        dialog.show()
    }

    interface OnLeaderBoardDialogDisc {
        fun onBtnResultsClicked()
    }
}
