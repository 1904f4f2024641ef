/*
 * The contract that every match-started list holder implements, so a single call can bind any of
 * them with a listener, a teams response and a team type.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter

interface MatchStartedViewHoldersListener {
    fun onBind(listener: MatchStartedAdapter.OnMatchStartedAdapterListener, teamsResponse: TeamsResponse, teamType: MatchStartedAdapterFactory.TeamType)
}
