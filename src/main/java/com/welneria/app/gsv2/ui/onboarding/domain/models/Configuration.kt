/*
 * Describes the app configuration with a default for every property, so Configuration() alone
 * yields a complete value built from the companion constants: three practice votes, 200 points
 * after a practice vote, a welcome gift of three keys, two swaps, two fills and 200 points, both
 * flags off, and the bottom navigation below.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import app.onboarding.nav.ScreenType

data class Configuration(
    val maxPracticeVote: Int = DEFAULT_MAX_PRACTICE_VOTE,
    val pointsAfterPracticeVote: Int = DEFAULT_POINTS_AFTER_PRACTICE_VOTE,
    val welcomeGiftKeys: Int = DEFAULT_WELCOME_GIFT_KEYS,
    val welcomeGiftSwaps: Int = DEFAULT_WELCOME_GIFT_SWAPS,
    val welcomeGiftFills: Int = DEFAULT_WELCOME_GIFT_FILLS,
    val welcomeGiftPoints: Int = DEFAULT_WELCOME_GIFT_POINTS,
    val isAchievementsTabDefault: Boolean = false,
    val isNewStoreUsed: Boolean = false,
    val navBarConfig: ConfigurationBottomNav = DEFAULT_NAV_BAR_CONFIG
) {
    companion object {
        const val DEFAULT_MAX_PRACTICE_VOTE = 3
        const val DEFAULT_POINTS_AFTER_PRACTICE_VOTE = 200
        const val DEFAULT_WELCOME_GIFT_KEYS = 3
        const val DEFAULT_WELCOME_GIFT_SWAPS = 2
        const val DEFAULT_WELCOME_GIFT_FILLS = 2
        const val DEFAULT_WELCOME_GIFT_POINTS = 200

        /**
         * numberOfTabs is five, matching the five screens in screenOrder; the challenge screen is
         * the default and only the battle screen has a beta badge.
         */
        val DEFAULT_NAV_BAR_CONFIG = ConfigurationBottomNav(
            numberOfTabs = 5,
            screenOrder = listOf(
                ScreenType.BATTLE_SCREEN,
                ScreenType.CHALLENGE_SCREEN,
                ScreenType.TEAMS_SCREEN,
                ScreenType.PROFILE_SCREEN,
                ScreenType.STORE_SCREEN
            ),
            defaultScreen = ScreenType.CHALLENGE_SCREEN,
            betaBadge = listOf(ScreenType.BATTLE_SCREEN)
        )
    }
}
