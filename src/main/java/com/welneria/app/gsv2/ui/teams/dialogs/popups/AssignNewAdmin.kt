/*
 * Shows a prompt with cancel and "assign now" actions; assigning scrolls the team pager to the My
 * Team page and then closes the prompt.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragment

class AssignNewAdmin(context : Context) {

    private val dialog = Dialog(context)

    init {
        dialog.setContentView(R.layout.assign_an_admin_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener{
            dialog.dismiss()
        }
        // Both casts are safe casts, so if the context is not MainActivity or the fragment is not
        // a TeamPagerFragment, the click only closes the dialog.
        dialog.findViewById<TextView>(R.id.tvAssignNow).setOnClickListener{
            ((context as? MainActivity)?.getTeamPagerFragment() as? TeamPagerFragment)?.scrollVpToPos(TeamsPostJoinedPages.MY_TEAM)
            dialog.dismiss()
        }
        dialog.show()
    }
}
