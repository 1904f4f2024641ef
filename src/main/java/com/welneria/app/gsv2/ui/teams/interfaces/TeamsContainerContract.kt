/*
 * Pairs the teams container screen with its presenter. loadFragment takes a TeamPagerFragmentTypes
 * value along with an optional team list, reward and suggested teams, so one callback serves every
 * pager fragment type.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import app.auth.model.MatchStatus
import app.ui.progress.ProgressView
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsConfig
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes

interface TeamsContainerContract {
    interface View : ProgressView<Presenter> {
        fun loadFragment(teamPagerFragmentType: TeamPagerFragmentTypes, data: List<Team>?, reward: Reward?, suggestedTeamsResponse: SuggestedTeamsResponse?)
        fun introState(matchStatus: MatchStatus, message: String?)
        fun setTeamsConfig(teamsConfig: TeamsConfig)
        override fun setProgress(show: Boolean, message: String?)
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun subscribe()
        fun unsubscribe()
        /**
         * Returns a MutableList or null, so callers must check for null and may change the list in
         * place.
         */
        fun getTeamsList(): MutableList<Team>?
        fun getTeamsData()
        fun onDestroy()
    }
}
