package com.welneria.app.gsv2.ui.teams.helpers

import app.deeplink.MainScreenView
import app.profile.ui.ProfileTab
import app.ui.fullimage.PreferencesStore
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FtueDialog
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment
import com.welneria.app.gsv2.ui.teams.fragments.JoinedTeamBaseFragment
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragment
import com.welneria.app.gsv2.ui.teams.fragments.TeamsContainerFragment
import com.welneria.app.gsv2.ui.teams.fragments.getTeamsPostJoinedPages
import com.welneria.app.gsv2.ui.teams.interfaces.ITeamsPagers
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsConfig
import com.welneria.domain.common.models.remote.FeatureMessage
import com.welneria.domain.features.teams.models.remote.FtueStates
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages
import com.welneria.domain.features.teams.models.remote.TeammateType
import com.welneria.domain.features.teams.models.remote.TeamsContainerTypes

/**
 * What the teams screens share: the config, pager and page of the teams tab, all read from the
 * main activity's teams container, and the first-time dialogs already watched.
 */
object TeamsCommonHelper {

    private val teamsContainer: TeamsContainerFragment?
        get() = (AppManager.instance?.currentActivity as? MainActivity)?.mTeamsFragment

    /**
     * Null until the teams tab has received its config from the server.
     */
    @get:JvmName("teamsConfigValue")
    val teamsConfig: TeamsConfig?
        get() = teamsContainer?.getTeamsConfig()

    fun getTeamsConfig(): TeamsConfig? = teamsConfig

    /**
     * The pager the teams tab shows: before joining a team (join, create) or after.
     */
    @get:JvmName("teamPagerFactoryValue")
    val teamPagerFactory: ITeamsPagers?
        get() = teamsContainer?.teamPagerFragment

    fun getTeamPagerFactory(): ITeamsPagers? = teamPagerFactory

    val teamsPagerType: TeamsContainerTypes?
        get() = when (teamPagerFactory) {
            is InitTeamsPagerFragment -> TeamsContainerTypes.INIT_TEAMS_PAGER_FRAGMENT
            is TeamPagerFragment -> TeamsContainerTypes.TEAM_PAGER_FRAGMENT
            else -> null
        }

    /**
     * The page the teams pager is on; null while there is no pager.
     */
    val teamCurrentPage: TeamFeaturePages?
        get() {
            val pager = teamPagerFactory ?: return null
            val position = pager.getVpPos() ?: return null
            return when (pager) {
                is InitTeamsPagerFragment ->
                    if (position == 0) TeamFeaturePages.JOIN_A_TEAM else TeamFeaturePages.CREATE_A_TEAM
                else -> getTeamsPostJoinedPages(position)?.let { TeamFeaturePages.valueOf(it.name) }
            }
        }

    /**
     * The team of the joined-team pager; null before the user joined one.
     */
    fun latestTeamData(): Team? =
        ((teamPagerFactory as? TeamPagerFragment)
            ?.getProperFragment(TeamFeaturePages.MY_TEAM) as? JoinedTeamBaseFragment)?.team

    /**
     * Suggested and invited members are shown to the team's admin, and to every teammate when the
     * config says so.
     */
    fun showInvSuggest(): Boolean =
        latestTeamData()?.mItem?.memberType == TeammateType.ADMIN ||
            teamsConfig?.shouldShowSugInvMembsToRegTemmate == true

    fun enterProfileFragmentFromTeams(key: String, value: String, tag: String?) {
        val activity = AppManager.instance?.currentActivity as? MainActivity ?: return
        activity.addFragment(UserProfileFragment.newInstance(key, value, ProfileTab.PHOTOS), tag)
    }

    /**
     * True the first time it is asked for a state, when that state's dialog may be shown; the
     * state then counts as watched.
     */
    fun enableFtueDialog(ftueState: FtueStates): Boolean {
        val key = ftueState.name + FtueDialog.FTUE_WATCHED_PLACEHOLDER
        if (PreferencesStore[key, false]) return false
        PreferencesStore.putAsync(key, true)
        return true
    }

    /**
     * The first-time dialogs of a page that have not been watched yet.
     */
    fun notYetShownFtueDialogs(page: TeamFeaturePages): List<FtueStates> {
        val states = when (page) {
            TeamFeaturePages.JOIN_A_TEAM -> listOf(FtueStates.JOIN)
            TeamFeaturePages.MY_TEAM -> listOf(FtueStates.MY_TEAM, FtueStates.TEAM_LEADER)
            TeamFeaturePages.MATCH -> listOf(
                FtueStates.AVAILABLE_MATCHES,
                FtueStates.ACTIVE_MATCH_FIRST,
                FtueStates.ACTIVE_MATCH_SECOND
            )
            TeamFeaturePages.TEAMS_BOARD -> listOf(FtueStates.TEAMS_LEAGUE)
            else -> emptyList()
        }
        return states.filterNot { PreferencesStore[it.name + FtueDialog.FTUE_WATCHED_PLACEHOLDER, false] }
    }

    /**
     * Puts each popup message over the screen, as the feature screens do with theirs.
     */
    fun enablePopMessage(mainView: MainScreenView, popupMessages: List<FeatureMessage>?) {
        popupMessages?.forEach { message ->
            message.type?.let { mainView.addFragment(MessageFragment.newInstance(message), it) }
        }
    }
}
