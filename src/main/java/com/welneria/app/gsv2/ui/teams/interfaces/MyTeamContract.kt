/*
 * Pairs the my-team screen with its presenter. The Presenter's calls take ids or positions and
 * return nothing, so team data, settings, suggested or invited members and content cards reach the
 * screen through the View callbacks. The memberPos argument of handleSuggestedMember has a
 * matching parameter in suggestedMemberReqCompleted, so a list position can be carried through a
 * request and back to the row it came from.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import android.content.Context
import app.ui.progress.ProgressView
import com.appboy.models.cards.CaptionedImageCard
import com.welneria.app.gsv2.ui.teams.models.MemberSuggestedFilterOption
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedInvitedMembersResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamSettingsResponse
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers
import com.welneria.domain.features.teams.models.remote.TeammateType

interface MyTeamContract {
    interface View : ProgressView<Presenter> {
        /**
         * The reward is nullable, so a team can be loaded without one.
         */
        fun loadTeamData(team: Team, reward: Reward?)
        fun loadTeamSettings(teamSettings: TeamSettingsResponse)
        fun leaveTeam()
        fun onContentCardFetched(card: CaptionedImageCard)
        fun setSuggestedMemberFiltersOpt(memberSuggestedFilterOptionsList: List<MemberSuggestedFilterOption>)
        fun suggestedMemberReqCompleted(memberPos: Int)
        /**
         * forceRefresh appears on both the request and this callback, so the flag can travel from
         * getSugInvMembers to here.
         */
        fun loadSugInvMembers(suggestedOrInvitedMembers: SuggestedInvitedMembersResponse, forceRefresh: Boolean)
        fun areThereInvitedMembersResponse(enable: Boolean)
        fun enableDots(enable: Boolean)
        fun setPresenter(presenter: Presenter)
        override fun setProgress(show: Boolean, message: String?)
    }

    interface Presenter {
        fun subscribe()
        fun unsubscribe()
        fun getTeamSettings(chatId: String)
        fun getTeamData(teamId: Int)
        fun leaveTeam(teamId: Int)
        fun fetchContentCard(context: Context)
        fun getSuggestedMemberFiltersOpt()
        fun handleSuggestedMember(invited: Boolean, memberId: String, memberPos: Int)
        fun updateTeammate(teamId: Int, teammateId: String, teammateType: TeammateType)
        fun removeFromTeam(teammateId: String)
        fun getSugInvMembers(suggestedOrInvitedMembers: SuggestedOrInvitedMembers, forceRefresh: Boolean)
        fun areThereInvitedMembers()
    }
}
