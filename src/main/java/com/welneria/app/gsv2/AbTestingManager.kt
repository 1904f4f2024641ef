package com.welneria.app.gsv2

import com.welneria.app.gsv2.ui.onboarding.domain.models.Configuration
import com.welneria.app.gsv2.ui.onboarding.domain.models.ConfigurationBottomNav

object AbTestingManager {
    /** Cached A/B testing configuration.*/
    private var config: Configuration? = null

    /** True once a configuration has been set.*/
    val isInitialized get() = config != null

    //Challenges A|B
    var isAchievementsTabDefault = false
        private set

    //Store A|B
    var isNewStoreUsed = false
        private set

    //NavigationBar
    var bottomNav: ConfigurationBottomNav = Configuration.DEFAULT_NAV_BAR_CONFIG
        private set

    /**
     * Each call replaces the previous configuration and makes isInitialized true.
     */
    fun updateConfiguration(config: Configuration) {
        this.config = config
        // This is set to false on every update, whatever the configuration holds.
        isAchievementsTabDefault = false
        isNewStoreUsed = config.isNewStoreUsed
        bottomNav = config.navBarConfig
    }

}
