package com.welneria.app.gsv2.data.deeplinks

import android.net.Uri
import app.profile.ui.ProfileTab
import app.ui.fullimage.DebugLog
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.data.deeplinks.footer.BoardsDeepLinks
import com.welneria.app.gsv2.data.deeplinks.footer.TeamsDeepLinks
import com.welneria.app.gsv2.data.deeplinks.generic.HandlerGenericDeepLinks
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesFragment
import java.util.Locale

/**
 * Navigator for the app's own deep links. A link is a path whose first segment names a Footer tab
 * (or "invoke" for the generic use cases) and whose next segments name the page and action inside
 * it, e.g. "CHALLENGES/BOARDS/EVENTS", "store/swap" or "teams/chat/<date time>". The first two
 * segments are matched without regard to case.
 */
object HandleDeepLink {

    /**
     * As the last segment, the screen is opened over the current tab and the bottom bar stays as
     * it is.
     */
    private const val WITHOUT_BOTTOM_BAR = "WHEN_ALLOWING_NAV_WITHOUT_UPDATING_BOTTOMBAR"
    private const val INVOKE = "INVOKE"

    /**
     * Takes a path ("teams/chat/1700") or a whole link ("https://…/store/swap"); its path segments
     * are handled.
     */
    fun handle(deepLink: String) {
        handle(Uri.parse(deepLink).pathSegments)
    }

    fun handle(pathSegments: List<String>) {
        DebugLog.logMessage("HandleDeepLink: $pathSegments")
        if (pathSegments.isEmpty()) return
        // The screens are MainActivity's tabs, so nothing opens until it has been shown.
        val activity = AppManager.instance.currentActivity as? MainActivity ?: return
        val updateBottomBar = pathSegments.last() != WITHOUT_BOTTOM_BAR
        // The footer handlers compare the first two segments with constant names.
        val segments = (if (updateBottomBar) pathSegments else pathSegments.dropLast(1))
            .mapIndexed { index, segment -> if (index < 2) segment.uppercase(Locale.ROOT) else segment }
        if (segments.isEmpty()) return

        if (segments[0] == INVOKE) {
            if (segments.size > 1) {
                HandlerGenericDeepLinks().handlingGenericEnums(activity, segments.drop(1))
            }
            return
        }
        val footer = enumOrNull<Footer>(segments[0])
        if (footer == null) {
            DebugLog.logMessage("HandleDeepLink: no screen for ${segments[0]}")
            return
        }
        // Fragments stacked over the tabs are closed first, so the tab opened below is shown.
        if (updateBottomBar) {
            activity.hideLoading()
        }
        when (footer) {
            Footer.CHALLENGES -> handleChallenges(activity, segments, updateBottomBar)
            Footer.BOARDS -> handleBoards(activity, segments)
            Footer.PROFILE -> handleProfile(activity, segments, updateBottomBar)
            Footer.STORE -> {
                val page = enumOrNull<StorePages>(segments.getOrNull(1))
                if (page != null) activity.showStore(page) else activity.openStoreTab()
            }
            Footer.TEAMS -> {
                if (updateBottomBar) activity.selectFooter(Footer.TEAMS)
                if (segments.size > 1) TeamsDeepLinks().handle(activity, segments)
            }
            Footer.LEARN, Footer.BATTLES -> if (updateBottomBar) activity.selectFooter(footer)
        }
    }

    /**
     * "CHALLENGES[/<ChallengesPages>[/<MemberBoardTabs>]]"
     */
    private fun handleChallenges(mainActivity: MainActivity, segments: List<String>, updateBottomBar: Boolean) {
        val page = enumOrNull<ChallengesPages>(segments.getOrNull(1))
        when {
            page == null -> if (updateBottomBar) mainActivity.selectFooter(Footer.CHALLENGES)
            page == ChallengesPages.BOARDS -> handleBoards(mainActivity, segments.drop(1))
            else -> mainActivity.openChallengesPage(page)
        }
    }

    /**
     * "BOARDS[/<MemberBoardTabs>]": the boards page of the challenges tab, then the board tab.
     */
    private fun handleBoards(mainActivity: MainActivity, segments: List<String>) {
        mainActivity.openChallengesPage(ChallengesPages.BOARDS)
        val tab = enumOrNull<MemberBoardTabs>(segments.getOrNull(1)) ?: return
        BoardsDeepLinks().handle(mainActivity, listOf(Footer.BOARDS.name, tab.name))
    }

    /**
     * "PROFILE", "PROFILE/ACHIEVEMENTS[/ACHIEVEMENTS/CLICK_ON_ACHIEVEMENT/<unique key>]" and
     * "PROFILE/ENTERUSER/<user_id|username>/<value>".
     */
    private fun handleProfile(mainActivity: MainActivity, segments: List<String>, updateBottomBar: Boolean) {
        when (segments.getOrNull(1)) {
            ProfileCTA.ENTERUSER.name -> {
                val key = segments.getOrNull(2)
                val value = segments.getOrNull(3)
                if (key == null || value.isNullOrEmpty()) return
                if (updateBottomBar) mainActivity.openProfileTab(true)
                mainActivity.addFragment(UserProfileFragment.newInstance(key, value, ProfileTab.PHOTOS), value)
            }
            ProfilePages.ACHIEVEMENTS.name -> {
                mainActivity.showAchievements()
                if (segments.getOrNull(2) == ProfileAchievementsTabs.ACHIEVEMENTS.name &&
                    segments.getOrNull(3) == ProfileAchievementsCTA.CLICK_ON_ACHIEVEMENT.name
                ) {
                    segments.getOrNull(4)?.let { uniqueKey -> openAchievement(mainActivity, uniqueKey) }
                }
            }
            else -> mainActivity.openProfileTab(true)
        }
    }

    /**
     * The categories list sits inside the profile's achievements page.
     */
    private fun openAchievement(mainActivity: MainActivity, uniqueKey: String) {
        val achievementsPage = mainActivity.mProfileFragment?.getPageFragment(ProfileTab.ACHIEVEMENTS) ?: return
        if (!achievementsPage.isAdded) return
        achievementsPage.childFragmentManager.fragments
            .filterIsInstance<CategoriesFragment>()
            .firstOrNull()
            ?.handleLatestAchievementsItemClick(uniqueKey)
    }

    private inline fun <reified T : Enum<T>> enumOrNull(name: String?): T? =
        enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) }
}
