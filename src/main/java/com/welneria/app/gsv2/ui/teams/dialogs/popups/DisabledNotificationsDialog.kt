/*
 * Shows a notice that offers a jump to team settings or plain dismissal. The settings action is
 * delegated to the listener before the dialog closes.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.widget.Button
import com.welneria.app.AppManager
import com.welneria.app.R

class DisabledNotificationsDialog(listener: DisabledNotificationsDialogListener) {

    /**
     * Bound to whatever activity AppManager reports as current at construction time.
     */
    private val dialog = Dialog(AppManager.getInstance().currentActivity)

    init {
        dialog.setContentView(R.layout.disabled_notifications_chat_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.findViewById<Button>(R.id.btnGoToTeamSettings).setOnClickListener {
            listener.clickedGoToTeamsSettings()
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnDismiss).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    interface DisabledNotificationsDialogListener {
        fun clickedGoToTeamsSettings()
    }
}
