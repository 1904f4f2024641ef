package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter

/**
 * The row that parts the teammates who count in a running match from those on standby (the
 * larger team's members beyond the smaller team's size). It records its position, which
 * MatchTeammateViewHolder compares against.
 */
class StandByViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MatchStartedViewHoldersListener {
    private val tvStandByCaption: TextView = itemView.findViewById(R.id.tvStandByCaption)

    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        STANDBY_VIEWHOLDER_POS = layoutPosition
        tvStandByCaption.setText(R.string.teams_match_standby_caption)
    }

    companion object {
        /** Position of the standby row in the list bound last; rows below it are on standby. */
        var STANDBY_VIEWHOLDER_POS: Int = Int.MAX_VALUE
    }
}
