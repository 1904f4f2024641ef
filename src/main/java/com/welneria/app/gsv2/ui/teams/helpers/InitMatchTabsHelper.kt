/*
 * Fills the two tabs of a started match from a teams response. The first team in the list styles
 * the first tab and the second team styles the other. The match status then decides whether the
 * other tab shows a waiting overlay. setMatchTabsCustomView drives this flow: it calls
 * setMatchTabCustomView for each team, then the private setWaitingFor on the other team's view.
 */
package com.welneria.app.gsv2.ui.teams.helpers

import app.auth.model.MatchStatus
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.customviews.MatchStartedTabCustomView
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.data.common.models.toDomain

object InitMatchTabsHelper {
    /**
     * The two WAITING states put an icon and a two-line label over the tab. RUNNING and CLOSED
     * remove that overlay, and any other status, including null, leaves the tab as it was.
     */
    private fun setWaitingFor(customView: MatchStartedTabCustomView, status: MatchStatus?) {
        when (status) {
            MatchStatus.WAITING_FOR_MINIMUM -> {
                customView.setWaitingForTab(
                    R.drawable.ic_teams_match_waitingformembs_tab,
                    "Waiting for\nmembers"
                )
            }

            MatchStatus.WAITING_FOR_OPPONENT -> {
                customView.setWaitingForTab(
                    R.drawable.ic_teams_match_waitingforopps_tab,
                    "Waiting for\nopponent"
                )
            }

            MatchStatus.RUNNING, MatchStatus.CLOSED -> {
                customView.dismissWaitingForTab()
            }
            else -> {}
        }
    }

    fun setMatchTabCustomView(mstcvTeam: MatchStartedTabCustomView, team: Team, isItMyTeam: Boolean) {
        mstcvTeam.setTeamBadge(team.teamBadge?.badgeUrl)
        // Only the vote-count background depends on the ownership flag; the badge URL, votes and
        // name are passed through as they are, nulls included.
        mstcvTeam.setTeamTotalVotesBg(if (isItMyTeam) R.drawable.teams_match_total_votes_myteam_bg else R.drawable.teams_match_total_votes_otherteam_bg)
        mstcvTeam.setTeamTotalVotes(team.totalVotes)
        mstcvTeam.setTeamName(team.teamName)
    }

    fun setMatchTabsCustomView(
        mstcvMyTeam: MatchStartedTabCustomView,
        mstcvOtherTeam: MatchStartedTabCustomView,
        teamResponse: TeamsResponse
    ) {
        // data and state are force-unwrapped and throw if absent; a null teams list skips the
        // whole block, including the status step.
        teamResponse.data!!.teams?.let { teams ->
            if (teams.isNotEmpty()) {
                val myTeam = teams[0]
                setMatchTabCustomView(mstcvMyTeam, myTeam, true)
            }
            // The second tab is filled only for exactly two teams. A single team leaves it
            // untouched, and three or more teams fill only the first tab.
            if (teams.size == 2) {
                val otherTeam = teams[1]
                setMatchTabCustomView(mstcvOtherTeam, otherTeam, false)
            }
            teamResponse.state!!.status?.let {
                setWaitingFor(mstcvOtherTeam, it.toDomain())
            }
        }
    }
}
