package app.profile.ui

import com.welneria.app.AppManager

/**
 * The tabs of the profile screen. index is the tab's pager position in ProfileFragment, which
 * reads positions back to tabs in the same two orders, chosen by the achievements-tab setting.
 * UserProfileFragment maps the ordinal to its own four pages.
 */
enum class ProfileTab {
    PHOTOS, LIKES, ACHIEVEMENTS, FOLLOWING, FOLLOWERS;

    val index: Int
        get() = if (AppManager.instance.appConfig.isAchievementsTabDefault) ordinal else when (this) {
            ACHIEVEMENTS -> 0
            PHOTOS -> 1
            LIKES -> 2
            else -> ordinal
        }
}
