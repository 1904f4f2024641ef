/*
 * Pairs the team list screen with its presenter, covering invites, suggested teams, search, paging
 * and joining. Position arguments such as memberPos and pos have matching parameters in
 * declineTeamReqCompleted and dismissTeamReqCompleted, so a row position can be carried through a
 * request. The outcome of a join comes back through joinedATeamApproved or joinedATeamDeclined.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import android.app.Activity
import android.content.Context
import app.ui.progress.ProgressView
import com.appboy.models.cards.CaptionedImageCard
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamInvitesResponse
import com.welneria.domain.features.teams.models.remote.JoinBy

interface TeamsListContract {
    interface View : ProgressView<Presenter> {
        fun initTeamsInvView(teamsInvitesResponse: TeamInvitesResponse?)
        fun onContentCardFetched(card: CaptionedImageCard)
        fun declineTeamReqCompleted(memberPos: Int)
        fun loadSuggestedTeams(suggestedTeams: List<Team>, forceRefresh: Boolean)
        fun dismissTeamReqCompleted(itemPosition: Int)
        fun joinedATeamApproved(teams: List<Team>)
        fun joinedATeamDeclined(message: String?)
        fun updatePagingTeamsList(teams: List<Team>)
        fun loadTeamItemCard(team: Team, joinBy: JoinBy)
        fun updateSearchResult(teams: List<Team>)
        fun setPresenter(presenter: Presenter)
        override fun setProgress(show: Boolean, message: String?)
    }

    interface Presenter {
        fun subscribe()
        fun unsubscribe()
        fun getTeamsInvites()
        fun declineTeamInvitation(teamId: Int, memberPos: Int)
        /**
         * teamName is nullable, so paging can be requested with no name.
         */
        fun getMoreTeams(teamName: String?)
        fun fetchContentCard(context: Context)
        fun dismissedSuggestedTeam(teamId: Int, pos: Int)
        /**
         * The Activity argument may be null. The same JoinBy type also reaches the View through
         * loadTeamItemCard.
         */
        fun joinATeam(activity: Activity?, teamId: Int, joinBy: JoinBy)
        fun searchTeams(name: String)
        fun onTeamItemClicked(teamId: Int, joinBy: JoinBy)
    }
}
