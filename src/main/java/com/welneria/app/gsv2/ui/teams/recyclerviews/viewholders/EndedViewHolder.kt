/*
 * Shows the result of an ended match between two teams. It picks the winner by totalVotes and
 * colours the header by whether that winner is the team id stored in preferences. It then loads
 * both badges and writes the title and both scores. The view link opens the first challenge in the
 * completed layout of the joined challenges screen. Team details are filled only when the response
 * holds exactly two teams.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment
import com.welneria.app.gsv2.ui.teams.helpers.InitChallengeItemHelper
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.challenges.models.mappers.toDomain

import app.ui.fullimage.PreferencesStore

class EndedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MatchStartedViewHoldersListener {

    private val clTeamMatchEndedItem: ConstraintLayout = itemView.findViewById(R.id.clTeamMatchEndedItem)
    private val ivTeamsMatchEndedTeamBadge: ImageView = itemView.findViewById(R.id.ivTeamsMatchEndedTeamBadge)
    private val tvWinTitle: TextView = itemView.findViewById(R.id.tvWinTitle)
    private val tvWinningTeamScore: TextView = itemView.findViewById(R.id.tvWinningTeamScore)
    private val ivLosingTeamBadge: ImageView = itemView.findViewById(R.id.ivLosingTeamBadge)
    private val tvLosingTeamName: TextView = itemView.findViewById(R.id.tvLosingTeamName)
    private val tvLosingTeamScore: TextView = itemView.findViewById(R.id.tvLosingTeamScore)
    private val tvViewChallenge: TextView = itemView.findViewById(R.id.tvViewChallenge)

    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        // data!! throws if data is null. When teams is null, empty or not exactly two, the views
        // keep what a previous bind left, but the click listener is still set.
        if (teamsResponse.data!!.teams != null) {
            if (teamsResponse.data.teams!!.isNotEmpty()) {
                if (teamsResponse.data.teams!!.size == 2) {
                    // first is the winning team, second the losing one
                    val winningTeam = if (teamsResponse.data.teams!![0].totalVotes > teamsResponse.data.teams!![1].totalVotes){
                        teamsResponse.data.teams!![0] to teamsResponse.data.teams!![1]
                    }else{
                        teamsResponse.data.teams!![1] to teamsResponse.data.teams!![0]
                    }

                    // The winner's teamId is compared with the stored "teamId" preference, which
                    // defaults to 0 when unset, to pick the won or lost background.
                    clTeamMatchEndedItem.setBackgroundResource(
                        if (winningTeam.first.teamId == PreferencesStore.prefs.getInt("teamId", 0))
                            R.drawable.teams_match_ended_header_won_bg
                        else
                            R.drawable.teams_match_ended_header_lose_bg
                    )
                    ivTeamsMatchEndedTeamBadge.loadImage(winningTeam.first.teamBadge?.badgeUrl,null,false,true)
                    // challenges!![0] throws if challenges is null or empty.
                    tvWinTitle.text = "${winningTeam.first.teamName}\nwon the ${teamsResponse.data.challenges!![0].title} Match"
                    // "%,d" groups thousands by the default locale, so a score of 12345 shows as
                    // "+12,345".
                    tvWinningTeamScore.text = "+" + String.format("%,d", winningTeam.first.teamScore)

                    // The losing badge uses loadImage's default arguments, unlike the winner's
                    // badge, which passes explicit flags.
                    ivLosingTeamBadge.loadImage(winningTeam.second.teamBadge?.badgeUrl)
                    tvLosingTeamName.text = winningTeam.second.teamName
                    tvLosingTeamScore.text = "+" + String.format("%,d", winningTeam.second.teamScore)
                }
            }
        }
        // The lambda reads challenges from the captured response at tap time, so an empty
        // challenges list fails on the tap, not at bind.
        tvViewChallenge.setOnClickListener {
            (itemView.context as? MainActivity)?.let { activity ->
                InitChallengeItemHelper.setViewOrJoin(activity, teamsResponse.data.challenges!![0].toDomain(), JoinedChallengesFragment.Layout.COMPLETED)
            }
        }
    }
}
