/*
 * Shows a bottom-anchored introduction popup over the current activity and tells the listener
 * whether the user entered teams (true) or backed out (false). In-app messages are switched off on
 * creation. The dismiss listener switches them back on and requests a display, and it runs on
 * every close path.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import app.analytics.InAppMessageListener
import com.welneria.app.AppManager
import com.welneria.app.R
import com.appboy.ui.inappmessage.AppboyInAppMessageManager

class TeamsIntroductionDialog(listener: OnTeamsIntroductionDialogListener) {

    interface OnTeamsIntroductionDialogListener {
        fun teamsIntroDismissed(enterTeams: Boolean)
    }

    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.teams_introduction_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // disable in app messages while the dialog is shown
        InAppMessageListener.enabled = false

        // The window attributes below are changed after show(). Each block reads the attributes,
        // edits them and assigns them back so the window applies the change.
        dialog.show()

        // Move the dialog to the bottom of the screen
        dialog.window!!.attributes.apply {
            gravity = Gravity.BOTTOM
            // With BOTTOM gravity, y lifts the dialog 160 pixels above the bottom edge. The same
            // step clears the dim-behind flag.
            y = 160
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            dialog.window!!.attributes = this
        }

        // Set the dim amount
        dialog.window!!.attributes.apply {
            dimAmount = 1f
            dialog.window!!.attributes = this
        }

        dialog.findViewById<LinearLayout>(R.id.llTeamsIntroContainer).setOnClickListener {
            listener.teamsIntroDismissed(true)
            dialog.dismiss()
        }

        // Back or cancel reports false. The container click uses dismiss(), which does not fire
        // this cancel listener, so each close sends exactly one result.
        dialog.setOnCancelListener {
            listener.teamsIntroDismissed(false)
        }

        dialog.setOnDismissListener {
            // re-enable in app messages
            InAppMessageListener.enabled = true

            AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()
        }

    }
}
