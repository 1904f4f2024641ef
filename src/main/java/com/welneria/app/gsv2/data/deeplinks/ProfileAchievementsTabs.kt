package com.welneria.app.gsv2.data.deeplinks

/**
 * Tabs of the achievements page of the profile.
 */
enum class ProfileAchievementsTabs {
    ACHIEVEMENTS,
}
