/*
 * Picks the view holder for each row of the match-started list and counts that list's rows, both
 * from a TeamsResponse and the team being shown. Rows 0 to 2 are headers, chosen by their position
 * and the match status. After them come teammate rows, an optional stand-by row and a final
 * encourage row. getProperViewHolder asks matchStartedAdapterSize where the last row is, so the
 * two must agree on this layout. Both read teamsResponse.state with !!, so it must be non-null.
 */
package com.welneria.app.gsv2.ui.teams.helpers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.ChallengeViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.EncourageTeammatesToInviteViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.EndedViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.MatchTeammateViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.NotRunningBelowTabsViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.RunningBelowTabsViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.StandByViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.TabsViewHolder
import com.welneria.data.common.models.toDomain

import app.auth.model.MatchStatus

object MatchStartedAdapterFactory {

    /**
     * Inflates a new view for the row at position, using parent for layout params without
     * attaching it. Every branch shown returns a holder, so the result is never null despite the
     * nullable type.
     */
    fun getProperViewHolder(parent: ViewGroup, position: Int, teamsResponse: TeamsResponse,
        teamType:TeamType): RecyclerView.ViewHolder? {

        if (position < 3) { //headers
            // position indexes the enum in declaration order. The when is an exhaustive
            // expression, so HeadersItemViewTypes has exactly these three values.
            return when (MatchStartedAdapter.HeadersItemViewTypes.values()[position]) {
                MatchStartedAdapter.HeadersItemViewTypes.CHALLENGE_ITEM -> {
                    // A CLOSED match shows the ended header in place of the challenge header.
                    if (teamsResponse.state!!.toDomain().status == MatchStatus.CLOSED) {
                        EndedViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.teams_match_ended_header_item, parent, false
                            )
                        )
                    } else {
                        ChallengeViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.teams_challenge_item, parent, false
                            )
                        )
                    }
                }
                MatchStartedAdapter.HeadersItemViewTypes.TABS_ITEM -> {
                    TabsViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.team_match_tabs, parent, false
                        )
                    )
                }
                MatchStartedAdapter.HeadersItemViewTypes.BELOW_TABS_ITEM -> {
                    // Only the two waiting statuses get the not-running layout. Every other
                    // status, including a null one, gets the running layout.
                    if (teamsResponse.state!!.toDomain().status == MatchStatus.WAITING_FOR_MINIMUM ||
                        teamsResponse.state.toDomain().status == MatchStatus.WAITING_FOR_OPPONENT
                    ) {
                        NotRunningBelowTabsViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.team_match_notrunning_below_tabs, parent, false
                            )
                        )
                    } else {
                        RunningBelowTabsViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.team_match_running_below_tabs, parent, false
                            )
                        )
                    }
                }
            }
        } else { //teammates
            // The encourage row is always the last index that matchStartedAdapterSize reports.
            if (position == matchStartedAdapterSize(teamsResponse, teamType) - 1) { //last item
                return EncourageTeammatesToInviteViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.team_match_encourage_item, parent, false)
                )
            } else {
                // This branch also needs a non-null status. Outside the waiting statuses, the
                // stand-by row goes right after the first min(my, other) teammates, at position 3
                // plus the smaller team size. For example, with 4 on my team and 2 on the other:
                // rows 3 and 4 are teammates, 5 is stand-by, 6 and 7 are teammates, and 8 is
                // encourage. With 2 against 4: rows 3 and 4 are teammates, 5 is stand-by and 6 is
                // encourage. If either team index is missing from teams, every body row is a
                // teammate.
                if (teamsResponse.state!!.toDomain().status!! != MatchStatus.WAITING_FOR_MINIMUM
                    && teamsResponse.state.toDomain().status!! != MatchStatus.WAITING_FOR_OPPONENT
                    && ((teamsResponse.data!!.teams!!.size > teamType.ordinal &&
                            teamsResponse.data.teams!!.size > getOtherTeamPos(teamType.ordinal) &&
                            (((teamsResponse.data.teams!![teamType.ordinal].teammates!!.size >=
                                    teamsResponse.data.teams!![getOtherTeamPos(teamType.ordinal)].teammates!!.size)) &&
                                    position == (teamsResponse.data.teams!![getOtherTeamPos(teamType.ordinal)].teammates!!.size + 3))
                            ) || (teamsResponse.data.teams!!.size > teamType.ordinal &&
                            position == (teamsResponse.data.teams!![teamType.ordinal].teammates!!.size + 3) &&
                            teamType.ordinal < teamsResponse.data.teams!!.size &&
                            getOtherTeamPos(teamType.ordinal) < teamsResponse.data.teams!!.size &&
                            teamsResponse.data.teams!![teamType.ordinal].teammates!!.size <
                            teamsResponse.data.teams!![getOtherTeamPos(teamType.ordinal)].teammates!!.size))
                ) {
                    return StandByViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.team_match_running_standbyteammates_item, parent, false
                        )
                    )
                } else {
                    return MatchTeammateViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.team_match_teammate_item, parent, false)
                    )
                }
            }
        }
    }

    /**
     * The count is the headers, plus one encourage row, plus a body that depends on status. For
     * example, RUNNING with 4 teammates on the shown team gives 3 + 1 + (4 + 1) = 9 rows, indices
     * 0 to 8.
     */
    fun matchStartedAdapterSize(teamsResponse: TeamsResponse, teamType: TeamType):
            Int {
        // headers plus the last (encourage) item
        return MatchStartedAdapter.HeadersItemViewTypes.values().size + 1 + (
                when (teamsResponse.state!!.toDomain().status) {
                    // While waiting, the body counts team 0's teammates whatever teamType is. It
                    // falls back to MIN_REQ_TEAMMATES when any link in the chain is null.
                    MatchStatus.WAITING_FOR_MINIMUM, MatchStatus.WAITING_FOR_OPPONENT ->
                        teamsResponse.data?.teams?.get(0)?.teammates?.size
                            ?: MatchStartedAdapter.MIN_REQ_TEAMMATES
                    // The added 1 reserves the stand-by row, so a missing team entry still gives a
                    // body of 1.
                    MatchStatus.RUNNING, MatchStatus.CLOSED ->
                        (if (teamsResponse.data!!.teams!!.size > teamType.ordinal)
                            teamsResponse.data.teams!![teamType.ordinal].teammates!!.size
                        else 0) + 1
                    else -> 0
                }
                )

    }

    /**
     * Maps ordinal 0 to 1 and 1 to 0, so it only makes sense for the two TeamType ordinals.
     */
    fun getOtherTeamPos(teamType: Int) = 1 - teamType


    /**
     * Ordinals serve as indices into teamsResponse.data.teams, so MY_TEAM reads entry 0 and
     * OTHER_TEAM reads entry 1.
     */
    enum class TeamType {
        MY_TEAM,
        OTHER_TEAM
    }
}
