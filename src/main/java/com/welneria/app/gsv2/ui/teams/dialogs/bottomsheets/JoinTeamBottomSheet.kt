/*
 * Shows one team's details in a bottom sheet and offers a join button. onCreateView inflates the
 * layout, and initViews fills every widget from the team passed to the constructor. A join click
 * either hands the team id and joinBy to the listener or calls the common join request through
 * MainActivity. That request passes the latest team's id, or 0 when there is no team data, next to
 * the new team's id. In every case the sheet then closes.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeammateAvatarAdapter
import com.welneria.data.features.teams.models.toDomain
import com.welneria.domain.features.teams.models.remote.JoinBy

/**
 * A team's card: badge, name, description, members and the required level, with a join button
 * when enableJoin is set and the team takes new members. Joining goes to the listener when there
 * is one; without one the sheet joins itself, leaving the member's current team first.
 */
class JoinTeamBottomSheet(
    private val listener: TeamsListJoinTeamBottomSheetListener?,
    private val team: Team,
    private val enableJoin: Boolean,
    private val joinBy: JoinBy
) : BottomSheetDialogFragment() {

    interface TeamsListJoinTeamBottomSheetListener {
        fun onJoinedClicked(teamId: Int, joinBy: JoinBy)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.teams_join_team_bottomsheet, container, false).apply { initViews(this) }

    private fun initViews(rootView: View) {
        Glide.with(rootView).load(team.teamBadge?.badgeUrl).into(rootView.findViewById<ImageView>(R.id.ivJoinTeamBadge))
        rootView.findViewById<TextView>(R.id.tvJoinTeamName).text = team.teamName
        rootView.findViewById<TextView>(R.id.tvJoinTeamDescription).text = team.description
        rootView.findViewById<TextView>(R.id.tvJoinTeamMembers).text =
            getString(R.string.teams_join_team_members, team.teammatesCount, team.teamCapacity, team.teamScore)
        rootView.findViewById<TextView>(R.id.tvJoinTeamRequiredLevel).text =
            getString(R.string.teams_join_team_required_level, team.requiredLevelStatusName)

        rootView.findViewById<RecyclerView>(R.id.rvJoinTeamTeammates).apply {
            layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)
            // A null teammate list gives an empty avatar row.
            adapter = TeammateAvatarAdapter(team.teammates?.map { it.toDomain() } ?: emptyList())
        }

        val btnJoinTeam = rootView.findViewById<Button>(R.id.btnJoinTeam)
        // GONE when joining is off; the enabled state set below still applies but is never seen.
        btnJoinTeam.visibility = if (enableJoin) View.VISIBLE else View.GONE
        // A full team overrides canJoin: the button is disabled and its text becomes the full
        // label.
        if (team.teamIsFull) {
            btnJoinTeam.isEnabled = false
            btnJoinTeam.setText(R.string.teams_join_team_full)
        } else {
            btnJoinTeam.isEnabled = team.canJoin
        }
        btnJoinTeam.setOnClickListener {
            if (listener != null) {
                // This path sends no request here; the join is left to the onJoinedClicked
                // implementation.
                listener.onJoinedClicked(team.teamId, joinBy)
            } else {
                (activity as? MainActivity)?.let { mainActivity ->
                    TeamsCommonApiCalls.joinANewTeam(
                        null, mainActivity, TeamsCommonHelper.latestTeamData()?.teamId ?: 0,
                        team.teamId, joinBy, null
                    )
                }
            }
            // Runs after either path, including when the host is not a MainActivity and nothing
            // was sent.
            dismiss()
        }
    }
}
