/*
 * Binds the two team tabs at the top of a match list. InitMatchTabsHelper fills both tabs from the
 * response. The tab of the team this list shows then gets the underline in the accent colour, and
 * the other tab gets none. Tab clicks report true for the member's team and false for the other
 * team.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.customviews.MatchStartedTabCustomView
import com.welneria.app.gsv2.ui.teams.helpers.InitMatchTabsHelper
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter

/**
 * The two team tabs inside the match list: the list's team is underlined, a tab click switches
 * lists, the other team's badge opens that team's card.
 */
class TabsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MatchStartedViewHoldersListener {
    private val mstcvMyTeam: MatchStartedTabCustomView = itemView.findViewById(R.id.mstcvMyTeamTab)
    private val mstcvOtherTeam: MatchStartedTabCustomView = itemView.findViewById(R.id.mstcvOtherTeamTab)

    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        InitMatchTabsHelper.setMatchTabsCustomView(mstcvMyTeam, mstcvOtherTeam, teamsResponse)
        // Any team type other than MY_TEAM counts as the other team's list.
        val myTeamShown = teamType == MatchStartedAdapterFactory.TeamType.MY_TEAM
        mstcvMyTeam.setBottomLineVisibility(myTeamShown)
        mstcvOtherTeam.setBottomLineVisibility(!myTeamShown)
        (if (myTeamShown) mstcvMyTeam else mstcvOtherTeam).setBottomLineColor("#375eff")

        mstcvMyTeam.setOnClickListener { listener.tabClicked(true) }
        mstcvOtherTeam.setOnClickListener { listener.tabClicked(false) }
        // The badge has its own click listener, so a tap on it opens the team's sheet instead of
        // switching tabs. teams[1] is read at click time, and with fewer than two teams the tap
        // does nothing.
        mstcvOtherTeam.ivTeamBadge.setOnClickListener {
            teamsResponse.data?.teams?.getOrNull(1)?.let { listener.loadTeamInfoBottomSheet(it.teamId) }
        }
    }
}
