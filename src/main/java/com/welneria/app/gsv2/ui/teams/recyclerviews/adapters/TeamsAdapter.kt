/*
 * Keeps its own mutable copy of the teams and changes it in two ways: addMoreData appends a page
 * and reports only the inserted range, and setData replaces everything for a new search with a
 * full refresh. Each row shows the team badge, the name with a lock for closed teams, members over
 * capacity and the score, and a tap passes only the team id to the listener.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.teams.models.remote.TeamPrivacy

/** The searchable list of teams; tapping a team opens it to join. */
class TeamsAdapter(
    private val listener: OnTeamsAdapterListener,
    teams: List<Team>
) : RecyclerView.Adapter<TeamsAdapter.TeamViewHolder>() {

    interface OnTeamsAdapterListener {
        fun onTeamItemClicked(teamId: Int)
    }

    /**
     * A copy, so appending and clearing here never change the caller's list, and the caller's
     * later changes do not reach the adapter.
     */
    private val teams = ArrayList(teams)

    /** Appends a page of teams. */
    fun addMoreData(moreTeams: List<Team>) {
        // Taking size before adding gives the first new index: 20 teams plus a page of 5 reports 5
        // rows inserted at 20.
        val start = teams.size
        teams.addAll(moreTeams)
        notifyItemRangeInserted(start, moreTeams.size)
    }

    /** Replaces the list (a new search). */
    fun setData(newTeams: List<Team>) {
        teams.clear()
        teams.addAll(newTeams)
        // The old and new lists are unrelated, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = teams.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TeamViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team, parent, false))

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) = holder.bind(teams[position])

    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivTeamAvatar: ImageView = itemView.findViewById(R.id.ivTeamAvatar)
        private val tvTeamName: TextView = itemView.findViewById(R.id.tvTeamName)
        private val tvTeamCapacity: TextView = itemView.findViewById(R.id.tvTeamCapacity)
        private val tvTeamTotalPoints: TextView = itemView.findViewById(R.id.tvTeamTotalPoints)

        fun bind(team: Team) {
            ivTeamAvatar.loadImage(team.teamBadge?.badgeUrl, R.drawable.ic_teams_team_badge_placeholder, circleCrop = true)
            tvTeamName.text = team.teamName
            // The end drawable is set on every bind, and 0 clears it, so a recycled row showing an
            // open team loses the lock.
            tvTeamName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (team.teamPrivacy == TeamPrivacy.CLOSED) R.drawable.ic_teams_lock else 0, 0
            )
            // Shows members over capacity, e.g. 7 of 10 as "7/10".
            tvTeamCapacity.text = "${team.teammatesCount}/${team.teamCapacity}"
            // Grouped by the default locale, e.g. 15300 as "15,300" in English.
            tvTeamTotalPoints.text = String.format("%,d", team.teamScore)
            // Only the team id leaves the row; TeamsListPresenter.onTeamItemClicked takes such an
            // id to fetch the team.
            itemView.setOnClickListener { listener.onTeamItemClicked(team.teamId) }
        }
    }
}
