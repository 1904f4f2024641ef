/*
 * Shows a first-time-use popup whose content comes from the teams config. The entry is chosen by
 * the FtueStates value, or by the exceptional key when one is given. If no entry is found, the
 * dialog is never shown and the listener is never called. While shown, in-app messages are
 * switched off, and closing turns them back on, requests one for display and fires the got-it
 * callback once, whatever path closed it.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.Ftue
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.teams.models.remote.FtueStates
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import app.analytics.InAppMessageListener

class FtueDialog(ftueStates: FtueStates?, listener: OnFtueDialogListener? = null, exceptionalFtue: String? = null) {

    private val dialog = Dialog(AppManager.getInstance().currentActivity)
    /**
     * Stays null when the config, its dialog list or a matching entry is missing.
     */
    private var ftue : Ftue? = null

    companion object{
        const val FTUE_WATCHED_PLACEHOLDER = "_ftue_watch"
    }

    interface OnFtueDialogListener{
        fun ftueBtnGotItClicked()
    }

    init {
        dialog.setContentView(R.layout.teams_ftue_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if(exceptionalFtue == null) {
            TeamsCommonHelper.getTeamsConfig()?.ftueDialogs?.let { ftueDialogs ->
                ftue = when (ftueStates!!) {
                    FtueStates.TEAMS_LEAGUE -> ftueDialogs.teamsBoardLeagues
                    FtueStates.TEAM_LEADER -> ftueDialogs.teamLeader
                    else -> null
                }
            }
        } else{
            // Only the "globalFtue" key is recognized; any other value leaves ftue null.
            if(exceptionalFtue == "globalFtue") {
                ftue = TeamsCommonHelper.getTeamsConfig()?.ftueDialogs?.teamsBoard
            }
        }


        ftue?.let{
            dialog.findViewById<ImageView>(R.id.ivHeader).loadImage(it.imgUrl.png)
            dialog.findViewById<TextView>(R.id.tvTitle).text = it.title
            dialog.findViewById<TextView>(R.id.tvCaption).text = it.text
            val tvBtn = dialog.findViewById<Button>(R.id.btnGotIt)
            tvBtn.text = it.btn
            // Set by the button so that the dismiss listener does not report the click a second
            // time.
            var gotItNotified = false
            tvBtn.setOnClickListener {
                listener?.ftueBtnGotItClicked()
                gotItNotified = true
                dialog.dismiss()
            }
            // Blocks in-app messages while the tutorial is on screen.
            InAppMessageListener.enabled = false
            dialog.show()
            dialog.setOnDismissListener {
                InAppMessageListener.enabled = true
                AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()
                // Covers closing by back press or other means, so the listener still hears about
                // the dismissal.
                if (!gotItNotified) listener?.ftueBtnGotItClicked()
            }
        }
    }
}
