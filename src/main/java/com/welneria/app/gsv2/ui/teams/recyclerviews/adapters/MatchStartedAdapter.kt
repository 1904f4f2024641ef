/*
 * Builds the fixed rows of a started match, taking the row count and the view holders from
 * MatchStartedAdapterFactory for the same response and team type. Each position is also its own
 * view type, so the factory picks the holder by position. Every holder binds itself from the whole
 * response rather than from a per-row item.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.MatchStartedViewHoldersListener

class MatchStartedAdapter(
    private val listener: OnMatchStartedAdapterListener,
    private val teamsResponse: TeamsResponse,
    private val teamType: MatchStartedAdapterFactory.TeamType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = MatchStartedAdapterFactory.matchStartedAdapterSize(teamsResponse, teamType)

    /**
     * Every holder the factory returns must implement MatchStartedViewHoldersListener, or this
     * cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MatchStartedViewHoldersListener)
            .onBind(listener, teamsResponse, teamType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws if the factory yields null for a view type, for example when the item
        // count exceeds the holders it can build.
        return MatchStartedAdapterFactory.getProperViewHolder(parent, viewType, teamsResponse, teamType)!!
    }

    /**
     * No two rows share a view type, so a holder is never recycled into a different position.
     */
    override fun getItemViewType(position: Int) = position

    interface OnMatchStartedAdapterListener {
        fun tabClicked(myTeam: Boolean)
        fun leaveMatchClicked(challengeId: Long)
        fun matchInfoClicked(info: String?)
        fun loadTeamInfoBottomSheet(teamId: Int)
    }

    enum class HeadersItemViewTypes {
        CHALLENGE_ITEM,
        TABS_ITEM,
        BELOW_TABS_ITEM
    }

    companion object {
        var MIN_REQ_TEAMMATES: Int = 5
    }
}
