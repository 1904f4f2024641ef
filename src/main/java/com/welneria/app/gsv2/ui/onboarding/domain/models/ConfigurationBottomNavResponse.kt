/*
 * Holds the bottom-navigation settings Gson reads from the screen_order, default_screen and
 * beta_badge keys, and converts them into a ConfigurationBottomNav. Each screen string is looked
 * up in a fixed table of ScreenType values. A single unrecognised name, or a null list or default,
 * makes the whole conversion return null. No single entry is ever dropped.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import app.onboarding.nav.ScreenType
import com.google.gson.annotations.SerializedName

data class ConfigurationBottomNavResponse(
    @SerializedName("screen_order")
    val screenOrder: List<String>?,
    @SerializedName("default_screen")
    val defaultScreen: String?,
    @SerializedName("beta_badge")
    val betaBadge: List<String>?,
)

/**
 * Matches exact upper-case names only, so "learn_screen" or any unlisted string yields null.
 */
private fun toBottomNavigationScreen(screen: String): ScreenType? =
    when (screen) {
        "NOTIFICATION_SCREEN" -> ScreenType.NOTIFICATION_SCREEN
        "CHALLENGE_SCREEN" -> ScreenType.CHALLENGE_SCREEN
        "BATTLE_SCREEN" -> ScreenType.BATTLE_SCREEN
        "LEARN_SCREEN" -> ScreenType.LEARN_SCREEN
        "PROFILE_SCREEN" -> ScreenType.PROFILE_SCREEN
        "TEAMS_SCREEN" -> ScreenType.TEAMS_SCREEN
        "INDV_SCREEN" -> ScreenType.INDV_SCREEN
        "STORE_SCREEN" -> ScreenType.STORE_SCREEN
        "MENU_SCREEN" -> ScreenType.MENU_SCREEN
        else -> null
    }

// Returns null when any field is missing or names an unknown screen
fun ConfigurationBottomNavResponse.toConfigurationBottomNav(): ConfigurationBottomNav? {
    return screenOrder?.let { screenOrderString ->
        val screenOrder =
            screenOrderString.map {
                // Because map is inline, this return leaves toConfigurationBottomNav itself, not
                // just the lambda. For example, ["LEARN_SCREEN", "FOO"] gives null overall.
                toBottomNavigationScreen(it) ?: return null
            }
        defaultScreen?.let { defaultScreen ->
            val defaultScreenType = toBottomNavigationScreen(defaultScreen) ?: return null

            // numberOfTabs is the size of the mapped list, so a duplicated screen name counts as
            // an extra tab.
            ConfigurationBottomNav(
                numberOfTabs = screenOrder.size,
                screenOrder = screenOrder,
                defaultScreen = defaultScreenType,
                betaBadge =
                betaBadge?.map {
                    // A null beta_badge list returns null. An empty list passes and gives no
                    // badges.
                    toBottomNavigationScreen(it) ?: return null
                } ?: return null,
            )

        } ?: return null
    } ?: return null
}
