package com.welneria.app.gsv2.data.deeplinks

/**
 * "…/ACHIEVEMENTS/CLICK_ON_ACHIEVEMENT/<unique key>" opens that achievement in its category.
 */
enum class ProfileAchievementsCTA {
    CLICK_ON_ACHIEVEMENT,
}
