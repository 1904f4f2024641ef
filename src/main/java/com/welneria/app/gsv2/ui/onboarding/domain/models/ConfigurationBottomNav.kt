/*
 * Describes the bottom navigation: tab count, screen order, default screen and beta-badged
 * screens.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import app.onboarding.nav.ScreenType

data class ConfigurationBottomNav(
    val numberOfTabs: Int,
    val screenOrder: List<ScreenType>,
    val defaultScreen: ScreenType,
    val betaBadge: List<ScreenType>
)
