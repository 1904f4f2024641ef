/*
 * Shows a leave-team confirmation popup as soon as the class is constructed. The dialog field is
 * private, so callers only pass a context and a listener and keep no handle to it.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welneria.app.R

class LeaveTeamDialog(
    context: Context,
    listener: LeaveTeamDialogListener
) {

    interface LeaveTeamDialogListener {
        fun onApprovedLeaveClicked()
    }

    private val dialog: Dialog = Dialog(context)

    init {
        dialog.setContentView(R.layout.leave_team_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        // The listener runs before dismiss, while the popup is still showing. Cancel closes it
        // without any callback.
        dialog.findViewById<TextView>(R.id.tvLeaveTeam).setOnClickListener {
            listener.onApprovedLeaveClicked()
            dialog.dismiss()
        }

        dialog.show()
    }
}
