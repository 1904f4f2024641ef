/*
 * Pairs a teams leaderboard tab with its presenter. getTeamsData takes the tab type and a
 * DataMethod. Its results reach the View either as a whole BoardAdapterData or as item lists for
 * paging, and the user's own entry is set separately through initMyItem.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import app.board.model.BoardAdapterData
import app.board.model.ItemData
import app.board.model.MemberOrTeam
import app.ui.progress.ProgressView
import com.welneria.app.gsv2.ui.teams.fragments.BoardTabFragment
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.domain.common.models.remote.FeatureMessage
import com.welneria.domain.features.teams.models.remote.DataMethod

interface TeamsBoardContract {
    interface View : ProgressView<Presenter> {
        fun initMyItem(item: MemberOrTeam)
        fun loadData(response: BoardAdapterData)
        fun loadPopMsg()
        fun updatePagingList(items: List<ItemData>)
        fun handleLeagueStatus(teamsResponse: TeamsResponse)
        override fun setProgress(show: Boolean, message: String?)
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun subscribe()
        fun unsubscribe()
        fun getTeamsData(type: BoardTabFragment.BoardTabType, dataMethod: DataMethod)
        fun joinNewTeam(prevTeamId: Int, newTeamId: Int)
        /**
         * Unlike the other requests, this one returns its result directly, and it may return null.
         */
        fun popupMessages(): List<FeatureMessage>?
    }
}
