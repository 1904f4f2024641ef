/*
 * Routes a Teams deep link to the right Teams screen. handle matches segment 1 against page names
 * and scrolls a pager only when TeamsCommonHelper.teamsPagerType says that kind of pager is the
 * current one. For post-joined pages, segment 2 can also pick a member list, a chat start time or
 * a board tab. A "CTA" segment 1 schedules a bottom-bar runnable and then opens the view-team
 * bottom sheet from segments 3 and 4. Segment 1 is read without a size check, so callers must pass
 * at least two segments.
 */
package com.welneria.app.gsv2.data.deeplinks.footer

import android.os.Handler
import android.text.TextUtils
import app.di.BottomBarRunnable
import app.onboarding.nav.ScreenType
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.deeplinks.TeamsBoardTabs
import com.welneria.app.gsv2.data.deeplinks.TeamsCTA
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.data.deeplinks.TeamsPreJoinedPages
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment
import com.welneria.app.gsv2.ui.teams.fragments.MyTeamFragment
import com.welneria.app.gsv2.ui.teams.fragments.TeamChatFragment
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragment
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.helpers.ViewJoinTeam
import com.welneria.app.gsv2.ui.teams.interfaces.ITeamsPagers
import com.welneria.domain.features.teams.models.remote.JoinBy
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages
import com.welneria.domain.features.teams.models.remote.TeamsContainerTypes

class TeamsDeepLinks {
    /**
     * Method to handle appearing of the view team bottom sheet from a CTA
     */
    private fun handleCTAViewJoinTeam(
        mainActivity: MainActivity,
        teamsCTA: TeamsCTA,
        pathSagments: List<String>
    ) {
        // Indices 3 and 4 are read below, so at least five segments are needed, e.g. [a, "CTA",
        // "VIEW_TEAM", <JoinBy name>, "42"]; shorter paths are ignored.
        if (pathSagments.size >= 5) {
            try {
                // enumValueOf throws IllegalArgumentException when segment 3 is not a JoinBy name;
                // the catch below then drops the link without any effect.
                val joinBy = enumValueOf<JoinBy>(pathSagments[3])
                // A non-numeric id such as "abc" gives null, so the let block is skipped and no
                // sheet opens.
                val teamId = pathSagments[4].toIntOrNull()
                teamId?.let { teamIdInt ->
                    when (teamsCTA) {
                        TeamsCTA.VIEW_TEAM -> ViewJoinTeam.loadJoinTeamBottomSheet(
                            mainActivity,
                            joinBy,
                            teamIdInt
                        )
                        TeamsCTA.JOIN_TEAM -> {
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Method to handle set PreJoined Teams Pages
     */
    private fun setTeamsPagePosition(mainActivity: MainActivity, teamsPos: TeamsPreJoinedPages) {
        (mainActivity.getTeamPagerFragment() as? InitTeamsPagerFragment)?.scrollVpToPos(teamsPos)
    }

    /**
     * Method to handle set PostJoined Teams Pages
     */
    private fun setTeamsPagePosition(mainActivity: MainActivity, teamsPos: TeamsPostJoinedPages) {
        (mainActivity.getTeamPagerFragment() as? TeamPagerFragment)?.scrollVpToPos(teamsPos)
    }

    /**
     * Method to handle Teams FooterItem Deeplinks
     */
    fun handle(mainActivity: MainActivity, pathSegments: List<String>) {
        when {
            //region MAIN PAGES
            pathSegments[1] == TeamsPreJoinedPages.JOIN_TEAM.name ||
                    pathSegments[1] == TeamsPreJoinedPages.CREATE_TEAM.name -> {
                // A pre-joined page is only scrolled to while the pre-joined pager is the current
                // container; otherwise the link has no effect.
                if (TeamsCommonHelper.teamsPagerType == TeamsContainerTypes.INIT_TEAMS_PAGER_FRAGMENT) {
                    setTeamsPagePosition(
                        mainActivity,
                        TeamsPreJoinedPages.valueOf(pathSegments[1])
                    )
                }
            }
            pathSegments[1] == TeamsPostJoinedPages.MY_TEAM.name ||
                    pathSegments[1] == TeamsPostJoinedPages.CHAT.name ||
                    pathSegments[1] == TeamsPostJoinedPages.MATCH.name ||
                    pathSegments[1] == TeamsPostJoinedPages.TEAMS_BOARD.name -> {
                // Post-joined pages are honoured only while the post-joined pager is the current
                // container.
                if (TeamsCommonHelper.teamsPagerType == TeamsContainerTypes.TEAM_PAGER_FRAGMENT) {
                    setTeamsPagePosition(
                        mainActivity,
                        TeamsPostJoinedPages.valueOf(pathSegments[1])
                    )
                    // Segment 1 already matched one of the four names above, so valueOf cannot
                    // throw here.
                    val teamsPostJoinedPages = TeamsPostJoinedPages.valueOf(pathSegments[1])
                    when (teamsPostJoinedPages) {
                        TeamsPostJoinedPages.MY_TEAM -> {
                            // A sub-list is opened only if a third segment names it and
                            // TeamsCommonHelper.showInvSuggest() allows it.
                            if (pathSegments.size > 2 &&
                                (pathSegments[2] == "suggested_members" || pathSegments[2] == "invited_members") &&
                                TeamsCommonHelper.showInvSuggest()
                            ) {
                                // If the factory is not a TeamPagerFragment, or its MY_TEAM page
                                // is not a MyTeamFragment, the safe casts yield null and nothing
                                // happens.
                                val factory = TeamsCommonHelper.teamPagerFactory
                                (factory as? TeamPagerFragment)?.let {
                                    (it.getProperFragment(TeamFeaturePages.MY_TEAM) as? MyTeamFragment)?.let { myTeam ->
                                        myTeam.scrollToPos(130)
                                        // Only two values pass the check above, so anything other
                                        // than "suggested_members" here means INVITED.
                                        myTeam.loadSugOrInvMembs(
                                            if (pathSegments[2] == "suggested_members")
                                                SuggestedOrInvitedMembers.SUGGESTED
                                            else SuggestedOrInvitedMembers.INVITED
                                        )
                                    }
                                }
                            }
                        }
                        TeamsPostJoinedPages.CHAT -> {
                            if (pathSegments.size > 2) {
                                // An empty third segment is skipped rather than parsed.
                                if (!TextUtils.isEmpty(pathSegments[2])) {
                                    try {
                                        // A numeric segment such as "12345" becomes 12345L;
                                        // non-numeric text throws NumberFormatException, which is
                                        // caught below and leaves the chat fragment untouched.
                                        val datetime = pathSegments[2].toLong()

                                        // The value is only stored on the chat fragment's
                                        // startDateTimeFromDeepLink field; how it is used is left
                                        // to TeamChatFragment.
                                        val factory = TeamsCommonHelper.teamPagerFactory
                                        (factory as? TeamPagerFragment)?.let {
                                            (it.getProperFragment(TeamFeaturePages.CHAT) as? TeamChatFragment)?.let { chat ->
                                                chat.startDateTimeFromDeepLink = datetime
                                            }
                                        }
                                    } catch (nfe: NumberFormatException) {
                                    }
                                }
                            }
                        }
                        TeamsPostJoinedPages.TEAMS_BOARD -> {
                            // Segment 2 is checked against the TeamsBoardTabs names first, so the
                            // valueOf call cannot throw.
                            if (pathSegments.size > 2 &&
                                enumValues<TeamsBoardTabs>().any { it.name == pathSegments[2] }
                            )
                                (mainActivity.getTeamPagerFragment() as? TeamPagerFragment)?.scrollTeamsBoardVpToPos(
                                    TeamsBoardTabs.valueOf(pathSegments[2])
                                )
                        }
                        else -> {
                        }
                    }
                }
            }
            //endregion
            //region CTA
            pathSegments[1] == "CTA" -> {
                // Segment 2 is checked against both CTA names, so TeamsCTA.valueOf below cannot
                // throw.
                if (pathSegments.size > 2 &&
                    (pathSegments[2] == TeamsCTA.VIEW_TEAM.name ||
                            pathSegments[2] == TeamsCTA.JOIN_TEAM.name)
                ) {
                    // The no-argument Handler uses the current thread's Looper; the runnable fires
                    // 500 ms later, after handleCTAViewJoinTeam below has already run.
                    Handler().postDelayed(
                        BottomBarRunnable(
                            mainActivity,
                            ScreenType.TEAMS_SCREEN
                        ), 500
                    )
                    handleCTAViewJoinTeam(mainActivity, TeamsCTA.valueOf(pathSegments[2]), pathSegments)
                }
            }
            //endregion
        }
    }
}
