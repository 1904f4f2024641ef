/*
 * Hosts a joined team's four screens (my team, chat, match and teams board) in a tabbed ViewPager,
 * built from the team, optional reward and chat start time that newInstance puts in the arguments.
 * onCreate reads those arguments, and then onCreateView runs initViews, which creates the child
 * fragments in pager order, attaches the adapter and tab icons, and may jump to the chat tab. Page
 * selection and onResume ask the visible page to check for a pop message. First-time-use dialogs
 * are routed through the page stored in TeamsCommonHelper to the matching child fragment, and
 * top-level helpers map page enums to pager positions and back.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.TeamsBoardTabs
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.ITeamsPagers
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.pagers.TeamPagerAdapter
import com.welneria.app.gsv2.utilities.Logs
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages
import app.firebase.FirebaseProvider
import app.ui.fullimage.PreferencesStore
import app.onboarding.nav.ScreenType

class TeamPagerFragment : Fragment(), ITeamsPagers {

    /**
     * The four child pages are kept in fields so onDestroy can remove them and the scroll methods
     * can reach the board pager.
     */
    private var myTeamFragment: MyTeamFragment? = null
    private var teamChatFragment: TeamChatFragment? = null
    private var teamMatchFragment: TeamMatchFragment? = null
    private var teamsBoardPagerFragment: TeamsBoardPagerFragment? = null

    private var teamPagerAdapter: TeamPagerAdapter? = null

    private lateinit var team: Team
    private var reward: Reward? = null


    private var vpTeam: ViewPager? = null
    private var tabTeam: TabLayout? = null
    /**
     * Counts tab reselects; it is reset to zero 1500 ms after the first reselect in a burst.
     */
    private var numOfTestClicks: Int = 0

    private fun initViews(rootView: View) {
        this.vpTeam = rootView.findViewById(R.id.vpTeam)
        this.vpTeam!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Both calls act on the newly shown page, so hints and pop messages follow the user as
            // they swipe.
            override fun onPageSelected(position: Int) {
                enableFtueDialog()
                teamPagerAdapter?.getItem(position)?.checkForPopMessage()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        this.tabTeam = rootView.findViewById(R.id.tabTeam)
        tabTeam!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab three times turns on mailing of logs for one specific user
            override fun onTabReselected(tab: TabLayout.Tab?) {
                numOfTestClicks++;
                // The check runs only when the count is exactly 3, so a fourth or later reselect
                // inside the same window does nothing.
                if (numOfTestClicks == 3) {
                    // That user's token is the setting log.mail.token; none is set by default.
                    if (System.getProperty("log.mail.token")?.equals(AppManager.getInstance().userSession.token) == true) {
                        Logs.setLogToMail()
                    }
                }
                // The reset is scheduled only on the first reselect, so three reselects must land
                // within 1.5 s of the first one.
                if (numOfTestClicks == 1) {
                    val handler = Handler()
                    handler.postDelayed({
                        numOfTestClicks = 0
                    }, 1500)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }
        })
        myTeamFragment = MyTeamFragment.newInstance(team, reward)
        // Bundle.getLong returns 0 when the key is missing, and the elvis covers absent arguments,
        // so startDate falls back to 0.
        val startDate = this.arguments?.getLong(KEY_CHAT_START_DATE_TIME) ?: 0L
        if (team.chatId.isEmpty()) {
            reportToFirebase(
                team,
                "107"
            )
        }

        teamChatFragment = TeamChatFragment.newInstance(team, startDate)
        teamMatchFragment = TeamMatchFragment.newInstance(team)
        teamsBoardPagerFragment = TeamsBoardPagerFragment()

        // Position i holds the page that getTeamsPostJoinedPages(i) names, so index 1 is
        // teamChatFragment, which matches TeamsPostJoinedPages.CHAT.index.
        val fragsList =
            Array<JoinedTeamBaseFragment>(4) { index ->
                when (getTeamsPostJoinedPages(index)) {
                    TeamsPostJoinedPages.MY_TEAM -> myTeamFragment
                    TeamsPostJoinedPages.CHAT -> teamChatFragment
                    TeamsPostJoinedPages.MATCH -> teamMatchFragment
                    TeamsPostJoinedPages.TEAMS_BOARD -> teamsBoardPagerFragment
                    else -> myTeamFragment
                }!!
            }.toList()
        teamPagerAdapter =
            TeamPagerAdapter(
                fragsList,
                childFragmentManager
            )
        this.vpTeam?.adapter = teamPagerAdapter
        // With four pages, a limit of 3 keeps every other page alive beside the visible one, so no
        // child fragment view is destroyed on swipe.
        this.vpTeam?.offscreenPageLimit = 3

        tabTeam?.run {
            // setupWithViewPager rebuilds the tabs from the adapter, so the icons must be set
            // after it or they would be lost.
            vpTeam?.let { setupWithViewPager(it) }

            this.getTabAt(TeamsPostJoinedPages.MY_TEAM.index)?.icon =
                ContextCompat.getDrawable(requireActivity(), R.drawable.teams_tab_myteam)
            this.getTabAt(TeamsPostJoinedPages.CHAT.index)?.icon =
                ContextCompat.getDrawable(requireActivity(), R.drawable.teams_tab_chat)
            this.getTabAt(TeamsPostJoinedPages.MATCH.index)?.icon =
                ContextCompat.getDrawable(requireActivity(), R.drawable.teams_tab_match)
            this.getTabAt(TeamsPostJoinedPages.TEAMS_BOARD.index)?.icon =
                ContextCompat.getDrawable(requireActivity(), R.drawable.teams_tab_board)
        }
        // After the first visit to a new team the chat tab is opened
        if (!PreferencesStore["firstTimeEnteredANewTeam", true]) {
            scrollVpToPos(TeamsPostJoinedPages.CHAT)
        }
        // The flag is written only after it is read, so the first entry sees the default true and
        // stays on the first page.
        PreferencesStore.putAsync("firstTimeEnteredANewTeam", false)
    }

    /**
     * Logs an emptychatid analytics event with the team's string form, this screen's name and the
     * given code as CodeLine.
     */
    private fun reportToFirebase(team: Team, codeLine: String) {
        val firebaseAnalytics = FirebaseProvider.getFirebaseAnalytics()
        val firebaseLogHelper = AppManager.getInstance()
            .buildEvent(
                "emptychatid",
                bundleOf(
                    "teamparam" to team.toString(),
                    "screenparam" to "TeamPagerFragment",
                    "CodeLine" to codeLine
                )
            )
        firebaseAnalytics.logEvent(firebaseLogHelper.eventName, firebaseLogHelper.bundle)
    }

    /**
     * Reads the current page from TeamsCommonHelper rather than the pager position, and does
     * nothing when no page is set or no dialogs remain unshown.
     */
    override fun enableFtueDialog() {
        val currentPage = TeamsCommonHelper.teamCurrentPage
        currentPage?.let {
            val notYetShownFtueDialogs = TeamsCommonHelper.notYetShownFtueDialogs(it)
            if (!notYetShownFtueDialogs.isNullOrEmpty()) {
                getProperFragment(currentPage)?.handlFtue(notYetShownFtueDialogs)
            }
        }
    }

    /**
     * Converts the feature page to a pager page and asks the adapter for the fragment at that
     * page.
     */
    override fun getProperFragment(teamsFeaturePage: TeamFeaturePages): TeamsBaseFragment? =
        teamPagerAdapter?.getItem(teamsFeaturePage.toTeamsPostJoindPages())

    override fun getVpPos(): Int? {
        return vpTeam?.let {
            it.currentItem
        }
    }

    /**
     * The arguments must come from newInstance, because initViews reads team and would fail if it
     * were not set here first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            team = it.getParcelable(MY_TEAM)!!

            if (team.chatId.isEmpty()) {
                reportToFirebase(
                    team,
                    "56"
                )
            }

            // The as? cast gives null when no reward was stored or the stored value is not a
            // Reward.
            reward = it.getParcelable<Parcelable>(REWARD) as? Reward
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_team_pager, container, false)
        initViews(rootView)
        enableFtueDialog()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // All four children are removed in one transaction, and any that were never created are
        // skipped.
        with(childFragmentManager.beginTransaction()) {
            myTeamFragment?.let {
                remove(it)
            }
            teamChatFragment?.let {
                remove(it)
            }
            teamMatchFragment?.let {
                remove(it)
            }
            teamsBoardPagerFragment?.let {
                remove(it)
            }
            // The child manager is destroyed by now, so the transaction may not throw.
            commitAllowingStateLoss()
        }
        // Sets the host activity's window to pan for the keyboard once this screen is destroyed.
        this@TeamPagerFragment.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onResume() {
        super.onResume()
        vpTeam?.let {
            teamPagerAdapter?.getItem(it.currentItem)?.checkForPopMessage()
        }
    }

    override fun onStop() {
        super.onStop()
        (this@TeamPagerFragment.activity as? MainActivity)?.updateBottomBarSelection(ScreenType.TEAMS_SCREEN)
    }

    override fun relaunchJointBottomSheet() {
        // The view must already exist, because vpTeam is force-unwrapped here.
        teamPagerAdapter?.getItem(vpTeam!!.currentItem)?.reShowBottomSheet()
    }

    /**
     * Switches the outer pager to the board page (position 3), then moves the board's inner pager
     * to the requested tab.
     */
    fun scrollTeamsBoardVpToPos(teamsBoardTabs: TeamsBoardTabs) {
        vpTeam?.run {
            currentItem = TeamsPostJoinedPages.TEAMS_BOARD.index
        }
        teamsBoardPagerFragment?.scrollVpToPos(teamsBoardTabs)
    }

    fun scrollVpToPos(fragPos: TeamsPostJoinedPages) {
        vpTeam?.run {
            currentItem = fragPos.index
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Passes menu visibility to the page currently shown, so only that child updates its
        // options menu.
        vpTeam?.currentItem?.let { pagePos ->
            teamPagerAdapter?.fragments?.get(pagePos)?.setMenuVisibility(
                menuVisible
            )
        }
    }

    /**
     * Returns null until the board fragment is created in initViews.
     */
    fun teamsBoardsVpPos(): Int? = teamsBoardPagerFragment?.currentPosition

    companion object {

        const val MY_TEAM = "myTeam"
        const val KEY_CHAT_START_DATE_TIME =
            "TeamPagerFragment.Chat_start_date_time"

        const val REWARD = "reward"
        const val TEAM_ID = "teamId"

        /**
         * The reward may be null, and startDateTime defaults to 0, which is the same value
         * initViews uses when none is given.
         */
        @JvmStatic
        fun newInstance(team: Team, reward: Reward?, startDateTime : Long = 0L) =
            TeamPagerFragment()
                .apply {
                    this.arguments = Bundle()
                        .apply {
                            putParcelable(
                                MY_TEAM,
                                team
                            )
                            putParcelable(
                                REWARD,
                                reward
                            )
                            putLong(KEY_CHAT_START_DATE_TIME, startDateTime)
                        }
                }
    }
}

/**
 * These positions must stay in line with getTeamsPostJoinedPages, because tab icons and scrolling
 * use them to address the pages built from it.
 */
val TeamsPostJoinedPages.index: Int
    get() = when (this) {
        TeamsPostJoinedPages.MY_TEAM -> 0
        TeamsPostJoinedPages.CHAT -> 1
        TeamsPostJoinedPages.MATCH -> 2
        TeamsPostJoinedPages.TEAMS_BOARD -> 3
    }

/**
 * Gives each board tab its position in the board's inner pager, and the when covers both tabs.
 */
val TeamsBoardTabs.index: Int
    get() = when (this) {
        TeamsBoardTabs.LEAGUES -> 0
        TeamsBoardTabs.GLOBAL -> 1
    }

/**
 * This is the inverse of TeamsPostJoinedPages.index, and any value outside 0 to 3 gives null.
 */
fun getTeamsPostJoinedPages(index: Int): TeamsPostJoinedPages? =
    when (index) {
        0 -> TeamsPostJoinedPages.MY_TEAM
        1 -> TeamsPostJoinedPages.CHAT
        2 -> TeamsPostJoinedPages.MATCH
        3 -> TeamsPostJoinedPages.TEAMS_BOARD
        else -> null
    }

/**
 * Any feature page not listed here maps to null, so getProperFragment then passes null to the
 * adapter.
 */
fun TeamFeaturePages.toTeamsPostJoindPages(): TeamsPostJoinedPages? = when (this) {
    TeamFeaturePages.MY_TEAM -> TeamsPostJoinedPages.MY_TEAM
    TeamFeaturePages.CHAT -> TeamsPostJoinedPages.CHAT
    TeamFeaturePages.MATCH -> TeamsPostJoinedPages.MATCH
    TeamFeaturePages.TEAMS_BOARD -> TeamsPostJoinedPages.TEAMS_BOARD
    else -> null
}
