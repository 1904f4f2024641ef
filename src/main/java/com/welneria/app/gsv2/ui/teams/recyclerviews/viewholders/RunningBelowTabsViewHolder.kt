/*
 * Fills the caption and title under the match tabs from the teams response. The caption carries
 * both teams' vote totals. The title is the running text until the match state maps to CLOSED, and
 * then a won, lost or tie text found by comparing those totals. teamType is not read, so the row
 * reads the same on both teams' lists.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.MatchStatus
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.data.common.models.toDomain

/**
 * The row under the tabs of a running or ended match: the two teams' votes while it runs, the
 * result (for the member's team, teams[0]) once it is closed.
 */
class RunningBelowTabsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    MatchStartedViewHoldersListener {
    private val ivMatchInfoQuestionMark: ImageView = itemView.findViewById(R.id.ivMatchInfoQuestionMark)
    private val tvTitleBelowTabs: TextView = itemView.findViewById(R.id.tvTitleBelowTabs)
    private val tvCaptionBelowTabs: TextView = itemView.findViewById(R.id.tvCaptionBelowTabs)

    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        ivMatchInfoQuestionMark.setOnClickListener {
            // The config is read when the question mark is tapped, so the listener gets whatever
            // description the helper holds then, or null when there is no config.
            listener.matchInfoClicked(TeamsCommonHelper.getTeamsConfig()?.match?.matchDescription)
        }
        val teams = teamsResponse.data?.teams
        // A missing team or missing votes count as 0, so a response with only one team reads as
        // that team's votes against 0.
        val myVotes = teams?.getOrNull(0)?.totalVotes ?: 0
        val otherVotes = teams?.getOrNull(1)?.totalVotes ?: 0
        val context = itemView.context
        tvCaptionBelowTabs.text = context.getString(R.string.teams_match_running_caption, myVotes, otherVotes)
        tvTitleBelowTabs.text = if (teamsResponse.state?.toDomain()?.status == MatchStatus.CLOSED) {
            context.getString(
                when {
                    // The comparison uses the member's team first; for example, 12 to 9 gives won,
                    // 9 to 12 gives lost, and 10 to 10 or 0 to 0 gives tie.
                    myVotes > otherVotes -> R.string.teams_match_closed_won
                    myVotes < otherVotes -> R.string.teams_match_closed_lost
                    else -> R.string.teams_match_closed_tie
                }
            )
        } else {
            context.getString(R.string.teams_match_running_title)
        }
    }
}
