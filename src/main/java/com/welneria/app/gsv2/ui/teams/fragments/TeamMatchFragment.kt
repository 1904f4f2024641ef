/*
 * Shows one team's match screen: either a list of open challenges the team can start, or a running
 * or closed match as two side-by-side rosters (own team and opponent) switched by tab views. The
 * presenter is asked for data in onCreateView, and its results arrive through the
 * TeamMatchContract.View callbacks, which toggle the layouts and build the adapters. matchStarted
 * compares the incoming status with prevMatchState, which updatePrevMatchState stores. If the
 * status differs it rebuilds the started layout; otherwise it only swaps adapters. While a match
 * is shown, scroll keeps the hidden roster moving with the visible one and shows or hides the
 * floating tab header.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appboy.models.cards.CaptionedImageCard
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.common.dialogs.ContentCardDialog
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheet
import com.welneria.app.gsv2.ui.teams.customviews.MatchStartedTabCustomView
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.JoinTeamBottomSheet
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.StartMatchBottomSheet
import com.welneria.app.gsv2.ui.teams.helpers.InitMatchTabsHelper
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.TeamMatchContract
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.presenters.TeamMatchPresenter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.AvailableMatchesAdapter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.challenges.models.OpenChallenge
import app.auth.model.MatchStatus
import com.welneria.domain.features.teams.models.remote.JoinBy
import com.welneria.domain.features.teams.models.remote.TeamStatus
import com.welneria.domain.features.teams.models.remote.TeammateType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TeamMatchFragment : JoinedTeamBaseFragment(), TeamMatchContract.View,
    AvailableMatchesAdapter.OnAvailableMatchesAdapterListener,
    MatchStartedAdapter.OnMatchStartedAdapterListener,
    StartMatchBottomSheet.OnStartMatchBottomSheetListener {

    companion object {
        /**
         * Bundle key for the match id passed by the id-based factory; also used as the key for the
         * team id below.
         */
        const val MATCH_ID = "matchId"
        const val TEAM_ID = "teamId"

        @JvmStatic
        fun newInstance(team: Team): TeamMatchFragment {
            val args = Bundle()
            args.putParcelable("myTeam", team)
            val fragment =
                TeamMatchFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(
            teamId: Int,
            matchId: Int
        ): TeamMatchFragment {
            val args = Bundle()
            args.putInt(TEAM_ID, teamId)
            args.putInt(MATCH_ID, matchId)
            val fragment =
                TeamMatchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be assigned through setPresenter before onCreateView runs, since onCreateView calls it
     * at once; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: TeamMatchContract.Presenter
    private lateinit var rootView: View
    private lateinit var pbTeamMatch: ProgressBar
    private var layoutTeamMatchAvailableMatches: View? = null
    private var layoutTeamMatchNoAvailable: View? = null
    private var layoutTeamMatchStarted: View? = null
    private var layoutMatchTabs: View? = null
    private var srlMatchStarted: SwipeRefreshLayout? = null
    private var rvAvailableMatches: RecyclerView? = null
    private var tvAvailableMatchesCaption: TextView? = null
    private var rvMyTeamMatchStarted: androidx.recyclerview.widget.RecyclerView? = null
    private var rvOtherTeamMatchStarted: RecyclerView? = null
    private var mstcvMyTeam: MatchStartedTabCustomView? = null
    private var mstcvOtherTeam: MatchStartedTabCustomView? = null
    /**
     * Re-created on each status change in matchStarted; tabClicked and both scroll listeners read
     * it, so it must be set before a tab is clicked.
     */
    private lateinit var rvMyTeamMatchStartedLayoutManager: androidx.recyclerview.widget.LinearLayoutManager
    private var rvOtherTeamMatchStartedLayoutManager: androidx.recyclerview.widget.LinearLayoutManager? =
        null
    /**
     * Lets the first onResume pass without refreshing, because onCreateView has already requested
     * the data.
     */
    private var firstTimeLoaded = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_team_match, container, false)

        pbTeamMatch = rootView.findViewById(R.id.pbTeamMatch)
        // Prefers the team object's id and falls back to the bare teamId; the !! below throws if
        // neither is set.
        val currentTeamId = if (team != null) team!!.teamId else teamId
        mPresenter.getTeamMatchData(currentTeamId!!, matchId)

        // Manual refresh and swipe-to-refresh both go through updateData, which reloads with match
        // id 0.
        rootView.findViewById<Button>(R.id.btnRefresh).setOnClickListener {
            updateData()
        }
        return rootView
    }

    override fun checkForPopMessage() {


    }

    override fun initPresenter() {
        TeamMatchPresenter(this)
    }

    override fun setPresenter(presenter: TeamMatchContract.Presenter) {
        mPresenter = presenter
    }

    override fun matchStarted(teamsResponse: TeamsResponse) {
        // Throws if the response carries no state, so the presenter must call this only for
        // responses with a match state.
        val state = teamsResponse.state!!
        // A status change, for example RUNNING to CLOSED, rebuilds the started layout; a repeat of
        // the same status takes the cheaper else branch that only replaces adapters.
        if (state.status != prevMatchState) {
            layoutTeamMatchAvailableMatches?.visibility = View.GONE
            layoutTeamMatchStarted = rootView.findViewById(R.id.layoutTeamMatchStarted)
            layoutTeamMatchStarted?.visibility = View.VISIBLE
            srlMatchStarted = rootView.findViewById(R.id.srlMatchStarted)
            srlMatchStarted?.setOnRefreshListener {
                updateData()
            }
            // A closed match shows the results header with a back arrow, drops the container's
            // bottom margin and disables pull-to-refresh, so no further reloads come from swiping.
            if (teamsResponse.state.toDomain().status == MatchStatus.CLOSED) {
                (srlMatchStarted!!.parent as? ConstraintLayout)?.let { constraintLayout ->
                    val params = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = 0
                    constraintLayout.layoutParams = params
                }
                srlMatchStarted!!.isEnabled = false
                rootView.findViewById<LinearLayout>(R.id.llMatchResults).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.ivMatchResBack).setOnClickListener {
                    activity?.let {
                        it.onBackPressed()
                    }
                }
                rootView.findViewById<View>(R.id.viewPadding).visibility = View.GONE
            }
            // The tab views are looked up once and kept across later calls, guarded by the
            // opponent tab being null.
            if (mstcvOtherTeam == null) {
                layoutMatchTabs = rootView.findViewById(R.id.layoutMatchTabs)
                mstcvMyTeam = srlMatchStarted!!.findViewById(R.id.mstcvMyTeam)
                mstcvOtherTeam = srlMatchStarted!!.findViewById(R.id.mstcvOtherTeam)
            }

            rvMyTeamMatchStarted = rootView.findViewById(R.id.rvMyTeamMatchStarted)
            rvMyTeamMatchStartedLayoutManager =
                LinearLayoutManager(rvMyTeamMatchStarted!!.context)
            rvMyTeamMatchStarted!!.layoutManager =
                rvMyTeamMatchStartedLayoutManager
            rvMyTeamMatchStarted!!.adapter =
                MatchStartedAdapter(
                    this,
                    teamsResponse,
                    MatchStartedAdapterFactory.TeamType.MY_TEAM
                )
            // This listener replaces any earlier one, as the same list object is kept across status changes.
            rvMyTeamMatchStarted!!.clearOnScrollListeners()
            rvMyTeamMatchStarted!!.addOnScrollListener(object :
                androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The own-team list is the driver here, so the opponent list and its possibly
                    // null layout manager are the followers.
                    scroll(
                        rvMyTeamMatchStarted!!,
                        rvOtherTeamMatchStarted,
                        rvMyTeamMatchStartedLayoutManager,
                        rvOtherTeamMatchStartedLayoutManager,
                        dx, dy
                    )
                }
            })
        } else {
            // Same status as before: layout managers, scroll listeners and tab listeners stay as
            // they are, and only fresh adapters with the new response are attached.
            rvMyTeamMatchStarted?.adapter =
                MatchStartedAdapter(
                    this,
                    teamsResponse,
                    MatchStartedAdapterFactory.TeamType.MY_TEAM
                )
            rvOtherTeamMatchStarted?.adapter =
                MatchStartedAdapter(
                    this,
                    teamsResponse,
                    MatchStartedAdapterFactory.TeamType.OTHER_TEAM
                )
        }
        // The opponent list is wired once, and only for RUNNING or CLOSED; in any other status it
        // stays null, so scroll skips syncing.
        if (rvOtherTeamMatchStarted == null && (teamsResponse.state.toDomain().status == MatchStatus.RUNNING || teamsResponse.state.toDomain().status == MatchStatus.CLOSED)) {
            rvOtherTeamMatchStarted = rootView.findViewById(R.id.rvOtherTeamMatchStarted)
            rvOtherTeamMatchStartedLayoutManager =
                LinearLayoutManager(rvOtherTeamMatchStarted!!.context)
            rvOtherTeamMatchStarted!!.layoutManager =
                rvOtherTeamMatchStartedLayoutManager
            rvOtherTeamMatchStarted!!.adapter =
                MatchStartedAdapter(
                    this,
                    teamsResponse,
                    MatchStartedAdapterFactory.TeamType.OTHER_TEAM
                )
            // Mirror of the own-team listener with the roles swapped, so whichever list the user
            // drags moves the other.
            rvOtherTeamMatchStarted!!.addOnScrollListener(object :
                androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    scroll(
                        rvOtherTeamMatchStarted!!,
                        rvMyTeamMatchStarted,
                        rvOtherTeamMatchStartedLayoutManager!!,
                        rvMyTeamMatchStartedLayoutManager,
                        dx,
                        dy
                    )
                }
            })
            // Switch to the other team's tab and back to the own team's tab
            Handler().postDelayed({
                // performClick fires the click listeners set just below, since they are attached
                // before the delay ends; the result is tabClicked(false) after 1.5 s, then
                // tabClicked(true) after 3 s.
                mstcvOtherTeam?.performClick()
            }, 1500)
            Handler().postDelayed({
                mstcvMyTeam?.performClick()
            }, 3000)
            // Tapping a tab goes through tabClicked, which swaps list visibility and underline
            // colours.
            mstcvMyTeam?.setOnClickListener {
                tabClicked(true)
            }
            mstcvOtherTeam?.ivTeamBadge?.setOnClickListener {
                // Index 1 of the teams list is taken as the opponent; the lookup throws if the
                // response holds fewer than two teams.
                loadTeamInfoBottomSheet(teamsResponse.data!!.teams!![1].teamId)
            }
            mstcvOtherTeam?.setOnClickListener {
                tabClicked(false)
            }
        }

        // Runs on every call, so the tab contents follow each new response, and the own-team
        // underline is reset to the own-team colour.
        if (mstcvMyTeam != null && mstcvOtherTeam != null) {
            InitMatchTabsHelper.setMatchTabsCustomView(
                mstcvMyTeam!!,
                mstcvOtherTeam!!, teamsResponse
            )
            mstcvMyTeam!!.setBottomLineColor("#375eff")
        }
    }

    // Toggles the tabs header and keeps the other list scrolling along with the visible one
    private fun scroll(
        rvX: RecyclerView,
        rvY: RecyclerView?,
        lmX: LinearLayoutManager,
        lmY: LinearLayoutManager?,
        dx: Int,
        dy: Int
    ) {
        // Only a visible list drives syncing; the hidden list's own listener fires when it is
        // scrolled by scrollBy, and this check stops that from echoing back.
        if (rvX.visibility == View.VISIBLE) {
            // The header appears once position 2 or later is the first fully visible row, and hides
            // again when row 0 comes back into view, matching the >= 2 test in tabClicked.
            if (lmX.findFirstCompletelyVisibleItemPosition() >= 2) {
                if (layoutMatchTabs?.visibility == View.GONE) {
                    layoutMatchTabs?.visibility = View.VISIBLE
                }
            }
            if (lmX.findFirstVisibleItemPosition() == 0) {
                if (layoutMatchTabs?.visibility == View.VISIBLE) {
                    layoutMatchTabs?.visibility = View.GONE
                }
            }
            // Example: the follower has 10 rows and its last completely visible row is 5; since 5
            // < 9, the follower scrolls by the same dx, dy. Once row 9 is fully shown, only upward
            // moves (dy < 0) are mirrored, and only while the header is hidden.
            if (lmY != null && rvY != null) {
                if (lmY.findLastCompletelyVisibleItemPosition() < rvY.adapter!!
                        .itemCount - 1) {
                    rvY.scrollBy(dx, dy)
                } else {
                    if (layoutMatchTabs!!.visibility != View.VISIBLE && dy < 0) {
                        rvY.scrollBy(dx, dy)
                    }
                }
            }
        }
    }

    override fun noAvailableMatches() {
        // Only reveals the empty-state layout; it hides neither the available-matches layout nor
        // the started layout.
        layoutTeamMatchNoAvailable = rootView.findViewById(R.id.layoutTeamMatchNoAvailable)
        layoutTeamMatchNoAvailable?.visibility = View.VISIBLE
    }

    override fun loadAvailableMatches(availableMatches: List<OpenChallenge>) {
        // Leader status comes from the latest shared team data: any known member type other than
        // TEAMMATE counts as a leader, and a missing type counts as not a leader.
        val memberType = TeamsCommonHelper.latestTeamData()?.mItem?.memberType
        val isTeamLeader =
            memberType != null && memberType != TeammateType.TEAMMATE
        // Hides the started layout if one was shown, so a match that ended and left open
        // challenges switches back to the list.
        layoutTeamMatchStarted?.visibility = View.GONE
        layoutTeamMatchAvailableMatches = rootView.findViewById(R.id.layoutTeamMatchAvailableMatches)
        layoutTeamMatchAvailableMatches?.visibility = View.VISIBLE
        tvAvailableMatchesCaption = rootView.findViewById(R.id.tvAvailableMatchesCaption)
        rvAvailableMatches = rootView.findViewById(R.id.rvAvailableMatches)
        rvAvailableMatches!!.layoutManager =
            LinearLayoutManager(rvAvailableMatches!!.context)
        rvAvailableMatches!!.adapter =
            AvailableMatchesAdapter(this, availableMatches, isTeamLeader)
        tvAvailableMatchesCaption =
            rootView.findViewById<TextView>(R.id.tvAvailableMatchesCaption)
        // The caption reads this fragment's own team object rather than the shared data used for
        // isTeamLeader, and throws if team is null.
        tvAvailableMatchesCaption!!.text = if (team!!.mItem?.memberType == TeammateType.TEAMMATE) {
            "Team leader can choose\na match challenge "
        } else {
            "Select a challenge to start a matchup\nwith your team"
        }
    }

    /**
     * Opens the rules sheet on the activity's fragment manager; it does nothing once the fragment
     * is detached.
     */
    override fun matchInfoClicked(info: String?) {
        activity?.let {
            InfoBottomSheet.getInstance("Match Rules", info).show(it.supportFragmentManager, null)
        }
    }

    override fun setProgress(enable: Boolean, message: String?) {
        // One flag drives both the centre spinner and the swipe-refresh indicator, and the latter
        // is set only if the started layout was shown.
        pbTeamMatch.visibility = if (enable) View.VISIBLE else View.GONE
        srlMatchStarted?.let {
            it.isRefreshing = enable
        }
        message?.length
    }

    override fun enableNoMatchDataPlaceHolder(enable: Boolean) {
        rootView.findViewById<View>(R.id.layoutEmptyStatePlaceHolder).visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Shows one roster, hides the other and recolours the underlines: the own team uses the blue
     * tone, the opponent the purple tone, and the inactive tab white. The header is then
     * recomputed for the newly shown list's position.
     */
    override fun tabClicked(myTeam: Boolean) {
        if (myTeam) {
            rvOtherTeamMatchStarted!!.visibility = View.GONE
            rvMyTeamMatchStarted!!.visibility = View.VISIBLE
            mstcvOtherTeam!!.setBottomLineColor("#FFFFFF")
            mstcvMyTeam!!.setBottomLineColor("#375eff")
            if (rvMyTeamMatchStartedLayoutManager.findFirstCompletelyVisibleItemPosition() >= 2) {
                layoutMatchTabs?.visibility = View.VISIBLE
            }
            if (rvMyTeamMatchStartedLayoutManager.findFirstVisibleItemPosition() == 0) {
                layoutMatchTabs?.visibility = View.GONE
            }
        } else {
            rvMyTeamMatchStarted!!.visibility = View.GONE
            rvOtherTeamMatchStarted!!.visibility = View.VISIBLE
            mstcvMyTeam!!.setBottomLineColor("#FFFFFF")
            mstcvOtherTeam!!.setBottomLineColor("#6a0bc8")

            if (rvOtherTeamMatchStartedLayoutManager!!.findFirstCompletelyVisibleItemPosition() >= 2) {
                layoutMatchTabs?.visibility = View.VISIBLE
            }
            if (rvOtherTeamMatchStartedLayoutManager!!.findFirstVisibleItemPosition() == 0) {
                layoutMatchTabs?.visibility = View.GONE
            }
        }
    }

    /**
     * The sheet receives this fragment as its listener.
     */
    override fun clickedStartMatch(openChallenge: OpenChallenge) {
        activity?.apply {
            StartMatchBottomSheet(
                this@TeamMatchFragment,
                openChallenge
            ).show(supportFragmentManager, null)
        }
    }

    override fun canJoinMatch(enable: Boolean) {
        rootView.findViewById<TextView>(R.id.tvCantJoinMatchWarning).visibility =
            if (enable) View.GONE else View.VISIBLE
    }

    override fun leaveMatchClicked(challengeId: Long) {
        // Uses the team object's id, so it throws when the fragment holds no team object.
        mPresenter.leaveMatch(team!!.teamId, challengeId)
    }

    /**
     * Overload taking only the challenge id; it starts the match through the presenter for the
     * current team.
     */
    override fun clickedStartMatch(challengeId: Long) {
        mPresenter.startMatch(team!!.teamId, challengeId)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // isVisible needs the fragment to be added, shown and attached to a window, so content
        // cards are fetched only when the page becomes visible to the user.
        if (menuVisible && isVisible) {
            mPresenter.fetchContentCard(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // After the first resume, a refresh happens only when the shared visibility flag is set,
        // and the flag is cleared here so each setting causes one reload.
        if (!firstTimeLoaded && AppManager.isAppVisible) {
            AppManager.isAppVisible = false
            updateData()
        }
        firstTimeLoaded = false
    }

    override fun onContentCardFetched(card: CaptionedImageCard) {
        // Shown on the child fragment manager, so the dialog belongs to this fragment rather than
        // to the activity.
        ContentCardDialog.newInstance(
            card.title,
            card.description,
            card.imageUrl
        ).show(childFragmentManager, null)
    }

    override fun loadTeamInfoBottomSheet(teamId: Int) {
        val call = ApiServiceBuilder.dependentVersion.getTeamResponse(teamId)
        // The request runs on the IO scheduler, and the callback is delivered on the main thread
        // so it can show UI.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            RxRetroBaseCallback<TeamsResponse>(
                "get_team",
                this
            ) {
            override fun onSuccess(response: TeamsResponse) {
                super.onSuccess(response)

                // A null data block, a null teams list or an empty list all end without showing
                // anything; otherwise the first team is shown.
                response.data?.let {
                    it.teams?.let {
                        if (!it.isEmpty()) {
                            val team = it[0]
                            val isDeleted = it[0].teamStatus == TeamStatus.DELETED
                            // Opens the sheet without a listener and with JoinBy.DEFAULT, and
                            // flags a deleted team so the sheet can show that state.
                            JoinTeamBottomSheet(
                                null,
                                team, isDeleted,
                                JoinBy.DEFAULT
                            ).apply {
                                this@TeamMatchFragment.activity?.supportFragmentManager?.let {
                                    show(it, null)
                                }
                                // Keeps a reference to the open sheet on the fragment.
                                this@TeamMatchFragment.joinTeamBottomSheet = this
                            }
                        }
                    }
                }
            }
        })
    }

    override fun updateData() {
        // Does nothing when the fragment has no team object, and always asks for match id 0, not
        // the match id given at creation.
        team?.let {
            mPresenter.getTeamMatchData(it.teamId, 0)
        }
    }

    override fun updatePrevMatchState(matchStatus: MatchStatus?) {
        // This value is what matchStarted compares against, so it must be updated after each
        // response or every call will rebuild the layout.
        prevMatchState = matchStatus
    }

    override fun checkFtue() {
        // The FTUE dialog is enabled only if the pager factory exists.
        val page = TeamsCommonHelper.getTeamPagerFactory()
        page?.enableFtueDialog()
    }
}
