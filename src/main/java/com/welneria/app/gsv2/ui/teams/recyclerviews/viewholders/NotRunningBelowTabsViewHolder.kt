/*
 * Binds the header under the tabs of a match that is not running, setting its title and caption
 * from the match status and wiring the info icon. Only WAITING_FOR_OPPONENT and
 * WAITING_FOR_MINIMUM change the text; other statuses leave whatever the holder showed before.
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

class NotRunningBelowTabsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    MatchStartedViewHoldersListener {
    private val ivMatchInfoQuestionMark: ImageView =
        itemView.findViewById(R.id.ivMatchInfoQuestionMark)
    private val tvTitleBelowTabs: TextView = itemView.findViewById(R.id.tvTitleBelowTabs)
    private val tvCaptionBelowTabs: TextView = itemView.findViewById(R.id.tvCaptionBelowTabs)

    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        // Sends the configured match description to the listener. It is null when the config, its
        // match part or the description is absent.
        ivMatchInfoQuestionMark.setOnClickListener {
            listener.matchInfoClicked(TeamsCommonHelper.getTeamsConfig()?.match?.matchDescription)
        }

        when (teamsResponse.state!!.toDomain().status) {
            MatchStatus.WAITING_FOR_OPPONENT -> {
                tvTitleBelowTabs.text = "Waiting for Opponent"
                tvCaptionBelowTabs.text = "Your team is all set, we are searching\nfor an opponent"
            }
            MatchStatus.WAITING_FOR_MINIMUM -> {
                // Counts the members of teams[0] against the configured minimum, so 3 of 5 shows
                // "3/5 Members". A missing config prints "null" in both texts.
                tvTitleBelowTabs.text =
                    "${teamsResponse.data!!.teams!![0].teammates!!.size}/${TeamsCommonHelper.getTeamsConfig()?.matchMinTeammatesReq} Members"
                tvCaptionBelowTabs.text =
                    "Waiting for minimum ${TeamsCommonHelper.getTeamsConfig()?.matchMinTeammatesReq} members\nto join the challenge"
            }
            else -> {}
        }
    }
}
