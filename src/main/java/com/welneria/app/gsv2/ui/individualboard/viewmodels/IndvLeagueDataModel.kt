/*
 * Turns individual-league responses from the repository into models for the individual board
 * screen. getMembersLeagueData maps the response to the domain model and reports an analytics
 * event. It then picks a participation state, checking season status first and member status
 * second. For an active member it flattens the league into a list of header, bucket and member
 * rows. getLeaguesLevelDocs groups league configs by the first five league states for the level
 * info view. On a repository error both return null, but only the members call logs the error and
 * shows a snackbar.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import com.welneria.app.gsv2.data.analytics.MixpanelHelper
import app.analytics2.AnalyticsEvent
import app.auth.model.MatchStatus
import app.board.mapper.BoardMapper.toIndvLeagueConfig
import app.board.mapper2.IndvLeagueMapper
import app.board.model.BoardAdapterData
import app.board.model.BoardData
import app.board.model.ItemData
import app.board.model.LeagueHeader
import app.board.model.MemberLeagueData
import app.board.model.MemberOrTeam
import app.board.model.NotParticipate
import app.board.model.Participate
import app.board.model.ParticipateState
import app.board.model.ParticipationData
import app.board.model.Score
import app.onboarding.nav.ScreenType
import app.result.Result
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository
import com.welneria.app.gsv2.utilities.Views
import com.welneria.domain.features.board.models.local.BoardInfoItemData
import com.welneria.domain.features.board.models.local.BoardLevelData
import com.welneria.domain.features.board.models.remote.IndvLeague
import com.welneria.domain.features.board.models.remote.League
import com.welneria.domain.features.board.models.remote.LeagueMember
import com.welneria.domain.features.board.models.remote.MemberData
import com.welneria.domain.features.teams.models.remote.LeaguesStates
import com.welneria.domain.features.teams.models.remote.ProgressionState

import javax.inject.Inject

import timber.log.Timber

/**
 * Holds no state of its own; each public suspend call does a fresh repository fetch.
 */
class IndvLeagueDataModel @Inject constructor(
    private val indvLeagueRepository: IndvLeagueRepository,
    private val mixpanelAnalytics: MixpanelAnalytics
) {

    /**
     * Row order is header, promote members, promote separator, stay members, then a separator and
     * drop members only if drop has any. For example, 2 promote, 3 stay and 0 drop give 1+2+1+3 =
     * 7 rows.
     */
    private fun editLeagueList(data: MemberData): List<ItemData> {
        val list = arrayListOf<ItemData>()
        val header = LeagueHeader(
            data.boardConfig?.league?.badgeUrl,
            data.boardConfig?.league?.leagueState,
            data.boardConfig?.league?.name,
            data.mItem?.league?.rank?.status,
            data.boardConfig?.league?.bucketSubState,
            data.boardConfig?.league?.bucketSubName,
            data.boardConfig?.season?.closeDate
        )
        // view types: 0 header, 2 bucket separator, 3 member row
        val mHeader = ItemData(0, header)
        // getLeagueMembers returns null for a missing bucket, which is why each addAll below falls
        // back to an empty list.
        val promoteList = getLeagueMembers(data.buckets?.promote)
        val mPromote = ItemData(2, ProgressionState.PROMOTE)
        val stayList = getLeagueMembers(data.buckets?.stay)
        val mStay = ItemData(2, ProgressionState.DROP)
        val dropList = getLeagueMembers(data.buckets?.drop)
        list.add(mHeader)
        list.addAll(promoteList ?: arrayListOf())
        list.add(mPromote)
        list.addAll(stayList ?: arrayListOf())
        // The promote separator is always added, even when the promote and stay buckets are empty,
        // but this second separator is added only when there are drop members to follow it.
        if (!dropList.isNullOrEmpty()) {
            list.add(mStay)
            list.addAll(dropList ?: arrayListOf())
        }
        return list
    }

    /**
     * Takes the first five LeaguesStates values in declaration order; the IntRange is inclusive,
     * so indices 0 to 4. Each state yields one entry, even with no matching league, in which case
     * the name is null and the logos list is empty.
     */
    private fun editLeaguesInfoList(list: List<League>): ArrayList<BoardInfoItemData> {
        val infoList = arrayListOf<BoardInfoItemData>()
        LeaguesStates.values().slice(IntRange(0, 4))
            .forEach { mStates ->
                val leagues = arrayListOf<League>()
                list.forEach { if (it.leagueState == mStates) leagues.add(it) }
                // The name comes from the first matching league only. Logos collect every matching
                // league's non-null badge URL, so two matches with badges give one name and two
                // logos.
                val name = leagues.getOrNull(0)?.name
                val logos = leagues.mapNotNullTo(mutableListOf()) { it.badgeUrl }
                infoList.add(BoardInfoItemData(mStates, name, logos))
            }
        return infoList
    }

    private fun getLeagueMembers(list: List<LeagueMember>?): List<ItemData>? {
        return list?.map { ItemData(3, getMemberData(it)) }
    }

    /**
     * A null member gives null. The score string is parsed to Int, and null or unparsable text
     * such as "abc" becomes 0 while "120" becomes 120. The row is flagged as the user's own when
     * its id equals the current session id.
     */
    private fun getMemberData(member: LeagueMember?): MemberOrTeam? {
        val mSessionId = AppManager.instance.userSession.sessionId
        return member?.run {
            MemberOrTeam(
                id,
                league?.rank?.position,
                avatar,
                name,
                Score(league?.rank?.score?.toIntOrNull() ?: 0, R.drawable.ic_gspoints),
                id == mSessionId,
                BoardData(
                    MemberLeagueData(
                        country,
                        levelName,
                        league?.rank?.status
                    ), null
                )
            )
        }
    }

    /**
     * Copies the built event's name and property map into a MixpanelHelper for reporting.
     */
    private fun reportLeagueState(mId: String?, state: String) {
        val event = AnalyticsEvent.createIndividualLeagueEvent(mId, state)
        mixpanelAnalytics.report(MixpanelHelper(event.eventName, event.map))
    }

    /**
     * Only four statuses send an event, each with its own state string and the league id as text.
     * A null status or any other status sends nothing.
     */
    private fun sendAnalytics(response: IndvLeague) {
        val currentAct = AppManager.instance.currentActivity
        if (currentAct is MainActivity) {
            // Events are sent only while MainActivity shows the individual board.
            if (currentAct.mainPresenter?.currentScreen == ScreenType.INDV_SCREEN) {
                val mId = response.data?.mItem?.league?.id?.toString()
                response.state?.status?.let { status ->
                    when (status) {
                        MatchStatus.ACTIVE_IN_LEAGUE -> reportLeagueState(mId, "active_in_league")
                        MatchStatus.INACTIVE_IN_LEAGUE -> reportLeagueState(mId, "inactive_in_league")
                        MatchStatus.PENDING -> reportLeagueState(mId, "pending")
                        MatchStatus.INACTIVE_NOT_IN_LEAGUE -> reportLeagueState(
                            mId,
                            "inactive_not_in_league"
                        )
                        else -> { /*Nothing*/
                        }
                    }
                }
            }
        }
    }

    /**
     * Always asks for the MEMBERS config type. An error is turned into null with no logging.
     */
    suspend fun getLeaguesLevelDocs(): BoardLevelData? {
        return when (val response = indvLeagueRepository.getLeaguesLevelDocs(IndvLeagueRepository.LeagueConfigTypes.MEMBERS)) {
            is Result.Success -> {
                val config = toIndvLeagueConfig(response.data)
                BoardLevelData(
                    editLeaguesInfoList(config.leagueConfigInfo.leagues),
                    config.leagueConfigRules
                )
            }
            is Result.Error -> null
        }
    }

    /**
     * Analytics are sent on every successful fetch, before the state is chosen. A PENDING season
     * wins over the member status, so an active member still gets the Pending state while the
     * season is pending. The !! branches expect data, and for Pending also boardConfig, to be
     * present in the response.
     */
    suspend fun getMembersLeagueData(): ParticipationData<*>? {
        return when (val response =
            indvLeagueRepository.getIndvLeagueData()) {
            is Result.Success -> {
                val league = IndvLeagueMapper.toDomain(response.data)
                sendAnalytics(league)
                val leagueId = league.data?.mItem?.league?.id?.toString()
                val status = league.state?.status
                when {
                    league.data?.boardConfig?.season?.status == MatchStatus.PENDING -> {
                        NotParticipate(
                            league.data?.popupMessages,
                            ParticipateState.Pending(
                                league.data!!.boardConfig!!.season,
                                league.data!!.boardConfig!!.league
                            ),
                            leagueId,
                            status
                        )
                    }
                    // Besides the full row list, the user's own row is built separately from mItem
                    // using the same mapping as the list rows.
                    status == MatchStatus.ACTIVE_IN_LEAGUE -> {
                        Participate(
                            league.data!!.popupMessages,
                            BoardAdapterData(
                                editLeagueList(league.data!!)
                            ),
                            getMemberData(league.data!!.mItem),
                            leagueId,
                            status
                        )
                    }
                    // Uses only the badge and name of the current league, read null-safely, so
                    // missing config gives null fields rather than an exception.
                    status == MatchStatus.INACTIVE_IN_LEAGUE -> {
                        NotParticipate(
                            league.data?.popupMessages,
                            ParticipateState.InActiveInLeague(
                                league.data?.boardConfig?.league?.badgeUrl,
                                league.data?.boardConfig?.league?.name
                            ),
                            leagueId,
                            status
                        )
                    }
                    // Both statuses share one state and show the server message from league.state.
                    status == MatchStatus.COMING_SOON || status == MatchStatus.INACTIVE_NOT_IN_LEAGUE -> {
                        NotParticipate(
                            league.data?.popupMessages,
                            ParticipateState.InActiveNotInLeague(
                                league.state!!.message
                            ),
                            leagueId,
                            status
                        )
                    }
                    else -> null
                }
            }
            is Result.Error -> {
                // The snackbar shows the exception message as text, which reads "null" when the
                // exception has no message.
                Timber.e(response.exception)
                Views.showSnackBarFromAnywhere(response.exception.message.toString())
                null
            }
        }
    }
}
