/*
 * Presenter for a teams leaderboard with a league tab and a global tab. getTeamsData picks the API
 * call for the tab, runs it on the io scheduler and handles the result on the main thread. It
 * updates popup messages and records the user's team id, then turns the response into adapter rows
 * for the view. The rows are built by editLeagueList or editGlobalList, getManipulatedTeams and
 * getTeamData. mTeamId is set only by league responses, and getTeamData reads it to flag the
 * user's own row; currentTeamsPaging carries the global paging offset between calls.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Activity
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.fragments.BoardTabFragment
import com.welneria.app.gsv2.ui.teams.interfaces.TeamsBoardContract
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamData
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.common.models.remote.FeatureMessage
import com.welneria.domain.features.teams.models.remote.DataMethod
import com.welneria.domain.features.teams.models.remote.JoinBy
import com.welneria.domain.features.teams.models.remote.ProgressionState
import app.auth.model.MatchStatus
import app.board.mapper.BoardMapper
import app.board.model.BoardAdapterData
import app.board.model.BoardData
import app.board.model.ItemData
import app.board.model.LeagueHeader
import app.board.model.MemberOrTeam
import app.board.model.Score
import app.board.model.TeamChestData
import app.board.model.TeamGlobalData

class TeamsBoardPresenter(val mView: TeamsBoardContract.View) :
    TeamsBoardContract.Presenter {
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Offset sent to getTeamsBoard; REFRESH resets it to 0 and each global load adds the number of
     * teams returned, so after two full pages of 40 it is 80.
     */
    var currentTeamsPaging = 0
    /**
     * Taken from the league response's myItem; getTeamData compares every team against it to set
     * isItMine, and it stays 0 until a league response arrives.
     */
    var mTeamId = 0
    /**
     * Page size sent with every global request.
     */
    private var teamsPagingSize = 40
    /**
     * Mapped popups from the last response that carried new ones; their first chest id decides
     * whether a later response replaces them.
     */
    var popupMessages: List<FeatureMessage>? = null

    private var teamsArrayList: ArrayList<Team> = ArrayList()

    init {
        // Runs at construction so the view holds this presenter before any call is made.
        subscribe()
    }


    override fun subscribe() {
        mView.setPresenter(this)
    }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    // from TeamData data, gives ItemData for adapter
    private fun editGlobalList(data: TeamData, boardTabType: BoardTabFragment.BoardTabType): List<ItemData> {
        // The result is one screen header followed by one row per team, so 40 teams give 41 items;
        // data.teams must be non-null or the !! throws.
        val itemDataList = ArrayList<ItemData>()
        // item type 1: screen header
        val rankListHeader = ItemData(1, "")
        val manipulatedTeams = getManipulatedTeams(data.teams!!, boardTabType)
        itemDataList.add(rankListHeader)
        itemDataList.addAll(manipulatedTeams)
        return itemDataList
    }

    // from TeamData data, gives ItemData for adapter
    private fun editLeagueList(data: TeamData, boardTabType: BoardTabFragment.BoardTabType): List<ItemData> {
        // Row order is: league header when present, promote teams, PROMOTE divider, stay teams,
        // DROP divider, drop teams.
        val itemDataList = ArrayList<ItemData>()

        val boardConfig = data.boardConfig
        // Without boardConfig no type 0 header is added; with it, any field read from a null
        // league or season is null.
        if (boardConfig != null) {
            val leagueHeader = LeagueHeader(
                boardConfig.league?.badgeUrl,
                boardConfig.league?.let { BoardMapper.toLeague(it).leagueState },
                boardConfig.league?.name,
                data.myItem().league?.let { BoardMapper.toLeague(it).rank }?.status,
                boardConfig.league?.let { BoardMapper.toLeague(it).bucketSubState },
                boardConfig.league?.bucketSubName,
                boardConfig.season?.closeDate,
            )
            // item type 0: league header
            val leagueHeaderData = ItemData(0, leagueHeader)
            itemDataList.add(leagueHeaderData)
        }

        // Example: 3 promote, 10 stay and 0 drop teams give 3 rows, the PROMOTE divider, then 10
        // rows and no DROP divider, so 14 items plus the header.
        val promoteTeamsManipulated = getManipulatedTeams(data.buckets.promote, boardTabType)
        // item type 2: bucket header inside the league list
        val promoteLeagueHeader = ItemData(
            2,
            ProgressionState.PROMOTE
        )
        val stayTeamsManipulated = getManipulatedTeams(data.buckets.stay, boardTabType)
        val dropTeamsManipulated = getManipulatedTeams(data.buckets.drop, boardTabType)
        val dropLeagueHeader = ItemData(
            2,
            ProgressionState.DROP
        )

        itemDataList.addAll(promoteTeamsManipulated)
        // The PROMOTE divider follows the promote rows, while the DROP divider comes before the
        // drop rows; each is added only when its bucket has teams.
        if (!promoteTeamsManipulated.isNullOrEmpty()) {
            itemDataList.add(promoteLeagueHeader)
        }

        itemDataList.addAll(stayTeamsManipulated)
        if (!dropTeamsManipulated.isNullOrEmpty()) {
            itemDataList.add(dropLeagueHeader)
        }

        itemDataList.addAll(dropTeamsManipulated)
        return itemDataList
    }

    /* From List<Team>, gives List<ItemData> for adapter */
    fun getManipulatedTeams(teams: List<Team>, boardTabType: BoardTabFragment.BoardTabType): List<ItemData> {
        // One type 3 row per team, in input order; an empty list yields an empty result.
        val itemDataList = ArrayList<ItemData>()

        for (team in teams) {
            // item type 3: team row
            val teamData = ItemData(3, getTeamData(team, boardTabType))
            itemDataList.add(teamData)
        }

        return itemDataList
    }

    // Gives MemberOrTeam displaying info in League tab/ Global tab
    fun getTeamData(team: Team, boardTabType: BoardTabFragment.BoardTabType): MemberOrTeam {
        val position: Int
        val score: Int
        val isItMine: Boolean
        val boardData: BoardData

        when (boardTabType) {
            // League rows require team.league and its mapped rank to be non-null, otherwise the !!
            // throws.
            BoardTabFragment.BoardTabType.TEAM_LEAGUE -> {
                val league = team.league!!
                // A rank without a position shows as 0.
                position = BoardMapper.toLeague(league).rank!!.position ?: 0
                // The score arrives as text: "125" gives 125, while a missing or non-numeric value
                // such as "12a" gives 0.
                score = league.rank?.score?.toIntOrNull() ?: 0
                isItMine = team.teamId == mTeamId

                val teamChestData = TeamChestData(
                    team.teamPrivacy,
                    BoardMapper.toLeague(league).chest?.imgUrl,
                    BoardMapper.toLeague(league).rank?.status
                )

                val globalData = TeamGlobalData(
                    team.teamPrivacy, team.league?.let { BoardMapper.toLeague(it).bucketSubState }
                )

                boardData = BoardData(teamChestData, globalData)
            }
            // Global rows read team.rank, which must be non-null, and the numeric teamScore; they
            // carry no chest data.
            BoardTabFragment.BoardTabType.GLOBAL -> {
                position = team.rank!!.position ?: 0
                score = team.teamScore
                isItMine = team.teamId == mTeamId

                boardData = BoardData(
                    null,
                    TeamGlobalData(team.teamPrivacy, team.league?.let { BoardMapper.toLeague(it).bucketSubState })
                )
            }
        }

        val teamId = team.teamId.toString()
        // Both tabs require a non-null teamBadge.
        val profileImgUrl = team.teamBadge!!.badgeUrl
        val teamName = team.teamName
        // Every row uses the same score drawable regardless of tab.
        val scoreData = Score(score, R.drawable.teams_score_blue)

        return MemberOrTeam(teamId, position, profileImgUrl, teamName, scoreData, isItMine, boardData)
    }


    // gets (initial/paging) teams data either for global or league tabs
    override fun getTeamsData(boardTabType: BoardTabFragment.BoardTabType, dataMethod: DataMethod) {

        // The offset is reset before the request is built, so a global refresh always asks for the
        // first page.
        if (dataMethod == DataMethod.REFRESH) {
            currentTeamsPaging = 0
            teamsArrayList.clear()
        }

        val teamsApi = ApiServiceBuilder.dependentVersion
        // The league call takes no paging arguments; only the global call sends offset and size.
        val observable = when (boardTabType) {
            BoardTabFragment.BoardTabType.TEAM_LEAGUE -> {
                teamsApi.getTeamsLeague()
            }
            BoardTabFragment.BoardTabType.GLOBAL -> {
                teamsApi.getTeamsBoard(
                    currentTeamsPaging,
                    teamsPagingSize,
                )
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The name is handed to the base callback together with the view.
        val requestName = when (boardTabType) {
            BoardTabFragment.BoardTabType.TEAM_LEAGUE -> {
                "get_team_league_data"
            }
            BoardTabFragment.BoardTabType.GLOBAL -> {
                "get_leaderboard"
            }
        }

        observable.subscribe(object : RxRetroBaseCallback<TeamsResponse>(requestName, mView) {
            override fun onSuccess(t: TeamsResponse) {
                // The base callback's handling runs first; nothing below happens unless isSuccess
                // is true and data is present.
                super.onSuccess(t)
                if (t.isSuccess && t.data != null) {

                    // continue only when the response carries a state status
                    if (t.state?.status != null) {

                        // load popup messages; stop when the same chest popup is already loaded
                        t.data.popupMessages?.let { data ->
                            if (data.isNotEmpty()) {
                                // This return leaves only the popup block, so when the first chest
                                // id matches the loaded popups, the list, paging offset and league
                                // status below are still handled for this response.
                                if (!popupMessages.isNullOrEmpty() && popupMessages!![0].chest?.chestId == data[0].chest?.chestId) {
                                    // This leaves only the let block; the rest of the response is
                                    // still processed.
                                    return@let
                                }
                                // Incoming messages are mapped before being stored; the view is
                                // then told to load them.
                                popupMessages = data.map { BoardMapper.toFeatureMessage(it) }
                                mView.loadPopMsg()
                            }
                        }

                        // check team status in league, stop if not in league
                        if (boardTabType == BoardTabFragment.BoardTabType.TEAM_LEAGUE) {
                            // Set before the status check, so the id is updated even for an
                            // inactive team.
                            mTeamId = t.data.myItem().teamId
                            // For either inactive status, the whole response goes to the view, and
                            // the list is neither built nor paged.
                            if (t.state.toDomain().status == MatchStatus.INACTIVE_IN_LEAGUE
                                || t.state.toDomain().status == MatchStatus.INACTIVE_NOT_IN_LEAGUE) {
                                mView.handleLeagueStatus(t)
                                return
                            }
                        }

                        when (dataMethod) {
                            DataMethod.REFRESH -> {
                                when (boardTabType) {
                                    BoardTabFragment.BoardTabType.TEAM_LEAGUE -> {
                                        val converted =
                                            BoardAdapterData(
                                                editLeagueList(t.data, boardTabType)
                                            )

                                        mView.loadData(converted)

                                        // The own row is found by the isItMine flag that
                                        // getTeamData set from the mTeamId just stored.
                                        val adapterItems = converted.items.map { it.any }

                                        val teamsOrMembers = adapterItems.filterIsInstance<MemberOrTeam>()

                                        val myItem = teamsOrMembers.find { it.isItMyItem == true }

                                        if (myItem != null) {
                                            mView.initMyItem(myItem)
                                        }
                                    }
                                    BoardTabFragment.BoardTabType.GLOBAL -> {
                                        val converted = BoardAdapterData(
                                            editGlobalList(t.data, boardTabType)
                                        )

                                        // identify my member and set flag to true
                                        val myItem = getTeamData(t.data.myItem(), boardTabType)


                                        val adapterItems = converted.items.map { it.any }

                                        val teamsOrMembers = adapterItems.filterIsInstance<MemberOrTeam>()

                                        val itemMe = teamsOrMembers.find {
                                            it.id == myItem.id
                                        }

                                        itemMe?.isItMyItem = true

                                        // Loading happens after the flag is set, so the view
                                        // receives the flagged row.
                                        mView.loadData(converted)
                                        mView.initMyItem(myItem)
                                        // Only the global branch advances the offset; a league
                                        // refresh leaves it unchanged.
                                        currentTeamsPaging += t.data.teams!!.size
                                    }
                                }
                            }
                            DataMethod.LOAD_MORE -> {
                                // Appended rows have no headers or dividers. The offset grows by
                                // the page length, so 40 becomes 80 after a full page; teams must
                                // be non-null here for either tab.
                                mView.updatePagingList(getManipulatedTeams(t.data.teams!!, boardTabType))
                                currentTeamsPaging += t.data.teams!!.size
                            }
                        }
                    }
                }
            }
        })
    }

    override fun joinNewTeam(prevTeamId: Int, newTeamId: Int) {
        // Joining proceeds only when the current activity is a MainActivity; otherwise the call
        // does nothing.
        val currentActivity : Activity? = AppManager.instance.currentActivity
        val mainActivity = if (currentActivity is MainActivity) {
            currentActivity
        } else {
            null
        }

        mainActivity?.let {
            TeamsCommonApiCalls.joinANewTeam(null,
                it, prevTeamId, newTeamId, JoinBy.DEFAULT, mView
            )
        }

    }

    /**
     * Null until a response with popup messages has been handled.
     */
    override fun popupMessages(): List<FeatureMessage>? {
        return popupMessages
    }
}
