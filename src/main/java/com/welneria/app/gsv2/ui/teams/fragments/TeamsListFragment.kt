/*
 * Shows a searchable, paged list of teams, plus sections for pending invites and suggested teams,
 * and acts as the view side of a presenter contract. Arguments from newInstance are read in
 * onCreate, which then runs initPresenter; onCreateView inflates the layout and wires everything
 * in initViews. User actions from the adapters and the join bottom sheet go to the presenter. Its
 * results return through callbacks such as updateSearchResult, updatePagingTeamsList,
 * initTeamsInvView and dismissTeamReqCompleted, which change the backing lists and notify the
 * adapters. Two flags, loadMoreEnabled and suggestedLoadPending, allow only one outstanding page
 * request per list.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import androidx.fragment.app.FragmentTransaction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.appboy.models.cards.CaptionedImageCard
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.dialogs.ContentCardDialog
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.JoinTeamBottomSheet
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.interfaces.TeamsListContract
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamInv
import com.welneria.app.gsv2.ui.teams.models.TeamInvitesResponse
import com.welneria.app.gsv2.ui.teams.presenters.TeamsListPresenter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.SuggestedTeamsAdapter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamsAdapter
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamsInvitesAdapter
import com.welneria.app.util.GuruUtil
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.teams.models.remote.JoinBy
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes

import app.ui.fullimage.PreferencesStore
import app.ui.fullimage.TextChangeWatcher
import app.onboarding.nav.PlayerView2

import java.util.concurrent.TimeUnit

/**
 * The fragment passes itself as `this` to the three adapters and to JoinTeamBottomSheet, so their
 * callbacks arrive as the overrides below.
 */
class TeamsListFragment : InitTeamBaseFragment(), TeamsListContract.View, TeamsAdapter.OnTeamsAdapterListener,
    JoinTeamBottomSheet.TeamsListJoinTeamBottomSheetListener, TeamsInvitesAdapter.OnTeamsInvitesListener,
    SuggestedTeamsAdapter.OnSuggestedTeamsAdapterListener {


    /**
     * Stays null until setPresenter runs. Call sites using !! throw if it is still null, while
     * those using ?. silently do nothing.
     */
    private var mPresenter: TeamsListContract.Presenter? = null
    /**
     * Cleared when the scroll listener asks for another page. It is reset only by
     * updatePagingTeamsList or updateSearchResult, to whether the returned list was non-empty. An
     * empty page therefore stops paging until a search returns results.
     */
    private var loadMoreEnabled = true

    private lateinit var flPb: FrameLayout
    private lateinit var etTeamName: EditText
    private lateinit var tvClearSearch: TextView
    private lateinit var rvTeams: RecyclerView
    private lateinit var svTeamsList: NestedScrollView
    private lateinit var srlTeamsList: SwipeRefreshLayout
    private lateinit var layoutNoSearchResult: View
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var teamsAdapter: TeamsAdapter
    /**
     * Assigned only in onCreate when arguments exist. initViews reads it to build TeamsAdapter, so
     * the fragment must carry the TEAMS_LIST argument, as newInstance sets it.
     */
    private lateinit var teams: ArrayList<Team>

    // Team Invites
    private lateinit var rvTeamInvites: RecyclerView
    private lateinit var layoutTeamsInvites: View
    private lateinit var tvViewMoreInv: TextView
    /**
     * Null until initTeamsInvView receives at least one invite. The view-more click and
     * declineTeamReqCompleted dereference it with !!.
     */
    private var teamInvitesArray: ArrayList<TeamInv>? = null
    private var teamInvitesAdapter: TeamsInvitesAdapter? = null

    // Suggested Teams
    private lateinit var layoutTeamsSuggest: View
    private lateinit var rvSuggestedTeam: RecyclerView
    private var suggestedTeamsAdapter: SuggestedTeamsAdapter? = null
    private var suggestedTeamsArray: ArrayList<Team>? = null
    private var suggestedTeamsResponse: SuggestedTeamsResponse? = null
    /**
     * True while a suggested-teams page request started by the horizontal scroll listener is in
     * flight. It prevents duplicate requests and is cleared when the response arrives.
     */
    private var suggestedLoadPending = false

    // Video View
    private var vvTeamsIntro: PlayerView2? = null


    private fun initViews(rootView: View) {

        flPb = rootView.findViewById(R.id.flPb)
        srlTeamsList = rootView.findViewById(R.id.srlTeamsList)
        // Pull-to-refresh requests suggested teams and, if the list is non-empty, replaces the
        // current suggestions (forceRefresh true). An empty or non-matching response keeps the old
        // ones.
        srlTeamsList.setOnRefreshListener {
            TeamsCommonApiCalls.getSuggestedTeamsResponse(object :
                TeamsCommonApiCalls.IResponseReadyListener {
                override fun gotResponse(response: BaseResponse?) {
                    val suggestedTeamsResponse = response as? SuggestedTeamsResponse
                    suggestedTeamsResponse?.teams?.let {
                        if (it.isNotEmpty()) {
                            loadSuggestedTeams(it, true)
                        }
                    }

                }
            }, true)
            // Reloads only the invites through the presenter; the main team list is not requested
            // here.
            updateData()
        }
        svTeamsList = rootView.findViewById(R.id.svTeamsList)
        etTeamName = rootView.findViewById(R.id.etTeamName)
        tvClearSearch = rootView.findViewById(R.id.tvClearSearch)
        tvClearSearch.setOnClickListener {
            etTeamName.setText("")
        }

        //  MainList
        teamsAdapter = TeamsAdapter(this, teams)
        layoutManager = LinearLayoutManager(context)
        rvTeams = rootView.findViewById(R.id.rvTeams)
        rvTeams.isNestedScrollingEnabled = false
        rvTeams.layoutManager = layoutManager
        rvTeams.adapter = teamsAdapter

        // Finds the inner RecyclerView by fixed child indexes 0, 3, 3. If the layout order
        // changes, a cast yields null and paging silently stops. A page loads when scrolling down
        // and scrollY reaches list height minus viewport height. For example, with a 2000px list
        // and an 800px viewport, scrolling down to 1200 requests more teams using the current
        // search text.
        svTeamsList.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val viewGroup = v.getChildAt(0) as? ViewGroup
                val viewGroup1 = viewGroup?.getChildAt(3) as? ViewGroup
                val viewGroup2 = viewGroup1?.getChildAt(3) as? RecyclerView
                viewGroup2?.let {
                    val recyclerView = it
                    if (scrollY >= recyclerView.measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                        if (loadMoreEnabled) {
                            loadMoreEnabled = false
                            mPresenter!!.getMoreTeams(etTeamName.text.toString())
                        }
                    }
                }
            }
        })
        layoutNoSearchResult = rootView.findViewById(R.id.layoutNoSearchResult)

        // This watcher only switches the clear button and the field background between the empty
        // and non-empty styles.
        etTeamName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s.toString().length
                tvClearSearch.visibility = if(length == 0) View.GONE else View.VISIBLE
                etTeamName.setBackgroundResource(
                    if(length == 0)
                        R.drawable.team_search_et_style
                    else
                        R.drawable.team_search_et_enable_style
                )

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Text changes go through a subject: a 500 ms debounce, delivery on the main thread, and
        // repeated values dropped. Queries longer than two characters are searched. Anything
        // shorter searches "", so "ab" resets to the unfiltered list. Because distinctUntilChanged
        // sees the raw text, "a" followed by "ab" sends "" twice.
        val suggestionRxSubject = PublishSubject.create<String>()
        etTeamName.addTextChangedListener(TextChangeWatcher(suggestionRxSubject))
        suggestionRxSubject.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({
                if (it.length > 2) {
                    mPresenter?.searchTeams(it)
                } else {
                    mPresenter?.searchTeams("")
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())


        // Team Invites
        layoutTeamsInvites = rootView.findViewById(R.id.layoutTeamsInvites)
        rvTeamInvites = rootView.findViewById(R.id.rvTeamInvites)
        tvViewMoreInv = rootView.findViewById(R.id.tvViewMoreInv)

        //  Suggested Teams
        layoutTeamsSuggest = rootView.findViewById(R.id.layoutTeamsSuggest)
        rvSuggestedTeam = rootView.findViewById(R.id.rvSuggestedTeam)
        // Shows the suggested teams passed in the arguments. The adapter is still null here, so
        // loadSuggestedTeams builds a new one.
        suggestedTeamsResponse?.teams?.let {
            if (it.isNotEmpty())
                loadSuggestedTeams(it, false)
        }
        // Loads the next suggestions when fewer than three items remain past the last visible one.
        // With 10 items, last visible position 7 gives 3 (no load) and position 8 gives 2 (load).
        // Results are appended with forceRefresh false.
        rvSuggestedTeam.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = suggestedTeamsArray!!.size
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if ((totalItemCount - lastVisibleItemPosition) < 3 && !suggestedLoadPending) {
                    suggestedLoadPending = true
                    TeamsCommonApiCalls.getSuggestedTeamsResponse(object :
                        TeamsCommonApiCalls.IResponseReadyListener {
                        override fun gotResponse(response: BaseResponse?) {
                            suggestedLoadPending = false
                            val suggestedTeamsResponse = response as? SuggestedTeamsResponse
                            suggestedTeamsResponse?.teams?.let {
                                if (it.isNotEmpty()) {
                                    loadSuggestedTeams(it, false)
                                }

                            }

                        }
                    })
                }
            }
        })
        // Adds TeamInvitesFragment over R.id.tabcontent with slide animations and a back-stack
        // entry, so Back returns here. The fragment receives this view and the same
        // teamInvitesArray list object.
        tvViewMoreInv.setOnClickListener {
            activity?.supportFragmentManager?.let {
                val fragment = it.beginTransaction()
                fragment.setCustomAnimations(
                    R.anim.enter_from_left, R.anim.exit_to_right,
                    R.anim.enter_from_right, R.anim.exit_to_left
                )
                fragment.add(R.id.tabcontent,
                    TeamInvitesFragment(this, teamInvitesArray!!))
                fragment.addToBackStack(null)
                fragment.commit()
            }
        }
        rootView.findViewById<FrameLayout>(R.id.flVVContainer).clipToOutline = true

        // playIntroHeaderVideo has an empty body, so the close button's visible effect is hiding
        // the header card.
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            playIntroHeaderVideo(false)
            rootView.findViewById<CardView>(R.id.cvTeamsListIntroHeaderVideo).visibility = View.GONE
        }
    }

    private fun showContentCardDialog(contentCard: CaptionedImageCard?) {
        contentCard?.let {
            ContentCardDialog.newInstance(it.title, it.description, it.imageUrl)
                .show(childFragmentManager, null)
        }

    }

    // Callbacks
    override fun declineTeamReqCompleted(memberPos: Int) {
        // Removes the declined invite. The range-changed notice rebinds the following rows so
        // their positions stay current.
        teamInvitesArray!!.removeAt(memberPos)
        teamInvitesAdapter!!.notifyItemRemoved(memberPos)
        teamInvitesAdapter!!.notifyItemRangeChanged(memberPos, teamInvitesArray!!.size)

        // The threshold of two or fewer matches the greater-than-two rule in initTeamsInvView. The
        // whole section hides when no invites remain.
        if (teamInvitesArray!!.size <= 2)
            tvViewMoreInv.visibility = View.GONE
        if (teamInvitesArray!!.isEmpty())
            layoutTeamsInvites.visibility = View.GONE
    }

    override fun dismissClicked(pos: Int) {
        // A position of -1 is ignored. Otherwise the team id at that position in the suggested
        // list is sent to the presenter with the position, for dismissTeamReqCompleted later.
        if (pos != -1)
            mPresenter?.dismissedSuggestedTeam(suggestedTeamsArray!![pos].teamId, pos)
    }

    override fun dismissInvite(teamId: Int, position: Int) {
        mPresenter!!.declineTeamInvitation(teamId, position)
    }

    /**
     * Removes the dismissed suggestion and notifies the adapter.
     */
    override fun dismissTeamReqCompleted(pos: Int) {
        suggestedTeamsArray!!.removeAt(pos)
        suggestedTeamsAdapter!!.notifyItemRemoved(pos)
        suggestedTeamsAdapter!!.notifyItemRangeChanged(pos, suggestedTeamsArray!!.size)

        // Nulling the adapter when the list empties makes the next loadSuggestedTeams build a
        // fresh adapter even without forceRefresh.
        if (suggestedTeamsArray!!.isEmpty()) {
            suggestedTeamsAdapter = null
            layoutTeamsSuggest.visibility = View.GONE
        }
    }

    /**
     * Constructs TeamsListPresenter with this view and keeps no reference. mPresenter is set only
     * by setPresenter.
     */
    override fun initPresenter() {
        TeamsListPresenter(this)
    }

    /**
     * Copies the invites into a new list shown in LIMITED_LIST mode. "View more" appears only when
     * there are more than two invites. A null or empty response hides the section.
     */
    override fun initTeamsInvView(teamsInvitesResponse: TeamInvitesResponse?) {
        if (teamsInvitesResponse?.invites != null && teamsInvitesResponse.invites!!.isNotEmpty()) {
            teamInvitesArray = ArrayList<TeamInv>(teamsInvitesResponse.invites!!)
            teamInvitesAdapter = TeamsInvitesAdapter(
                TeamsInvitesAdapter.Mode.LIMITED_LIST,
                this,
                teamInvitesArray!!
            )
            rvTeamInvites.isNestedScrollingEnabled = false
            rvTeamInvites.adapter = teamInvitesAdapter
            tvViewMoreInv.visibility =
                if (teamInvitesArray!!.size > 2) View.VISIBLE else View.GONE
            layoutTeamsInvites.visibility = View.VISIBLE
        } else {
            layoutTeamsInvites.visibility = View.GONE
        }
    }

    override fun joinTeamByInvite(teamId: Int) {
        mPresenter?.joinATeam(activity, teamId, JoinBy.INVITE)
    }

    override fun joinTeamClicked(teamId: Int) {
        mPresenter?.joinATeam(activity, teamId, JoinBy.SUGGEST)
    }

    /**
     * Stores the first-entry flag, then fetches reward data before switching the host's
     * teamsFragment to JOINED_TEAM. The reward is null when the response is not a Reward. Nothing
     * happens if the host is not a MainActivity.
     */
    override fun joinedATeamApproved(teams: List<Team>) {
        PreferencesStore.putSync("firstTimeEnteredANewTeam", true)
        TeamsCommonApiCalls.getRewardData(object : TeamsCommonApiCalls.IResponseReadyListener {
            override fun gotResponse(response: BaseResponse?) {

                (activity as? MainActivity)?.apply {
                    this.teamsFragment.loadFragment(
                        TeamPagerFragmentTypes.JOINED_TEAM, teams, response as? Reward, null
                    )
                }

            }
        })
    }

    override fun joinedATeamDeclined(message: String?) {
        message?.let {
            Toast.makeText(AppManager.instance, it, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * The first load or a forced refresh replaces the list and adapter. Otherwise items are
     * appended; for example, with 5 existing and 4 new, notifyItemRangeInserted(5, 4). The section
     * is made visible in both cases.
     */
    override fun loadSuggestedTeams(teams: List<Team>, forceRefresh: Boolean) {
        if (suggestedTeamsAdapter == null || forceRefresh) {
            suggestedTeamsArray = ArrayList(teams)
            suggestedTeamsAdapter =
                SuggestedTeamsAdapter(this, suggestedTeamsArray!!)
            rvSuggestedTeam.adapter = suggestedTeamsAdapter
        } else {
            val oldSize = suggestedTeamsArray!!.size
            suggestedTeamsArray!!.addAll(teams)
            suggestedTeamsAdapter!!.notifyItemRangeInserted(
                oldSize,
                teams.size
            )
        }
        layoutTeamsSuggest.visibility = View.VISIBLE

    }

    /**
     * The sheet is shown on the activity's fragment manager only when attached, but it is passed
     * to setJoinTeamBottomSheet either way.
     */
    override fun loadTeamItemCard(team: Team, joinBy: JoinBy) {
        val bottomSheet = JoinTeamBottomSheet(this, team, true, joinBy)
        activity?.apply {
            bottomSheet.show(supportFragmentManager, null)
        }
        setJoinTeamBottomSheet(bottomSheet)
    }

    override fun onContentCardFetched(card: CaptionedImageCard) {
        showContentCardDialog(card)
    }

    /**
     * Reads the arguments written by newInstance, then creates the presenter before onCreateView
     * uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            teams = requireArguments().getParcelableArrayList<Team>(TEAMS_LIST)!!
            suggestedTeamsResponse =
                requireArguments().getParcelable(TEAMS_SUGGESTION)
        }
        initPresenter()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_teams_list, container, false)
        initViews(rootView)
        return rootView
    }

    override fun onJoinedClicked(teamId: Int, joinBy: JoinBy) {
        mPresenter?.joinATeam(activity, teamId, joinBy)
    }

    override fun onTeamItemClicked(teamId: Int) {
        mPresenter!!.onTeamItemClicked(teamId, JoinBy.DEFAULT)
    }

    fun playIntroHeaderVideo(play: Boolean) {
    }

    /**
     * When the page becomes visible, it hides the keyboard and asks for a content card. The
     * isAdded check guards requireContext, which throws when detached. The card arrives in
     * onContentCardFetched.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            GuruUtil.showHideKeyboard(false, view)
            if (isAdded)
                mPresenter?.fetchContentCard(requireContext())
        }

    }

    override fun setPresenter(presenter: TeamsListContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * The overlay spinner shows only when progress is enabled and the swipe spinner is not already
     * running. The swipe spinner is always stopped. The message is read but has no effect.
     */
    override fun setProgress(enable: Boolean, message: String?) {
        flPb.visibility = if (enable && !srlTeamsList.isRefreshing) View.VISIBLE else View.GONE
        srlTeamsList.isRefreshing = false
        message?.let {
            if (message.isNotEmpty()) {
            }
        }

    }

    override fun updateData() {
        mPresenter?.getTeamsInvites()
    }

    /**
     * Appends a page. An empty page leaves loadMoreEnabled false and ends scroll paging.
     */
    override fun updatePagingTeamsList(teams: List<Team>) {
        teamsAdapter.addMoreData(teams)
        loadMoreEnabled = teams.isNotEmpty()
    }

    /**
     * Replaces the list with the search result and shows the empty-result layout when nothing
     * matched.
     */
    override fun updateSearchResult(teams: List<Team>) {
        layoutNoSearchResult.visibility = if (teams.isEmpty()) View.VISIBLE else View.GONE
        teamsAdapter.setData(teams)
        loadMoreEnabled = teams.isNotEmpty()
    }

    /**
     * Same presenter call as onTeamItemClicked, but tagged as an invite rather than DEFAULT.
     */
    override fun viewTeam(teamId: Int) {
        mPresenter!!.onTeamItemClicked(teamId, JoinBy.INVITE)
    }

    override fun viewTeamClicked(team: Team) {
        loadTeamItemCard(team, JoinBy.SUGGEST)
    }


    override fun checkForPopMessage() {

    }

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    companion object {
        const val TEAMS_LIST = "teamsList"
        const val TEAMS_SUGGESTION = "teamsSuggestion"


        /**
         * Builds the fragment with its argument bundle. A null suggestion response is stored as
         * null, and onCreate then reads back null.
         */
        @JvmStatic
        fun newInstance(
            teamsData: ArrayList<Team>,
            suggestedTeamsResponse: SuggestedTeamsResponse?
        ): TeamsListFragment {
            val fragment = TeamsListFragment()
            val args = Bundle()
            args.putParcelableArrayList(TEAMS_LIST, teamsData)
            args.putParcelable(
                TEAMS_SUGGESTION,
                suggestedTeamsResponse
            )
            fragment.arguments = args
            return fragment
        }
    }
}
