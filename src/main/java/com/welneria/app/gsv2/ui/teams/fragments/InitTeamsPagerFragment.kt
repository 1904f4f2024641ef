/*
 * Hosts a two-page ViewPager for users who have not joined a team: position 0 shows
 * TeamsListFragment for joining and position 1 shows CreateTeamFragment, with the tabs bound to
 * the pager. onCreate reads the arguments written by newInstance, and onViewCreated builds the
 * pages and adapter; before that, getProperFragment and getVpPos return null and scrollVpToPos
 * does nothing. First-time-use dialogs are offered for the page held in
 * TeamsCommonHelper.teamCurrentPage when the view is created and on every page selection. The
 * top-level helpers convert between pager positions, TeamFeaturePages and TeamsPreJoinedPages.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsPreJoinedPages
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.ITeamsPagers
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamInvitesResponse
import com.welneria.app.gsv2.ui.teams.pagers.InitTeamsPagerAdapter
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages

import app.auth.state.LoginState
import app.data.source2.RemoteDataSource2

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_init_teams_pager.view.*

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class InitTeamsPagerFragment():
    Hilt_InitTeamsPagerFragment(R.layout.fragment_init_teams_pager),
    ITeamsPagers {

    @Inject
    lateinit var userRepository: RemoteDataSource2

    private var vpTeams: ViewPager? = null
    private lateinit var tabTeams: TabLayout

    /**
     * Set only in onCreate from the "teamsList" argument, so the fragment must be created through
     * newInstance or with that key present; otherwise initViews reads it before it is initialized
     * and throws.
     */
    private lateinit var teams: ArrayList<Team>
    private var suggestedTeamsResponse: SuggestedTeamsResponse? = null
    private var teamInvitesResponse: TeamInvitesResponse? = null
    private var initPagerAdapter: InitTeamsPagerAdapter? = null
    /**
     * Kept as fields so the same instances feed the adapter, receive the intro-video toggle on
     * page changes and are removed in onDestroy.
     */
    private var teamsListFragment: TeamsListFragment? = null
    private var createTeamFragment: CreateTeamFragment? = null

    companion object {

        /**
         * The two keys written here are the ones onCreate reads back; the suggestion may be null,
         * and onCreate then stores null as well.
         */
        @JvmStatic
        fun newInstance(
            teamsData: ArrayList<Team>,
            suggestedTeamsResponse: SuggestedTeamsResponse?
        ): InitTeamsPagerFragment {
            val fragment = InitTeamsPagerFragment()
            val args = Bundle()
            args.putParcelableArrayList("teamsList", teamsData)
            args.putParcelable("teamsSuggestion", suggestedTeamsResponse)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            teams = it.getParcelableArrayList("teamsList")!!
            suggestedTeamsResponse = it.getParcelable("teamsSuggestion")
        }
    }

    private fun initViews(view: View) {
        vpTeams = view.vpTeams
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Re-runs the FTUE check on every selection and passes true to the list page's intro
            // video only for position 0, the join page, and false for the create page.
            override fun onPageSelected(position: Int) {
                enableFtueDialog()
                teamsListFragment?.playIntroHeaderVideo(position == 0)
            }

        }
        vpTeams?.addOnPageChangeListener(onPageChangeListener)
        tabTeams = view.tabTeams
        teamsListFragment = TeamsListFragment.newInstance(teams, suggestedTeamsResponse)
        createTeamFragment = CreateTeamFragment()
        // Builds the pages in pager order: index 0 maps to JOIN_TEAM and so to teamsListFragment,
        // and index 1 maps to CREATE_TEAM and createTeamFragment; the else branch covers the null
        // that getTeamsPreJoinedPages returns outside 0..1, which this range never produces.
        val fragments: ArrayList<InitTeamBaseFragment> = (0 until 2).map {
            return@map when (getTeamsPreJoinedPages(it)) {
                TeamsPreJoinedPages.JOIN_TEAM -> teamsListFragment!!
                TeamsPreJoinedPages.CREATE_TEAM -> createTeamFragment!!
                else -> teamsListFragment!!
            }
        }.toCollection(ArrayList())

        initPagerAdapter = InitTeamsPagerAdapter(fragments, childFragmentManager)
        vpTeams!!.adapter = initPagerAdapter
        // Bound after the adapter is set, so the tabs are created from the adapter's two pages.
        tabTeams.setupWithViewPager(vpTeams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Runs the FTUE check once for the page already showing, because onPageSelected does not
        // fire for the initial page.
        enableFtueDialog()
    }

    /**
     * Maps the feature page to its pre-joined page and asks the adapter for that page; the result
     * is null until initViews has created the adapter.
     */
    override fun getProperFragment(teamsFeaturePage: TeamFeaturePages): TeamsBaseFragment? {
        return initPagerAdapter?.getItem(teamsFeaturePage.toTeamsPreJoinedPages())
    }

    override fun getVpPos(): Int? {
        return vpTeams?.currentItem
    }

    /**
     * Only the join page shows this bottom sheet; if the lookup is not a TeamsListFragment, the
     * safe cast gives null and nothing happens.
     */
    override fun relaunchJointBottomSheet() {
        val joinedTeamFragment =
            getProperFragment(TeamFeaturePages.JOIN_A_TEAM) as? TeamsListFragment
        joinedTeamFragment?.reShowBottomSheet()
    }

    /**
     * Dialogs are offered only when a current page is recorded in TeamsCommonHelper, at least one
     * of its FTUE dialogs is still unshown and the user is LOGGED_IN; the list then goes to that
     * page's handlFtue.
     */
    override fun enableFtueDialog() {
        TeamsCommonHelper.teamCurrentPage?.let {
            val requesteFtueDialogs = TeamsCommonHelper.notYetShownFtueDialogs(it)
            if (!requesteFtueDialogs.isNullOrEmpty()) {
                if(userRepository.currentLoginState() == LoginState.LOGGED_IN) {
                    getProperFragment(it)?.handlFtue(requesteFtueDialogs)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both child pages are removed in one transaction when this fragment is destroyed (its child
        // manager is destroyed by now, so the transaction may not throw).
        val ft = childFragmentManager.beginTransaction()
        teamsListFragment?.let { ft.remove(it) }
        createTeamFragment?.let { ft.remove(it) }
        ft.commitAllowingStateLoss()
    }

    /**
     * Forwards the flag only to the child at the pager's current position, and only while this
     * fragment is added, so calls before attach or after detach change nothing beyond the
     * superclass.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (isAdded) {
            vpTeams?.let {
                val index = it.currentItem
                initPagerAdapter?.getItem(index)?.setMenuVisibility(menuVisible)
            }
        }
    }

    /**
     * Uses the enum ordinal as the pager position; this matches the adapter order as long as
     * JOIN_TEAM is declared before CREATE_TEAM.
     */
    fun scrollVpToPos(fragPos: TeamsPreJoinedPages) {
        vpTeams?.currentItem = fragPos.ordinal
    }


}

/**
 * The inverse of the index property for positions 0 and 1; any other position gives null.
 */
internal fun getTeamsPreJoinedPages(index: Int): TeamsPreJoinedPages? {
    return when (index) {
        0 -> TeamsPreJoinedPages.JOIN_TEAM
        1 -> TeamsPreJoinedPages.CREATE_TEAM
        else -> null
    }
}

/**
 * TeamFeaturePages values other than the two team pages map to null.
 */
internal fun TeamFeaturePages.toTeamsPreJoinedPages(): TeamsPreJoinedPages? {
    return when (this) {
        TeamFeaturePages.JOIN_A_TEAM -> TeamsPreJoinedPages.JOIN_TEAM
        TeamFeaturePages.CREATE_A_TEAM -> TeamsPreJoinedPages.CREATE_TEAM
        else -> null
    }
}

/**
 * The when has no else, so TeamsPreJoinedPages has exactly these two entries; they are placed at 0
 * and 1 to match getTeamsPreJoinedPages.
 */
internal val TeamsPreJoinedPages.index: Int
    get() {
        return when (this) {
            TeamsPreJoinedPages.JOIN_TEAM -> 0
            TeamsPreJoinedPages.CREATE_TEAM -> 1
        }
    }
