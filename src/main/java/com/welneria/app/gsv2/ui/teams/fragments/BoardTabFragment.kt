/*
 * A leaderboard screen that shows either the team league or the global board, depending on the tab
 * type passed in its arguments. It asks the presenter for a REFRESH when its view is created, on
 * pull-to-refresh, and on every resume after the first for the league tab. The presenter sends
 * results back through the view callbacks. loadData installs the list, updatePagingList appends
 * pages to that same list, and initMyItem, handleLeagueStatus and setProgress update the
 * surrounding views. The global tab pages by asking for LOAD_MORE when a downward scroll reaches
 * the end. A pinned own-rank view is hidden once the user's own row scrolls into the list.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.HeaderCallbacks
import app.board.mapper.BoardMapper
import app.board.model.BoardAdapterData
import app.board.model.ItemData
import app.board.model.MemberOrTeam
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheet
import com.welneria.app.gsv2.ui.common.recyclerviews.BoardAdapter
import com.welneria.app.gsv2.ui.common.views.customviews.LeagueInActiveCustomView
import com.welneria.app.gsv2.ui.common.views.customviews.LeagueMyRankItemCustomView
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.helpers.ViewJoinTeam
import com.welneria.app.gsv2.ui.teams.interfaces.TeamsBoardContract
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.presenters.TeamsBoardPresenter
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.DataMethod
import com.welneria.domain.features.teams.models.remote.JoinBy

class BoardTabFragment : JoinedTeamBaseFragment(), TeamsBoardContract.View,
    BoardAdapter.OnBoardAdapterListener, HeaderCallbacks {

    /**
     * Set only from the arguments in onCreate. If the arguments are null it stays uninitialized,
     * and onCreateView throws when it reads it.
     */
    private lateinit var boardTabType: BoardTabType
    /**
     * Skips the first onResume, because onCreateView has already asked for a refresh. Only later
     * resumes refetch, and only for the league tab.
     */
    private var firstTimeLoaded = true
    private lateinit var mPresenter: TeamsBoardContract.Presenter
    /**
     * Assigned in loadData. The scroll listener, updatePagingList and initMyItem all read it, so
     * they depend on loadData having run first.
     */
    private lateinit var boardAdapterData: BoardAdapterData

    private lateinit var srlTeamsBoard: SwipeRefreshLayout
    private lateinit var rvTeamsBoard : RecyclerView
    private lateinit var layoutPb : View
    private lateinit var leagueInActiveCustomView : LeagueInActiveCustomView
    private lateinit var leagueMyItemCv : LeagueMyRankItemCustomView

    enum class BoardTabType{
        TEAM_LEAGUE, GLOBAL
    }

    override fun loadData(boardAdapterData: BoardAdapterData) {
        this.boardAdapterData = boardAdapterData
        // The adapter wraps the same items list kept in boardAdapterData, so updatePagingList can
        // append to that list and notify this adapter.
        rvTeamsBoard.adapter = BoardAdapter(boardAdapterData.items, this)
    }

    override fun loadPopMsg() {
        activity?.let {
            if (it is MainActivity
                && it.isTeamsPageSelected(TeamsPostJoinedPages.TEAMS_BOARD)) {
                if (it.getTopFragmentTag() != "teamsContainerFrag") {
                    val teamsPagerFragment = (it.getTeamPagerFragment() as? TeamPagerFragment)
                    if (teamsPagerFragment?.teamsBoardsVpPos() == 0){
                        // Popup messages show only when the host is MainActivity, its teams board
                        // page is selected, the top fragment tag differs from
                        // "teamsContainerFrag", and the team pager reports position 0.
                        TeamsCommonHelper.enablePopMessage(it, mPresenter.popupMessages())
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        TeamsBoardPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance.
            boardTabType = it.getSerializable("tabType") as BoardTabType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_teams_board_tab, container, false)
        initViews(view)
        // mPresenter must already have been set through setPresenter by this point, or this call
        // throws.
        mPresenter.getTeamsData(boardTabType, DataMethod.REFRESH)
        return view
    }

    override fun onResume() {
        super.onResume()
        if (! firstTimeLoaded && boardTabType == BoardTabType.TEAM_LEAGUE) {
            updateData()
        }
        firstTimeLoaded = false
    }

    private fun initViews(view: View?) {
        view?.let {
            srlTeamsBoard = it.findViewById(R.id.srlBoard)
            srlTeamsBoard.setOnRefreshListener {
                // Setting this first makes setProgress skip the full-screen progress layout during
                // a pull refresh.
                srlTeamsBoard.isRefreshing = true
                updateData()
            }
            rvTeamsBoard = it.findViewById(R.id.rvTeamsBoard)
            rvTeamsBoard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls are checked, both for hiding the own-rank row and for
                    // paging.
                    if (dy > 0){
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                            val lastPos = layoutManager.findLastVisibleItemPosition()
                            val lastItem = boardAdapterData.items[lastPos]
                            // hide the pinned own-rank row once the own item is visible in the list
                            if (lastItem.type == 3 && (lastItem.any as? MemberOrTeam)?.isItMyItem == true){
                                leagueMyItemCv.visibility = View.INVISIBLE
                            }
                            if (boardTabType == BoardTabType.GLOBAL) {
                                val visibleItems = layoutManager.childCount
                                val totalItems = layoutManager.itemCount
                                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                                // For example, with the first visible row at 30, 10 children shown
                                // and 40 items, 30 + 10 >= 40 requests the next page.
                                if (pastVisibleItems + visibleItems >= totalItems) {
                                    mPresenter.getTeamsData(boardTabType, DataMethod.LOAD_MORE)
                                }
                            }
                        }
                    }
                }
            })
            layoutPb = it.findViewById(R.id.layoutPb)
            leagueInActiveCustomView = it.findViewById(R.id.leagueInActiveCustomView)
            leagueMyItemCv = it.findViewById(R.id.leagueMyItemCv)
        }
    }

    override fun updatePagingList(items: List<ItemData>) {
        (boardAdapterData.items as ArrayList<ItemData>).addAll(items)
        rvTeamsBoard.adapter!!.let {
            // For example, after adding 20 items the adapter holds 60, so the notified range
            // starts at 40 and has 20 items.
            it.notifyItemRangeInserted(it.itemCount - items.size, items.size)
        }
    }

    override fun clickedItem(id: String) {
        // The id is parsed as an Int, so a non-numeric id throws NumberFormatException.
        ViewJoinTeam.loadJoinTeamBottomSheet(requireActivity() as MainActivity, JoinBy.DEFAULT, id.toInt())
    }

    override fun clickedQuestionMark() {
        // Nothing is shown when the teams config is null or the fragment is detached. The tab type
        // picks both the title and the info text.
        TeamsCommonHelper.getTeamsConfig()?.let { teamsConfig ->
            activity?.let {
                val title = if (boardTabType == BoardTabType.TEAM_LEAGUE) "Teams Leagues" else "Teams Leaderboard"
                InfoBottomSheet.getInstance(title, if (boardTabType == BoardTabType.TEAM_LEAGUE) teamsConfig.leaguesInfo
                    else teamsConfig.teamsBoardInfo).show(it.supportFragmentManager, null)
            }
        }
    }

    override fun handleLeagueStatus(teamsResponse: TeamsResponse) {
        // Each !! throws if the response lacks state, data, boardConfig or a league status.
        val league = teamsResponse.state!!.toDomain()
        val boardConfig = BoardMapper.toBoardConfig(teamsResponse.data!!.boardConfig!!)
        leagueInActiveCustomView.initView(league.status!!, boardConfig)
    }

    override fun initMyItem(mItem: MemberOrTeam) {
        // Posted to the RecyclerView's queue, so the own-rank view is set up after the current
        // pass, with the list passed in as it stands then.
        rvTeamsBoard.post {
            leagueMyItemCv.initView(mItem, rvTeamsBoard, boardAdapterData.items)
        }
    }

    override fun setProgress(enable: Boolean, message: String?) {
        // The progress layout shows only when enabled and no pull refresh is in progress. The
        // refresh spinner is cleared in every case.
        val isShowing = enable && !srlTeamsBoard.isRefreshing
        layoutPb.visibility = if (isShowing) View.VISIBLE else View.GONE
        srlTeamsBoard.isRefreshing = false
        message?.let {
            if (it.isNotEmpty()){
            }
        }
    }

    override fun updateData() {
        // Shared by pull-to-refresh, onResume and any caller through the contract. It always
        // reloads from scratch with REFRESH, not LOAD_MORE.
        mPresenter.getTeamsData(boardTabType, DataMethod.REFRESH)
    }

    override fun needToShowHeaderByDefault(): Boolean {
        return true
    }

    override fun onHeaderShown() {
    }

    override fun checkForPopMessage() {
        loadPopMsg()
    }

    override fun setPresenter(presenter: TeamsBoardContract.Presenter) {
        mPresenter = presenter
    }

    companion object {
        const val TEAMS_GLOBAL_PAGING_SIZE = 40

        @JvmStatic
        fun newInstance(tabType: BoardTabType): BoardTabFragment {
            val frag = BoardTabFragment()
            val bundle = Bundle()
            bundle.putSerializable("tabType", tabType)
            frag.arguments = bundle
            return frag
        }
    }
}
