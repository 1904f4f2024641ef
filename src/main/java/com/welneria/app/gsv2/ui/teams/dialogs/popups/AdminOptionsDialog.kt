/*
 * Shows a popup for one teammate with avatar, name, status and points, plus actions to view the
 * profile, toggle the admin role and remove the teammate. The switch's starting state comes from
 * the teammate's type and is saved as a baseline. While the user toggles, the remove action is
 * greyed out and disabled only during a pending promotion to admin. A role change is reported
 * through the listener only when the dialog closes, while removal is reported right on its click.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.Switch
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.remote.TeammateType
import de.hdodenhof.circleimageview.CircleImageView

class AdminOptionsDialog(context: Context, listener: OnAdminOptionsDialogListener, teammate : TeammateResponse) {

    private val dialog = Dialog(context)
    /**
     * Admin switch state right after setup; later switch states are compared with it to detect a
     * pending role change.
     */
    private var adminChecked = false

    init {
        dialog.setContentView(R.layout.team_admin_options_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.findViewById<CircleImageView>(R.id.ivTeammateAvatar).loadImage(teammate.avatarUrl,R.drawable.ic_teams_match_teammate_avatar_placeholder)
        dialog.findViewById<TextView>(R.id.tvTeammateName).text = teammate.name
        dialog.findViewById<TextView>(R.id.tvTeammateStatus).text = teammate.teammateStatusName

        dialog.findViewById<TextView>(R.id.tvTeammatePoints).text = teammate.teammatePoints.toString()
        dialog.findViewById<TextView>(R.id.tvViewProfile).setOnClickListener {
            dialog.dismiss()
            // userName must be non-null here, since the double-bang throws otherwise.
            TeamsCommonHelper.enterProfileFragmentFromTeams("username", teammate.userName!!, "XXX")
        }
        // The isPressed check limits the reaction to user touches, so the isChecked assignments
        // made below during setup do not recolor or disable the remove action.
        dialog.findViewById<Switch>(R.id.switchAdmin).setOnCheckedChangeListener { _, isChecked ->
            if( dialog.findViewById<Switch>(R.id.switchAdmin).isPressed) {
                // Example: a plain teammate starts unchecked (baseline false), and switching on
                // gives true != false, so remove gets the disabled color and is disabled;
                // switching off restores it. A teammate who starts checked never has removal
                // blocked by the switch.
                dialog.findViewById<TextView>(R.id.tvRemoveFromTeam).setTextColor(if (isChecked && isChecked != adminChecked) Color.parseColor("#acacac") else Color.parseColor("#3397d2"))
                dialog.findViewById<TextView>(R.id.tvRemoveFromTeam).isEnabled = !(isChecked) || (isChecked == adminChecked)
            }
        }
        // A creator's switch is forced on and locked, and removal stays blocked for the life of
        // the dialog.
        if (teammate.memberType == TeammateType.CREATOR) {
            dialog.findViewById<Switch>(R.id.switchAdmin).isChecked = true
            dialog.findViewById<Switch>(R.id.switchAdmin).isEnabled  = false
            dialog.findViewById<TextView>(R.id.tvRemoveFromTeam).setTextColor(Color.parseColor("#acacac"))
            dialog.findViewById<TextView>(R.id.tvRemoveFromTeam).isEnabled = false
        }
        // Every type other than TEAMMATE, including CREATOR, starts with the switch on.
        if (teammate.memberType != TeammateType.TEAMMATE) {
            dialog.findViewById<Switch>(R.id.switchAdmin).isChecked = true
        }
        // Read after the type-based assignments so the baseline matches the teammate's current
        // role.
        adminChecked = dialog.findViewById<Switch>(R.id.switchAdmin).isChecked
        dialog.findViewById<TextView>(R.id.tvRemoveFromTeam).setOnClickListener {
            dialog.dismiss()
            listener.removeTeammate(teammate.userId!!)
        }
        dialog.findViewById<TextView>(R.id.tvClose).setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()
        // Runs on every dismissal, including the view-profile, remove and close paths, so a
        // changed switch is reported whatever closed the dialog.
        dialog.setOnDismissListener{
            // Report the new role only if the admin switch differs from its initial state
            if(dialog.findViewById<Switch>(R.id.switchAdmin).isChecked != adminChecked) {
                listener.updateTeammate(teammate.userId!!, if(dialog.findViewById<Switch>(R.id.switchAdmin).isChecked) TeammateType.ADMIN else TeammateType.TEAMMATE)
            }
        }
    }

    interface OnAdminOptionsDialogListener{
        fun updateTeammate(teammateId : String, teammateClanStatus : TeammateType)
        fun removeTeammate(teammateId : String)
    }
}
