/*
 * Pairs the team match screen with its presenter. The Presenter loads match data by team and match
 * id, starts or leaves a match by team and challenge id, and fetches a content card, all returning
 * nothing. Results arrive through View callbacks such as loadAvailableMatches, noAvailableMatches
 * and matchStarted.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import android.content.Context
import app.auth.model.MatchStatus
import app.ui.progress.ProgressView
import com.appboy.models.cards.CaptionedImageCard
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.domain.features.challenges.models.OpenChallenge

interface TeamMatchContract {
    interface View : ProgressView<Presenter> {
        fun loadAvailableMatches(availableMatches: List<OpenChallenge>)
        fun noAvailableMatches()
        fun onContentCardFetched(card: CaptionedImageCard)
        fun matchStarted(teamsResponse: TeamsResponse)
        fun enableNoMatchDataPlaceHolder(enable: Boolean)
        fun canJoinMatch(enable: Boolean)
        /**
         * The match status passed here may be null.
         */
        fun updatePrevMatchState(matchStatus: MatchStatus?)
        fun checkFtue()
        fun setPresenter(presenter: Presenter)
        override fun setProgress(show: Boolean, message: String?)
    }

    interface Presenter {
        fun subscribe()
        fun unsubscribe()

        fun getTeamMatchData(teamId: Int, matchId: Int)
        fun startMatch(teamId: Int, challengeId: Long)
        fun leaveMatch(teamId: Int, challengeId: Long)
        fun fetchContentCard(context: Context)
    }
}
