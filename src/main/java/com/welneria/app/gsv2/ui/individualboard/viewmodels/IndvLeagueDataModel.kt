package com.welneria.app.gsv2.ui.individualboard.viewmodels

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import app.result.Result
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.models.BoardAdapterData
import com.welneria.app.gsv2.ui.common.models.BoardData
import com.welneria.app.gsv2.ui.common.models.IndvLeagueData
import com.welneria.app.gsv2.ui.common.models.ItemData
import com.welneria.app.gsv2.ui.common.models.League
import com.welneria.app.gsv2.ui.common.models.LeagueHeader
import com.welneria.app.gsv2.ui.common.models.MembOrTeam
import com.welneria.app.gsv2.ui.common.models.Member
import com.welneria.app.gsv2.ui.common.models.Score
import com.welneria.app.gsv2.ui.individualboard.dialogs.bottomsheet.IndvBoardLevelBtmSheet
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvBoardInfoTabFragment
import com.welneria.app.gsv2.ui.individualboard.models.IndvLeagueResponse
import com.welneria.app.gsv2.ui.individualboard.models.LeagueStates
import com.welneria.app.gsv2.ui.individualboard.models.MemberData
import com.welneria.app.gsv2.ui.individualboard.models.NotParticipate
import com.welneria.app.gsv2.ui.individualboard.models.OutOfLeagueStatus
import com.welneria.app.gsv2.ui.individualboard.models.Participate
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository
import com.welneria.app.gsv2.ui.teams.enums.LeaguesStates
import com.welneria.app.gsv2.ui.teams.enums.ProgressionState
import com.welneria.app.gsv2.ui.teams.enums.Status
import com.welneria.app.gsv2.utilities.Views

import javax.inject.Inject

import core.common.analytics.mixpanel.MixpanelEvent
import timber.log.Timber

class IndvLeagueDataModel @Inject constructor(
    private val indvLeagueRepository: IndvLeagueRepository,
    private val mixpanelAnalytics: MixpanelAnalytics
) {

    /**
     * Builds the board rows in this order: header, promote rows, PROMOTE separator, stay rows,
     * then optionally the separator and the drop rows.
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
        val promoteList = getLeagueMembers(data.buckets?.promote)
        val mPromote = ItemData(2, ProgressionState.PROMOTE)
        val stayList = getLeagueMembers(data.buckets?.stay)
        // This separator sits above the drop rows, so it carries DROP.
        val mStay = ItemData(2, ProgressionState.DROP)
        val dropList = getLeagueMembers(data.buckets?.drop)
        list.add(mHeader)
        list.addAll(promoteList ?: arrayListOf())
        list.add(mPromote)
        list.addAll(stayList ?: arrayListOf())
        // The DROP separator and the drop rows are added only when there are drop members, while
        // the PROMOTE separator is always added even if the promote list is null or empty.
        if (!dropList.isNullOrEmpty()) {
            list.add(mStay)
            list.addAll(dropList ?: arrayListOf())
        }
        return list
    }

    private fun editLeaguesInfoList(list: List<League>): ArrayList<IndvBoardInfoTabFragment.BoardInfoItemData> {
        val infoList = arrayListOf<IndvBoardInfoTabFragment.BoardInfoItemData>()
        // Takes the first five LeaguesStates in declaration order, since IntRange(0, 4) is
        // inclusive, and throws if the enum has fewer than five values. Every one of these states
        // gets an entry even with no matching leagues, giving a null name and empty logos.
        LeaguesStates.values().slice(IntRange(0, 4))
            .forEach { mStates ->
                val leagues = arrayListOf<League>()
                list.forEach { if (it.leagueState == mStates) leagues.add(it) }
                // The name comes from the first matching league in the input order.
                val name = leagues.getOrNull(0)?.name
                val logos = leagues.map { it.badgeUrl }
                infoList.add(IndvBoardInfoTabFragment.BoardInfoItemData(mStates, name, logos))
            }
        return infoList
    }

    private fun getLeagueMembers(list: List<Member>?): List<ItemData>? {
        // A null bucket gives null, and the caller replaces that with an empty list.
        return list?.map { ItemData(3, getMemberData(it)) }
    }

    private fun getMemberData(member: Member?): MembOrTeam? {
        // The row is flagged as the current user when the member id equals the stored session id.
        val mSessionId = AppManager.instance.preferences.getSessionId()
        return member?.run {
            // A score that is missing or not an integer shows as 0. A null member gives null.
            MembOrTeam(
                id,
                league?.rank?.position,
                avatar,
                name,
                Score(league?.rank?.score?.toIntOrNull() ?: 0, R.drawable.ic_gspoints),
                id == mSessionId,
                BoardData(
                    IndvLeagueData(
                        country,
                        levelName,
                        league?.rank?.status
                    ), null
                )
            )
        }
    }

    private fun reportLeagueState(mId: String?, state: String) {
        mixpanelAnalytics.track(
            MixpanelEvent.create(
                MixpanelEvent.LEAGUE_STATE,
                mId,
                state,
                null,
                null
            )
        )
    }

    private fun sendAnalytics(response: IndvLeagueResponse) {
        val currentAct = AppManager.instance.currentActivity
        if (currentAct is MainActivity) {
            // Events are sent only while MainActivity is current with screenType 4.
            if (currentAct.screenType == 4) {
                val mId = response.data?.mItem?.league?.id?.toString()
                // A null status sends nothing, and statuses not listed below, such as COMING_SOON,
                // are not reported. mId may be null.
                response.state?.status?.let { status ->
                    when (status) {
                        Status.ACTIVE_IN_LEAGUE -> reportLeagueState(mId, "active_in_league")
                        Status.INACTIVE_IN_LEAGUE -> reportLeagueState(mId, "inactive_in_league")
                        Status.PENDING -> reportLeagueState(mId, "pending")
                        Status.INACTIVE_NOT_IN_LEAGUE -> reportLeagueState(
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

    suspend fun getLeaguesLevelDocs(): IndvBoardLevelBtmSheet.BoardLevelData? {
        // Failures return null without logging or user feedback.
        return when (val response = indvLeagueRepository.getLeaguesLevelDocs(IndvLeagueRepository.LeagueConfigTypes.MEMBERS)) {
            is Result.Success -> {
                IndvBoardLevelBtmSheet.BoardLevelData(
                    editLeaguesInfoList(response.data.leagueConfigInfo.leagues),
                    response.data.leagueConfigRules
                )
            }
            is Result.Error -> null
        }
    }

    suspend fun getMembersLeagueData(): LeagueStates<*>? {
        return when (val response =
            indvLeagueRepository.getIndvLeagueData()) {
            is Result.Success -> {
                // Analytics fire for every successful response, including ones that map to null
                // below.
                sendAnalytics(response.data)
                val status = response.data.state?.status
                // Any other status, including null, yields null.
                when {
                    // The season check runs first, so a pending season wins over any state status.
                    // A match means data and boardConfig are non-null, so the !! here cannot
                    // throw.
                    response.data.data?.boardConfig?.season?.status == Status.PENDING -> {
                        NotParticipate(
                            response.data.data?.popupMessages,
                            OutOfLeagueStatus.Pending(
                                response.data.data!!.boardConfig!!.season,
                                response.data.data!!.boardConfig!!.league
                            )
                        )
                    }
                    // This branch expects data to be present for ACTIVE_IN_LEAGUE and throws
                    // NullPointerException otherwise.
                    status == Status.ACTIVE_IN_LEAGUE -> {
                        Participate(
                            response.data.data!!.popupMessages,
                            BoardAdapterData(
                                editLeagueList(response.data.data!!)
                            ),
                            getMemberData(response.data.data!!.mItem)
                        )
                    }
                    status == Status.INACTIVE_IN_LEAGUE -> {
                        NotParticipate(
                            response.data.data?.popupMessages,
                            OutOfLeagueStatus.InActiveInLeague(
                                response.data.data?.boardConfig?.league?.badgeUrl,
                                response.data.data?.boardConfig?.league?.name
                            )
                        )
                    }
                    // The status matched here means state is non-null, so state!! holds.
                    status == Status.COMING_SOON || status == Status.INACTIVE_NOT_IN_LEAGUE -> {
                        NotParticipate(
                            response.data.data?.popupMessages,
                            OutOfLeagueStatus.InActiveNotInLeague(
                                response.data.state!!.message
                            )
                        )
                    }
                    else -> null
                }
            }
            is Result.Error -> {
                Timber.e(response.exception)
                // A null exception message shows as the text "null".
                Views.showSnackBarFromAnywhere(response.exception.message.toString())
                null
            }
        }
    }
}
