/*
 * Binds team invitations into rows that show the team's name and badge and the inviter's line. The
 * row, its join button and its dismiss icon each report to OnTeamsInvitesListener with the
 * invite's team id. The adapter does not change the list it was given, so after dismissInvite it
 * is the listener that must remove the invite at the reported position. getItemCount decides how
 * many invites are bound, which is at most LIMITED_COUNT in LIMITED_LIST mode.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.TeamInv

/**
 * The team invitations the member received: each row shows the team and who invited, and lets
 * the member view the team, join it or dismiss the invitation.
 */
class TeamsInvitesAdapter(
    private val mode: Mode,
    private val listener: OnTeamsInvitesListener,
    private val invites: List<TeamInv>
) : RecyclerView.Adapter<TeamsInvitesAdapter.TeamInviteViewHolder>() {

    /** LIMITED_LIST shows the first invitations only (the teams list has "view more" for the rest). */
    enum class Mode { LIMITED_LIST, FULL_LIST }

    /**
     * viewTeam has an empty default body, so a listener that does not override it leaves row taps
     * doing nothing; the other two calls must be implemented.
     */
    interface OnTeamsInvitesListener {
        fun dismissInvite(teamId: Int, position: Int)
        fun joinTeamByInvite(teamId: Int)
        fun viewTeam(teamId: Int) {}
    }

    inner class TeamInviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivBadge: ImageView = itemView.findViewById(R.id.ivTeamInviteBadge)
        private val tvName: TextView = itemView.findViewById(R.id.tvTeamInviteName)
        private val tvFrom: TextView = itemView.findViewById(R.id.tvTeamInviteFrom)
        private val btnJoin: Button = itemView.findViewById(R.id.btnTeamInviteJoin)
        private val ivDismiss: ImageView = itemView.findViewById(R.id.ivTeamInviteDismiss)

        fun bind(invite: TeamInv) {
            // A missing team gives teamId 0, and that 0 is still passed to every action of the
            // row.
            val teamId = invite.team?.teamId ?: 0
            tvName.text = invite.team?.teamName
            // Without an inviter the line is set to null and shows nothing. With one, the name is
            // used first, then the user name, then an empty string; for example, name null and
            // userName "runner7" gives "Invited by runner7".
            tvFrom.text = invite.inviterMember?.let { "Invited by ${it.name ?: it.userName ?: ""}" }
            // The placeholder badge stays in place until Glide has loaded the team's badge into
            // the view.
            Glide.with(ivBadge).load(invite.team?.teamBadge?.badgeUrl)
                .placeholder(R.drawable.ic_teams_team_badge_placeholder).into(ivBadge)
            itemView.setOnClickListener { listener.viewTeam(teamId) }
            btnJoin.setOnClickListener { listener.joinTeamByInvite(teamId) }
            ivDismiss.setOnClickListener {
                // The position is read when the click happens rather than fixed in bind, because
                // earlier dismissals shift the rows. NO_POSITION, for a row being removed or not
                // yet laid out, drops the click.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.dismissInvite(teamId, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TeamInviteViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_team_invite, parent, false)
    )

    override fun onBindViewHolder(holder: TeamInviteViewHolder, position: Int) = holder.bind(invites[position])

    /**
     * For example, with five invites LIMITED_LIST binds 2 rows and FULL_LIST binds 5, while a
     * single invite gives 1 row in either mode.
     */
    override fun getItemCount() =
        if (mode == Mode.LIMITED_LIST) minOf(invites.size, LIMITED_COUNT) else invites.size

    companion object {
        /** Rows the teams list shows before its "view more". */
        const val LIMITED_COUNT = 2
    }
}
