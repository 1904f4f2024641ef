/*
 * Shows an error popup built from a State's title and message as soon as it is constructed.
 * Touching outside does not close it; the button dismisses it.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import com.welneria.app.R
import com.welneria.domain.common.models.remote.State

class TeamsGeneralErrorDialog(activity: Activity, state: State) {

    private val dialog: Dialog = Dialog(activity)

    init {
        dialog.setContentView(R.layout.teams_general_error_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)

        // A null or empty title falls back to the literal "Error". The body gets no such fallback
        // and shows the message exactly as given.
        dialog.findViewById<TextView>(R.id.tvTitle).text = if (state.title.isNullOrEmpty()) "Error" else state.title

        dialog.findViewById<TextView>(R.id.tvBody).text = state.message

        dialog.findViewById<Button>(R.id.btnGotIt).setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

}
