/*
 * Shows a remove-member confirmation popup as soon as it is constructed. On approval it hands back
 * the teammate id given at construction, so each instance serves exactly one teammate.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welneria.app.R

class RemoveMemberDialog(listener: OnRemoveMemberDialogListener, teammateId: String, context: Context) {
    interface OnRemoveMemberDialogListener {
        fun removeApproved(teammateId: String)
    }

    private val dialog: Dialog = Dialog(context)

    init {
        dialog.setContentView(R.layout.team_remove_member_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        // The listener runs before dismiss. Cancel closes without calling it, so removal is
        // requested only through this button.
        dialog.findViewById<TextView>(R.id.tvApproveRemove).setOnClickListener {
            listener.removeApproved(teammateId)
            dialog.dismiss()
        }

        dialog.show()
    }


}
