/*
 * Holds the teams board's two tabs in a ViewPager paired with a TabLayout. The tab list is built
 * in onCreateView, and the pager is reachable through currentPosition and scrollVpToPos. Both
 * yield nothing before the view exists. The presenter and pop-message hooks do nothing here.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsBoardTabs
import com.welneria.app.gsv2.ui.teams.pagers.TeamsBoardPagerAdapter

/** The teams board page of a joined team: the league tab and the global tab. */
class TeamsBoardPagerFragment : JoinedTeamBaseFragment() {

    /**
     * Null until onCreateView, which currentPosition and scrollVpToPos rely on.
     */
    private var vpTeamsBoard: ViewPager? = null

    /** The tab on show, null before the view exists. */
    val currentPosition: Int?
        get() = vpTeamsBoard?.currentItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_teams_board_pager, container, false).apply {
            vpTeamsBoard = findViewById<ViewPager>(R.id.vpTeamsBoard).apply {
                // Tab order is league at 0, global at 1. The titles below are placed by
                // TeamsBoardTabs indices, so these must match this list order.
                adapter = TeamsBoardPagerAdapter(
                    listOf(
                        BoardTabFragment.newInstance(BoardTabFragment.BoardTabType.TEAM_LEAGUE),
                        BoardTabFragment.newInstance(BoardTabFragment.BoardTabType.GLOBAL)
                    ),
                    childFragmentManager
                )
            }
            findViewById<TabLayout>(R.id.tlTeamsBoard).apply {
                setupWithViewPager(vpTeamsBoard)
                // setupWithViewPager builds the tabs, so the titles are set afterwards; getTabAt
                // returns null for an out-of-range index, which skips the title.
                getTabAt(TeamsBoardTabs.LEAGUES.index)?.text = "League"
                getTabAt(TeamsBoardTabs.GLOBAL.index)?.text = "Global"
            }
        }

    fun scrollVpToPos(teamsBoardTabs: TeamsBoardTabs) {
        // Before the view exists this is a no-op, not a deferred scroll.
        vpTeamsBoard?.currentItem = teamsBoardTabs.index
    }

    override fun initPresenter() {}

    override fun checkForPopMessage() {}

    /** Each tab loads its own board. */
    override fun updateData() {}
}
